/*
 * Reads the result code, error code and message from a JSON object, then creates the T payload
 * reflectively and passes it the same object; a null object leaves the ints at 0 and the message
 * and data null.
 */
package com.ixrelia.beautyapp.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import com.ixrelia.beautyapp.utils.json.GsonHelper;

import org.json.JSONObject;

public class ApiResponse<T extends IEntityKind> extends EntityHolder<T> {

    @SerializedName(value = "rd")
    public int resultCode;
    /**
     * The alternate names apply only when Gson maps this class; the constructor reads just
     * "errcode", with a default of 0.
     */
    @SerializedName(value = "errcode", alternate = {"errcode2", "errcode3"})
    public int errorCode;
    public String errorMessage;

    public ApiResponse(JSONObject obj, Class<T> entityClazz) {
        if (obj != null) {
            resultCode = GsonHelper.getInteger("rd", obj, -1);
            errorCode = obj.optInt("errcode", 0);
            errorMessage = obj.optString("errmsg", "");
            try {
                data = (T) entityClazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            data.doParseData(obj);
        }
    }
}
