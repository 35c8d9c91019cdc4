// 网易云信 IM SDK 的替身：查询群成员的参数。
package com.netease.nimlib.sdk.v2.team.option;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRoleQueryType;

public class V2NIMTeamMemberQueryOption {
    private V2NIMTeamMemberRoleQueryType roleQueryType;
    private String nextToken;
    private V2NIMQueryDirection direction;
    private int limit = 100;
    private boolean onlyChatBanned;

    public void setRoleQueryType(V2NIMTeamMemberRoleQueryType roleQueryType) {
        this.roleQueryType = roleQueryType;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public void setDirection(V2NIMQueryDirection direction) {
        this.direction = direction;
    }

    public V2NIMQueryDirection getDirection() {
        return direction;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setOnlyChatBanned(boolean onlyChatBanned) {
        this.onlyChatBanned = onlyChatBanned;
    }
}
