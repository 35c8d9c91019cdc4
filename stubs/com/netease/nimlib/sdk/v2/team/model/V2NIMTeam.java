// 网易云信 IM SDK 的替身：群。
package com.netease.nimlib.sdk.v2.team.model;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;

public class V2NIMTeam implements Team {
    private final String teamId;
    private final V2NIMTeamType teamType;
    private final String ownerAccountId;

    public V2NIMTeam(String teamId, V2NIMTeamType teamType, String ownerAccountId) {
        this.teamId = teamId;
        this.teamType = teamType;
        this.ownerAccountId = ownerAccountId;
    }

    public String getTeamId() {
        return teamId;
    }

    public V2NIMTeamType getTeamType() {
        return teamType;
    }

    public String getOwnerAccountId() {
        return ownerAccountId;
    }
}
