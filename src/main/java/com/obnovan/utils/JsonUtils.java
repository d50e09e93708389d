/*
 * Serialises a map with a new Gson instance into a UTF-8 application/json OkHttp request body, as
 * the password reset request uses.
 */
package com.obnovan.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Builds JSON request bodies. */
public class JsonUtils {
    public static RequestBody mapToJson(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
