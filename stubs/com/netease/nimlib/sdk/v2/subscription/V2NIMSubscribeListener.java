// 网易云信 IM SDK 的替身：用户状态变化的监听。
package com.netease.nimlib.sdk.v2.subscription;

import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;

import java.util.List;

public interface V2NIMSubscribeListener {
    void onUserStatusChanged(List<V2NIMUserStatus> userStatusList);
}
