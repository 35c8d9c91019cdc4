// 网易云信 IM SDK 的替身：会话类型。
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    Team
}
