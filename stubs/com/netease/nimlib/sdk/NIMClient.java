// 网易云信 IM SDK 的替身：各服务都由同一进程里的内存 IM 服务器 ImServer 实现。
package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(ImServer.INSTANCE);
    }
}
