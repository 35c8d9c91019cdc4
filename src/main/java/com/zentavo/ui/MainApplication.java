/*
 * Application exposing a React Native host that loads only RNPackage, and keeping itself in a
 * static field; setCongfigContext hands its context to GranwinAgent on demand.
 */
package com.zentavo.ui;

import android.app.Application;

import apkit.GranwinAgent;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zentavo.module.RNPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Null until onCreate runs.
     */
    public static MainApplication application;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost() {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new RNPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    //把应用的context交给配网SDK
    public void setCongfigContext() {
        // Not called from onCreate, so the agent gets no context until something calls this.
        GranwinAgent.getInstance().setContext(this);
    }
}
