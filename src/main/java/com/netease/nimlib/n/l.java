package com.netease.nimlib.n;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class l {
    /**
     * A JSON array of strings to a list; null where it doesn't parse.
     */
    public static List<String> c(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
