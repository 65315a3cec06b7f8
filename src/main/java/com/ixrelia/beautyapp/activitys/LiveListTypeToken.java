package com.ixrelia.beautyapp.activitys;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;

/**
 * The Gson type of the live replays (rd 1107): {@link StaffLiveBean}. The screen passes itself, as it does to the callback.
 */
class LiveListTypeToken extends TypeToken<StaffLiveBean> {

    LiveListTypeToken(ListviewActivity activity) {
    }
}
