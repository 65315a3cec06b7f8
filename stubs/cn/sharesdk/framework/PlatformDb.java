package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform as key/value pairs.
 * The getters read the keys "token", "nickname", "icon" and "gender"; other values (for example
 * "userID" or "unionid") are read with {@link #get}. A test builds one with {@link #put} and hands
 * it to ShareSDK.setAccount.
 */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return get("token");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(values);
    }
}
