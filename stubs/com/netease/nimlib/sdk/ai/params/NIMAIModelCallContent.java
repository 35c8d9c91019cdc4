// 网易云信 IM SDK 的替身：AI 请求的内容。
package com.netease.nimlib.sdk.ai.params;

public class NIMAIModelCallContent {
    private final String msg;
    private final int type;

    public NIMAIModelCallContent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
