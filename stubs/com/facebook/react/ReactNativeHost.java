// React Native 桥接的替身：列出应用的 ReactPackage。
package com.facebook.react;

import java.util.List;

public abstract class ReactNativeHost {
    protected abstract List<ReactPackage> getPackages();
}
