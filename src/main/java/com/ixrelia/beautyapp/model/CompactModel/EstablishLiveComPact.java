/*
 * Payload that maps the whole response object to a single EstablishLiveBean with
 * JsonParser2.parseObject; its implicit no-argument constructor allows reflective creation.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.EstablishLiveBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import org.json.JSONObject;

public class EstablishLiveComPact implements IEntityKind {
    public EstablishLiveBean establishLiveBean;


    @Override
    public void doParseData(JSONObject object) {
        establishLiveBean = JsonParser2.parseObject(object, EstablishLiveBean.class);
    }
}
