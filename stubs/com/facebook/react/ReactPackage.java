// React Native 桥接的替身：应用的原生模块包。
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * React Native's ReactPackage also declares createViewManagers; this stub declares only
 * createNativeModules.
 */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
