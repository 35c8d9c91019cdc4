// 网易云信 IM SDK 的替身：谁能改群扩展。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamUpdateExtensionMode {
    V2NIM_TEAM_UPDATE_EXTENSION_MODE_MANAGER
}
