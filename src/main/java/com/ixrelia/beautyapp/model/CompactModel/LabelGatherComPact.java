/*
 * Payload that turns the whole response object into a list of LabelGatherBean with
 * JsonParser2.parseList, kept in labelGatherList.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.LabelGatherBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class LabelGatherComPact implements IEntityKind {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = 3167342314170073787L;

    public List<LabelGatherBean> labelGatherList;

    @Override
    public void doParseData(JSONObject object) {
        labelGatherList = JsonParser2.parseList(object, LabelGatherBean.class);
    }
}
