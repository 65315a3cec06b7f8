/*
 * Payload that maps the whole response object to a single LiveInfoBean with
 * JsonParser2.parseObject; its implicit no-argument constructor allows reflective creation.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.LiveInfoBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import org.json.JSONObject;

public class LiveInfoComPact implements IEntityKind {
    public LiveInfoBean liveInfoData;

    @Override
    public void doParseData(JSONObject object) {
        liveInfoData = JsonParser2.parseObject(object, LiveInfoBean.class);
    }
}
