// React Native 桥接的替身：创建传给 JavaScript 的键值表。
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
