// 网易云信 IM SDK 的替身：订阅用户状态。
package com.netease.nimlib.sdk.v2.subscription;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;

import java.util.List;

public interface V2NIMSubscriptionService {
    void addSubscribeListener(V2NIMSubscribeListener listener);

    void subscribeUserStatus(V2NIMSubscribeUserStatusOption option, V2NIMSuccessCallback<List<String>> success,
                             V2NIMFailureCallback failure);
}
