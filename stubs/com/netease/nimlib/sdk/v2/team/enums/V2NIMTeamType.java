// 网易云信 IM SDK 的替身：群类型。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamType {
    V2NIM_TEAM_TYPE_NORMAL,
    V2NIM_TEAM_TYPE_SUPER
}
