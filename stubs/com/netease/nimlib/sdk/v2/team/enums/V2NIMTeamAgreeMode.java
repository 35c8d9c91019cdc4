// 网易云信 IM SDK 的替身：入群邀请的同意方式。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamAgreeMode {
    V2NIM_TEAM_AGREE_MODE_NO_AUTH
}
