package com.ixrelia.beautyapp.utils.json;

import com.google.gson.Gson;
import com.ixrelia.beautyapp.model.BaseModel.PathNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses beans out of a whole response: each bean names, through {@link PathNode#NodePath()}, the
 * dotted path of its node, which GsonHelper resolves before Gson maps it.
 */
public class JsonParser2 {

    public static <T extends PathNode> List<T> parseList(JSONObject root, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JSONArray array = GsonHelper.getJSONArray(pathOf(clazz), root);
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.optString(i), clazz));
        }
        return list;
    }

    public static <T extends PathNode> T parseObject(JSONObject root, Class<T> clazz) {
        JSONObject node = GsonHelper.getJSONObject(pathOf(clazz), root);
        return node == null ? null : new Gson().fromJson(node.toString(), clazz);
    }

    private static String pathOf(Class<? extends PathNode> clazz) {
        try {
            return clazz.newInstance().NodePath();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }
}
