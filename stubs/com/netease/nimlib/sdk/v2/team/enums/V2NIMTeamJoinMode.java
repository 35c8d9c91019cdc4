// 网易云信 IM SDK 的替身：申请入群的方式。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamJoinMode {
    V2NIM_TEAM_JOIN_MODE_FREE
}
