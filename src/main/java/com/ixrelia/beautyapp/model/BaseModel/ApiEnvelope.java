/*
 * Builds a typed response from a JSON object: the _Header and _Request sections become string
 * maps, _Status becomes a Status, and a payload of class T is created reflectively and parses the
 * same whole object through doParseData. A null object leaves every field null, and a missing
 * section leaves only its own field null.
 */
package com.ixrelia.beautyapp.model.BaseModel;

import com.google.gson.reflect.TypeToken;

import com.ixrelia.beautyapp.utils.json.GsonHelper;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

public class ApiEnvelope<T extends IEntityKind> extends EntityHolder<T> {

    public HashMap<String, String> header;
    public HashMap<String, String> request;
    public Status status;

    @SuppressWarnings("unchecked")
    public ApiEnvelope(JSONObject obj, Class<T> entityClazz) {
        if (obj != null) {
            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type,
            // which a plain class literal would lose to erasure.
            Type stringStringMap = new TypeToken<HashMap<String, String>>() {
            }.getType();
            JSONObject _Header = obj.optJSONObject("_Header");
            if (_Header != null) {
                header = (HashMap) GsonHelper.fromJson2(_Header.toString(), stringStringMap);
            }
            JSONObject _Request = obj.optJSONObject("_Request");
            if (_Request != null) {
                request = (HashMap) GsonHelper.fromJson2(_Request.toString(), stringStringMap);
            }
            JSONObject _Status = obj.optJSONObject("_Status");
            if (_Status != null) {
                status = GsonHelper.fromJson3(_Status.toString(), Status.class);
            }
            try {
                // entityClazz must have an accessible no-argument constructor.
                data = (T) entityClazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            data.doParseData(obj);
        }
    }

    public static class Status {

    }

}
