// React Native 桥接的替身：传给 JavaScript 的键值表，监听方按键读取。
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/**
 * React Native's WritableMap is an interface; here it is a LinkedHashMap that the put methods fill
 * directly.
 */
public class WritableMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }
}
