/*
 * Parses JSON into an instance of the given class with a fresh Gson, returning null instead of
 * throwing on JsonParseException; callers must cast the result.
 */
package com.talbelix.disaster.mobile.village.register;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 转对象，无法解析时返回 null
 */
public class GsonQuick {

    public static Object fromJsontoBean(String json, Class<?> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
