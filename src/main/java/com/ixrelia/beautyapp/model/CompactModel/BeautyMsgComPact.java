/*
 * Payload that parses the whole response object into a list of BeautyMsgBean and exposes it
 * through a getter and setter; its implicit no-argument constructor allows reflective creation by
 * the response wrappers.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.BeautyMsgBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class BeautyMsgComPact implements IEntityKind {

    /**
     * Null until doParseData or the setter runs.
     */
    private List<BeautyMsgBean> beautyMsgData;


    @Override
    public void doParseData(JSONObject obj) {

        setBeautyMsgData(JsonParser2.parseList(obj, BeautyMsgBean.class));
    }


    public List<BeautyMsgBean> getBeautyMsgData() {
        return beautyMsgData;
    }

    public void setBeautyMsgData(List<BeautyMsgBean> beautyMsgData) {
        this.beautyMsgData = beautyMsgData;
    }
}
