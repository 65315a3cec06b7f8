/*
 * Payload that turns the whole response object into a list of HotLabelBean with
 * JsonParser2.parseList, kept in hotLabelList.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.HotLabelBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class HotLabelComPact implements IEntityKind {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = -8965598494953435855L;

    public List<HotLabelBean> hotLabelList;

    @Override
    public void doParseData(JSONObject object) {
        hotLabelList = JsonParser2.parseList(object, HotLabelBean.class);
    }
}
