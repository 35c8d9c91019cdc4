// React Native 桥接的替身：事件经 RCTDeviceEventEmitter 交给 JavaScript 端注册的监听方。
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<DeviceEventManagerModule.RCTDeviceEventEmitter> listeners = new CopyOnWriteArrayList<>();
    private final List<NativeModule> nativeModules = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule module : nativeModules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    // JavaScript 端监听事件
    public void addEventListener(DeviceEventManagerModule.RCTDeviceEventEmitter listener) {
        listeners.add(listener);
    }

    /**
     * React Native returns a proxy for the requested JavaScript module, but this stub always
     * returns an emitter that forwards emit to each addEventListener listener, so any other type
     * fails the cast.
     */
    public <T> T getJSModule(Class<T> type) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
            for (DeviceEventManagerModule.RCTDeviceEventEmitter listener : listeners) {
                listener.emit(eventName, data);
            }
        };
        return type.cast(emitter);
    }
}
