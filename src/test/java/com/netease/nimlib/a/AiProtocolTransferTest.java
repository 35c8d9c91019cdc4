/*
 * Checks the b_2 conversions between AI call parameters, packet tags and AI users, and between RAG
 * info lists and JSON; it runs under Robolectric, which supplies the Android org.json
 * implementation the assertions read with.
 */
package com.netease.nimlib.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelRoleType;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.netease.nimlib.sdk.ai.params.NIMAIModelConfigParams;
import com.netease.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiProtocolTransferTest {
    @Test
    public void callParamsBecomePacketTags() throws Exception {
        NIMProxyAIModelCallParams params = new NIMProxyAIModelCallParams();
        params.setAccountId("ai-1");
        params.setRequestId("req-1");
        params.setContent(new NIMAIModelCallContent("hi", 0));
        // The second message has no role, to show that the role key is then left out of its JSON
        // object.
        params.setMessages(Arrays.asList(new NIMAIModelCallMessage(NIMAIModelRoleType.USER, "before", 0),
                new NIMAIModelCallMessage(null, "no role", 0)));
        params.setPromptVariables("{\"name\":\"Tom\"}");
        NIMAIModelConfigParams config = new NIMAIModelConfigParams();
        config.setMaxTokens(64);
        params.setModelConfigParams(config);
        params.setAIStream(true);

        // Tags written: 1 account, 2 messages as a JSON array, 3 request id, 4 content JSON, 5
        // prompt variables verbatim, 6 model config JSON, 9 stream flag as 1.
        c packet = b_2.a(params);
        assertEquals("ai-1", packet.c(1));
        assertEquals("req-1", packet.c(3));
        assertEquals("hi", new JSONObject(packet.c(4)).getString("msg"));
        JSONArray messages = new JSONArray(packet.c(2));
        assertEquals("user", messages.getJSONObject(0).getString("role"));
        assertEquals(false, messages.getJSONObject(1).has("role"));
        assertEquals("{\"name\":\"Tom\"}", packet.c(5));
        assertEquals(64, new JSONObject(packet.c(6)).getInt("maxTokens"));
        assertEquals(1, packet.d(9));
        // Without an antispam config, tag 7 is never set, so c(7) reads null.
        assertNull(packet.c(7));

        params.setAntispamConfig(new NIMProxyAICallAntispamConfig(true, "biz-1"));
        packet = b_2.a(params);
        assertEquals("biz-1", packet.c(7));
        // With antispam enabled, tag 7 carries the business id and tag 8 the flag as 1.
        assertEquals(1, packet.d(8));
        // Empty params leave the messages tag unset, and null params still produce a packet, one
        // whose account tag is unset.
        assertNull(b_2.a(new NIMProxyAIModelCallParams()).c(2));
        assertNull(b_2.a((NIMProxyAIModelCallParams) null).c(1));
    }

    @Test
    public void packetBecomesAiUserWithModelConfig() {
        // Tags read back: 1 account, 3 name, 6 gender, 11 model type, 12 model config JSON, 15 and
        // 16 create and update times.
        c packet = new c();
        packet.a(1, "ai-1");
        packet.a(3, "Helper");
        packet.a(6, 2);
        packet.a(11, 1);
        // prompt_keys is itself a string holding a JSON array, so it is parsed a second time into
        // the list a, b; temperature is absent and reads 0.
        packet.a(12, "{\"model\":\"m1\",\"prompt\":\"p\",\"maxTokens\":10,\"topP\":0.5,\"prompt_keys\":\"[\\\"a\\\",\\\"b\\\"]\"}");
        packet.a(15, "1000");
        packet.a(16, "2000");

        com.netease.nimlib.a.b.c user = b_2.a(packet);
        assertEquals("ai-1", user.getAccountId());
        assertEquals("Helper", user.getName());
        assertEquals(Integer.valueOf(2), user.getGender());
        assertEquals(NIMAIModelType.typeOfValue(1), user.getModelType());
        NIMAIModelConfig config = user.getModelConfig();
        assertEquals("m1", config.getModel());
        assertEquals(10, config.getMaxTokens());
        assertEquals(0.5, config.getTopP(), 0);
        assertEquals(0, config.getTemperature(), 0);
        assertEquals(Arrays.asList("a", "b"), config.getPromptKeys());
        assertEquals(1000L, user.getCreateTime());
        assertEquals(2000L, user.getUpdateTime());

        packet.a(12, "{broken");
        // Unparseable config JSON drops only the config and the user is still built; a null packet
        // gives null.
        assertNull(b_2.a(packet).getModelConfig());
        assertNull(b_2.a((c) null));
    }

    @Test
    public void ragListsGoToJsonAndBack() {
        List<NIMAIRAGInfo> list = Collections.singletonList(new NIMAIRAGInfo("n", "i", "t", "d", 42L, "u"));
        // b turns the list into JSON and a parses it back, keeping name, description, time and
        // url.
        NIMAIRAGInfo back = b_2.a(b_2.b(list)).get(0);
        assertEquals("n", back.getName());
        assertEquals("d", back.getDescription());
        assertEquals(42L, back.getTime());
        assertEquals("u", back.getUrl());
        // An object with no time field gets 0; an empty list, an empty string, or any element that
        // isn't an object yields null for the whole call.
        assertEquals(0L, b_2.a("[{}]").get(0).getTime());
        assertNull(b_2.b(Collections.emptyList()));
        assertNull(b_2.a(""));
        assertNull(b_2.a("[{}, 1]"));
    }
}
