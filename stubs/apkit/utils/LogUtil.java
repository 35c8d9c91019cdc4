// Granwin 设备 SDK 的替身：日志写入 Android 的 Log。
package apkit.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Granwin";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
