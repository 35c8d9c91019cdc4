/*
 * Converts between AI proxy call data and the numbered-field c objects. The first a overload
 * builds an outgoing c from NIMProxyAIModelCallParams, turning the content, messages and model
 * settings into JSON strings through the helper overloads. a(c) reads an incoming c into a
 * com.netease.nimlib.a.b.c, parsing field 12 as JSON into an NIMAIModelConfig. a(String) and
 * b(List) turn NIMAIRAGInfo lists from and into JSON arrays. Each helper logs a JSON failure and
 * returns null, so callers get null both for absent input and for input that cannot be converted.
 */
package com.netease.nimlib.a;

import android.text.TextUtils;

import com.netease.nimlib.n.l;
import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.netease.nimlib.sdk.ai.params.NIMAIModelConfigParams;
import com.netease.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    /**
     * A null param yields an empty c rather than null. Values go to packet.a under these numbers:
     * 1 account id, 2 messages JSON, 3 request id, 4 content JSON, 5 prompt variables, 6 model
     * config JSON, 9 stream flag as 1 or 0. Fields 7 (business id) and 8 (antispam flag as 1 or 0)
     * are written only when an antispam config is present. A null from a helper is passed on as it
     * is.
     */
    public static c a(NIMProxyAIModelCallParams param) {
        c packet = new c();
        if (param == null) {
            return packet;
        }
        packet.a(1, param.getAccountId());
        packet.a(3, param.getRequestId());
        packet.a(4, a(param.getContent()));
        packet.a(2, a(param.getMessages()));
        packet.a(5, param.getPromptVariables());
        packet.a(6, a(param.getModelConfigParams()));
        NIMProxyAICallAntispamConfig antispamConfig = param.getAntispamConfig();
        if (antispamConfig != null) {
            packet.a(7, antispamConfig.getAntispamBusinessId());
            packet.a(8, antispamConfig.isAntispamEnabled() ? 1 : 0);
        }
        packet.a(9, param.isAIStream() ? 1 : 0);
        return packet;
    }

    /**
     * Produces an object with the keys msg and type. With org.json, putting a null msg leaves that
     * key out instead of writing null.
     */
    public static String a(NIMAIModelCallContent content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("msg", content.getMsg());
            json.put("type", content.getType());
            return json.toString();
        } catch (JSONException e) {
            com.netease.nimlib.log.b_2.e("AIProtocolTransfer", "toJson NIMAIModelCallContent error", e);
            return null;
        }
    }

    /**
     * An empty list gives null, not "[]". Each message becomes an object with msg and type. The
     * role key is written, as getValue(), only when the role is non-null.
     */
    public static String a(List<NIMAIModelCallMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (NIMAIModelCallMessage msg : messages) {
                JSONObject json = new JSONObject();
                if (msg.getRole() != null) {
                    json.put("role", msg.getRole().getValue());
                }
                json.put("msg", msg.getMsg());
                json.put("type", msg.getType());
                jsonArray.put(json);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            com.netease.nimlib.log.b_2.e("AIProtocolTransfer", "toJson NIMAIModelCallMessage list error", e);
            return null;
        }
    }

    /**
     * Writes prompt, maxTokens, topP and temperature, but no model key, although a(c) reads model
     * back from field 12.
     */
    public static String a(NIMAIModelConfigParams modelConfig) {
        if (modelConfig == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("prompt", modelConfig.getPrompt());
            json.put("maxTokens", modelConfig.getMaxTokens());
            json.put("topP", modelConfig.getTopP());
            json.put("temperature", modelConfig.getTemperature());
            return json.toString();
        } catch (JSONException e) {
            com.netease.nimlib.log.b_2.e("NIMAIModelConfigParams", "toJson error", e);
            return null;
        }
    }

    /**
     * Fields 1, 3, 4, 5, 7, 8, 9 and 10 are read with c. Field 6 is read with d and boxed. Field
     * 11 is read with d and mapped through NIMAIModelType.typeOfValue. Fields 15 and 16 are read
     * with e. The config stays null when field 12 is empty or is not valid JSON. If a later step
     * throws after the config object has been created, the partly filled config is still set on
     * info.
     */
    public static com.netease.nimlib.a.b.c a(c packet) {
        NIMAIModelConfig config = null;
        if (packet == null) {
            return null;
        }
        com.netease.nimlib.a.b.c info = new com.netease.nimlib.a.b.c();
        info.a(packet.c(1));
        info.b(packet.c(3));
        info.c(packet.c(4));
        info.d(packet.c(5));
        info.a(Integer.valueOf(packet.d(6)));
        info.e(packet.c(7));
        info.f(packet.c(8));
        info.g(packet.c(9));
        info.h(packet.c(10));
        info.a(NIMAIModelType.typeOfValue(packet.d(11)));
        String modelConfig = packet.c(12);
        if (!TextUtils.isEmpty(modelConfig)) {
            try {
                JSONObject json = new JSONObject(modelConfig);
                config = new NIMAIModelConfig();
                // optString returns an empty string for a missing key, so model and prompt become
                // "" rather than null.
                config.setModel(json.optString("model"));
                config.setPrompt(json.optString("prompt"));
                // The numeric settings are set only when their key is present, so absent keys
                // leave NIMAIModelConfig's own values untouched.
                if (json.has("maxTokens")) {
                    config.setMaxTokens(json.optInt("maxTokens"));
                }
                if (json.has("topP")) {
                    config.setTopP(json.optDouble("topP"));
                }
                if (json.has("temperature")) {
                    config.setTemperature(json.optDouble("temperature"));
                }
                if (json.has("prompt_keys")) {
                    // prompt_keys must be a string value; it is passed to l.c, and the result
                    // becomes the prompt keys.
                    List<String> promptKeys = l.c(json.getString("prompt_keys"));
                    if (promptKeys != null) {
                        config.setPromptKeys(promptKeys);
                    }
                    config.setPromptKeys(promptKeys);
                }
            } catch (Exception e) {
                com.netease.nimlib.log.b_2.e("AIProtocolTransfer", "fromPropertyToAiUser: parse modelConfig failed, modelConfig=" + modelConfig, e);
            }
        }
        info.a(config);
        info.a(packet.e(15));
        info.b(packet.e(16));
        return info;
    }

    /**
     * Example: [{"name":"a","time":5}] gives one NIMAIRAGInfo with name "a" and time 5; icon,
     * title, desc and url become "" and a missing time becomes 0. "[]" gives an empty list. Any
     * error, including an element that is not an object, makes the whole result null.
     */
    public static List<NIMAIRAGInfo> a(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<NIMAIRAGInfo> ragInfoList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.optString("name");
                String icon = jsonObject.optString("icon");
                String title = jsonObject.optString("title");
                String desc = jsonObject.optString("desc");
                long time = jsonObject.optLong("time");
                String url = jsonObject.optString("url");
                ragInfoList.add(new NIMAIRAGInfo(name, icon, title, desc, time, url));
            }
            return ragInfoList;
        } catch (Throwable e) {
            com.netease.nimlib.log.b_2.e("AIProtocolTransfer", "fromJson: parse json failed, json=" + json, e);
            return null;
        }
    }

    /**
     * Inverse of a(String). desc comes from getDescription. A null or empty list gives null rather
     * than "[]", so an empty list read back gives null, not an empty list.
     */
    public static String b(List<NIMAIRAGInfo> ragInfoList) {
        if (ragInfoList == null || ragInfoList.isEmpty()) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (NIMAIRAGInfo info : ragInfoList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", info.getName());
                jsonObject.put("icon", info.getIcon());
                jsonObject.put("title", info.getTitle());
                jsonObject.put("desc", info.getDescription());
                jsonObject.put("time", info.getTime());
                jsonObject.put("url", info.getUrl());
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        } catch (Throwable e) {
            com.netease.nimlib.log.b_2.e("AIProtocolTransfer", "toJsonOfRAGList error", e);
            return null;
        }
    }
}
