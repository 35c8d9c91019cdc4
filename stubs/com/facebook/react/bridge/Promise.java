// React Native 桥接的替身：JavaScript 端的 Promise，由调用方实现。
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);
}
