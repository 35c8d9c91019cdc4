// React Native 桥接的替身：原生模块。
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
