package com.ixrelia.beautyapp.activitys;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.beans.ixrelia.Themes;

/**
 * The Gson type of a category's themes (rd 1005): {@link Themes}. The screen passes itself, as it does to the callback.
 */
class ThemeListTypeToken extends TypeToken<Themes> {

    ThemeListTypeToken(ListviewActivity activity) {
    }
}
