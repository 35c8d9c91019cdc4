// 网易云信 IM SDK 的替身：谁能改群资料。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamUpdateInfoMode {
    V2NIM_TEAM_UPDATE_INFO_MODE_MANAGER
}
