/*
 * Payload that turns the whole response object into a list of FocusesBean with
 * JsonParser2.parseList and keeps it in focusesList; its implicit no-argument constructor allows
 * reflective creation.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.FocusesBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class FocusesComPact implements IEntityKind {
    public List<FocusesBean> focusesList;

    @Override
    public void doParseData(JSONObject object) {
        focusesList = JsonParser2.parseList(object, FocusesBean.class);
    }
}
