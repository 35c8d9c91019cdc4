// 网易云信 IM SDK 的替身：AI 模型类型。
package com.netease.nimlib.sdk.ai.enums;

public enum NIMAIModelType {
    NIM_AI_MODEL_TYPE_UNKNOWN(0),
    NIM_AI_MODEL_TYPE_QWEN(1),
    NIM_AI_MODEL_TYPE_AZURE(2),
    NIM_AI_MODEL_TYPE_PRIVATE(3);

    private final int value;

    NIMAIModelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // 未知的值为 UNKNOWN
    public static NIMAIModelType typeOfValue(int value) {
        for (NIMAIModelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NIM_AI_MODEL_TYPE_UNKNOWN;
    }
}
