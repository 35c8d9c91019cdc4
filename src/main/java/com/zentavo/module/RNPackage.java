/*
 * Registers the app's native modules with React Native; each call to createNativeModules builds a
 * fresh list holding one new RNModule bound to the given context.
 */
package com.zentavo.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class RNPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNModule(reactContext));
        return modules;
    }
}
