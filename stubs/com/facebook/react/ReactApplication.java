// React Native 桥接的替身：提供 ReactNativeHost 的 Application。
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
