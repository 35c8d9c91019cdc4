// 网易云信 IM SDK 的替身：谁能邀请入群。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamInviteMode {
    V2NIM_TEAM_INVITE_MODE_MANAGER
}
