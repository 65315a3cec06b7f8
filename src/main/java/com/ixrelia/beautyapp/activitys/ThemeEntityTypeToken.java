package com.ixrelia.beautyapp.activitys;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.bean.ixrelia.SecDetailBeans;

/**
 * The Gson type of one theme's articles (rd 1006): {@link SecDetailBeans}. The screen passes itself, as it does to the callback.
 */
class ThemeEntityTypeToken extends TypeToken<SecDetailBeans> {

    ThemeEntityTypeToken(ListviewActivity activity) {
    }
}
