// 网易云信 IM SDK 的替身：消息。
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
    String getSessionId();

    String getContent();
}
