// 网易云信 IM SDK 的替身：AI 对话消息的角色。
package com.netease.nimlib.sdk.ai.enums;

public enum NIMAIModelRoleType {
    SYSTEM("system"),
    USER("user"),
    ASSISTANT("assistant");

    private final String value;

    NIMAIModelRoleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
