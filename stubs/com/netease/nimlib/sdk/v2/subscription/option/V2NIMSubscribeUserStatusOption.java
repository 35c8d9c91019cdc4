// 网易云信 IM SDK 的替身：订阅用户状态的参数。
package com.netease.nimlib.sdk.v2.subscription.option;

import java.util.List;

public class V2NIMSubscribeUserStatusOption {
    private final List<String> accountIds;
    private final int duration;
    private final boolean immediateSync;

    public V2NIMSubscribeUserStatusOption(List<String> accountIds, int duration, boolean immediateSync) {
        this.accountIds = accountIds;
        this.duration = duration;
        this.immediateSync = immediateSync;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }
}
