// React Native 桥接的替身：应用级的 ReactContext。
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        // React Native passes context.getApplicationContext() here instead.
        super(context);
    }
}
