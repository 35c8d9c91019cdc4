// 网易云信 IM SDK 的替身：创建消息。
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    // 替身只有群会话
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        // The sessionType argument is ignored, unlike the SDK, whose messages keep their session
        // type.
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public String getContent() {
                return text;
            }
        };
    }
}
