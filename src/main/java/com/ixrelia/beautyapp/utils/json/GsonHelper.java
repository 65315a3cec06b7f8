/*
 * Reads values from org.json objects by dotted key paths and wraps Gson for turning JSON text into
 * objects. resolveValue walks the path one segment at a time and returns null when a segment is
 * missing or an intermediate value is not a JSONObject. getInteger, getJSONObject and getJSONArray
 * then coerce that result and supply a fallback. Each fromJson call builds a new Gson.
 */
package com.ixrelia.beautyapp.utils.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonHelper {
	public static Integer getInteger(String preKey, JSONObject jsonObject, Integer defValue) {
		// Numbers are truncated to int and strings are parsed as double first, so "3.9" gives 3;
		// an unparsable string leaves 0. A result of 0 returns defValue, so a stored 0 looks the
		// same as a missing key.
		Integer value = 0;
		Object objValue = resolveValue(preKey, jsonObject);
		if (objValue != null) {
			if (objValue instanceof Integer) {
				value = ((Integer) objValue).intValue();
			} else if (objValue instanceof Number) {
				value = ((Number) objValue).intValue();
			} else if (objValue instanceof String) {
				try {
					value = (int) Double.parseDouble((String) objValue);
				} catch (NumberFormatException e) {

				}
			}
		}

		return value == 0 ? defValue : value;
	}

    /**
     * json转成任意实体类
     *
     * @param param
     * @param <T>
     * @return
     */
    public static <T> T fromJson3(String param, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(param, clazz);
    }

    public static <T> T fromJson2(String param, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(param, type);
    }

	public static JSONObject getJSONObject(String preKey, JSONObject jsonObject) {
		JSONObject value = null;
		Object objValue = resolveValue(preKey, jsonObject);
		if (objValue != null && objValue instanceof JSONObject) {
			value = (JSONObject) objValue;
		}
		return value;
	}

	public static JSONArray getJSONArray(String preKey, JSONObject jsonObject) {
		// Starts from an empty JSONArray, so callers get an empty array, not null, when the path
		// is missing or holds another type.
		JSONArray value = new JSONArray();
		Object objValue = resolveValue(preKey, jsonObject);
		if (objValue != null && objValue instanceof JSONArray) {
			value = (JSONArray) objValue;
		}
		return value;
	}

	private static Object resolveValue(String preKey, JSONObject jsonObject) {
		Object value = null;

		// flag > 0 needs a non-empty first segment, so a key starting with "." is looked up whole;
		// "data.user.id" reads "data", then resolves "user.id" inside it.
		int flag = preKey.indexOf(".");
		if (flag > 0) {
			String firstKey = preKey.substring(0, flag);
			String leftKey = preKey.substring(flag + 1);
			try {
				// get throws JSONException for a missing key; it is printed and value stays null,
				// which ends the walk.
				value = jsonObject.get(firstKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (value != null && value instanceof JSONObject) {
				value = resolveValue(leftKey, (JSONObject) value);
			} else {
				value = null;
			}

		} else {
			try {
				value = jsonObject.get(preKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (value == null) {
				return null;
			}
		}

		return value;
	}

}
