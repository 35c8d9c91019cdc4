// 网易云信 IM SDK 的替身：用户状态，statusType 3 为离线。
package com.netease.nimlib.sdk.v2.subscription.model;

public class V2NIMUserStatus {
    private final String accountId;
    private final int statusType;

    public V2NIMUserStatus(String accountId, int statusType) {
        this.accountId = accountId;
        this.statusType = statusType;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getStatusType() {
        return statusType;
    }
}
