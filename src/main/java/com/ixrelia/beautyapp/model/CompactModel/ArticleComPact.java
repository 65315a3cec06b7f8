/*
 * Payload that turns the whole response object into a list of FocusesBean with
 * JsonParser2.parseList and stores it in data; its implicit no-argument constructor allows
 * reflective creation.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.FocusesBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class ArticleComPact implements IEntityKind {

    public List<FocusesBean> data;

    @Override
    public void doParseData(JSONObject object) {
        data = JsonParser2.parseList(object, FocusesBean.class);
    }
}
