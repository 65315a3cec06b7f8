/*
 * Payload that turns the whole response object into a list of SampleBean with
 * JsonParser2.parseList, kept in sampleList.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.SampleBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class SampleComPact implements IEntityKind {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = 805537043844360821L;

    public List<SampleBean> sampleList;

    @Override
    public void doParseData(JSONObject object) {
        sampleList = JsonParser2.parseList(object, SampleBean.class);
    }
}
