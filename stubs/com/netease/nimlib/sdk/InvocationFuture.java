// 网易云信 IM SDK 的替身：请求的结果，设置回调时交付。
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
