/*
 * Payload that turns the whole response object into a list of MineLiveBean with
 * JsonParser2.parseList, kept in mindLiveData.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.MineLiveBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class MineLiveCompact implements IEntityKind {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = -5231673550416683616L;

    public List<MineLiveBean> mindLiveData;

    @Override
    public void doParseData(JSONObject object) {
        mindLiveData = JsonParser2.parseList(object, MineLiveBean.class);
    }
}
