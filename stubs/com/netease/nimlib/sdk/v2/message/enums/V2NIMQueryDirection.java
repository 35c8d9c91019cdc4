// 网易云信 IM SDK 的替身：查询方向。
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMQueryDirection {
    V2NIM_QUERY_DIRECTION_DESC
}
