/*
 * Contract for payload types that fill themselves from a JSON object.
 */
package com.ixrelia.beautyapp.model.BaseModel;

import java.io.Serializable;

import org.json.JSONObject;

public interface IEntityKind extends Serializable {
    void doParseData(JSONObject object);
}
