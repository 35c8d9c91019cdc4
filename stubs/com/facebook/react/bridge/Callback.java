// React Native 桥接的替身：JavaScript 端的回调，由调用方实现。
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
