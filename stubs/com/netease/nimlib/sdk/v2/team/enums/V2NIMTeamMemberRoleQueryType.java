// 网易云信 IM SDK 的替身：按角色查询成员。
package com.netease.nimlib.sdk.v2.team.enums;

public enum V2NIMTeamMemberRoleQueryType {
    V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL
}
