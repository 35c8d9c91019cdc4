// 网易云信 IM SDK 的替身：群成员。
package com.netease.nimlib.sdk.v2.team.model;

import com.netease.nimlib.sdk.team.model.TeamMember;

public class V2NIMTeamMember implements TeamMember {
    private final String accountId;

    public V2NIMTeamMember(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
