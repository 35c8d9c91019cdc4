// 网易云信 IM SDK 的替身：成功回调。
package com.netease.nimlib.sdk.v2;

public interface V2NIMSuccessCallback<T> {
    void onSuccess(T result);
}
