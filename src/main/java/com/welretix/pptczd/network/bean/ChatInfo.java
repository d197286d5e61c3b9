package com.welretix.pptczd.network.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Common reply of the AI commands. data is the same shape again; illegalTexts lists the words the
 * text check refused. results is a list, or one text (a plugin's answer, read by DataResultsBean).
 */
public class ChatInfo {
    public int code;
    public String message;
    public ChatInfo data;
    @JsonAdapter(Texts.class)
    public List<String> results;
    public String outputContent;
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    // A list of texts, or one text as a list of one
    static class Texts implements JsonDeserializer<List<String>> {
        @Override
        public List<String> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            List<String> texts = new ArrayList<>();
            for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
                texts.add(e.getAsString());
            }
            return texts;
        }
    }
}
