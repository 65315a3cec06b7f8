package com.ixrelia.beautyapp.crypto;

import com.ixrelia.beautyapp.utils.SignUtils;

/**
 * MD5 digest as lowercase hex; the same function as SignUtils.getMD5.
 */
public class Md5Util {

    public static String digest(String text) {
        return SignUtils.getMD5(text);
    }
}
