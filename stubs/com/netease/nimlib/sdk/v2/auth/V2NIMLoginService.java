// 网易云信 IM SDK 的替身：登录。
package com.netease.nimlib.sdk.v2.auth;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

/**
 * Option is typed Object, unlike the SDK.
 */
public interface V2NIMLoginService {
    // option：登录选项，项目只传 null
    void login(String accountId, String token, Object option, V2NIMSuccessCallback<Void> success,
               V2NIMFailureCallback failure);
}
