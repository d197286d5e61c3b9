/*
 * Converts objects to JSON and back with a Gson that leaves HTML characters such as < and >
 * unescaped. Each call builds its own Gson, and jsonToList converts every element of a JSON array
 * to the given class.
 */
package com.welretix.pptczd.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String beanToJson(Object object) {
        return buildGson().toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return buildGson().fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        Gson gson = buildGson();
        // Text that is not a JSON array throws here; an empty array gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
