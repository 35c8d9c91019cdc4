// React Native 桥接的替身：React 页面。创建时建好 ReactApplicationContext（当前页面为本页面），
// 并由 Application 的 ReactPackage 创建原生模块；JavaScript 端经 getReactContext() 取用。
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Extends plain Activity, whereas React Native's ReactActivity extends AppCompatActivity.
 */
public abstract class ReactActivity extends Activity {
    private ReactApplicationContext reactContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactContext = new ReactApplicationContext(getApplicationContext());
        reactContext.setCurrentActivity(this);
        for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }
}
