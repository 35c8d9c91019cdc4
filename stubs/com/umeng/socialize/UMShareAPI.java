// 友盟分享 SDK 的替身（登录服务不重建）：平台应用未安装时回调 onError；
// 否则用 Intent 打开平台应用，等它的答复。微信经 WXEntryActivity 答复（见 WXCallbackActivity），
// QQ 以页面结果答复，由 onActivityResult 交回，其中的用户字段交给等待中的回调。
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static final int REQUEST_CODE = 10103;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Map<SHARE_MEDIA, UMAuthListener> waiting = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    static boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
            return;
        }
        listener.onStart(platform);
        waiting.put(platform, listener);
        // Umeng asks the platform SDK for the user profile; this stub only opens the app's main
        // screen and waits for onResponse.
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(platform.getPackageName());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    // 平台应用的答复：data 为 null 视为取消
    public void onResponse(SHARE_MEDIA platform, Map<String, String> data) {
        UMAuthListener listener = waiting.remove(platform);
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        authorized.add(platform);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /**
     * Every result with this request code is taken as a QQ reply, with its extras turned into
     * strings; Umeng routes results to each platform's handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Map<String, String> user = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            user = new HashMap<>();
            Bundle extras = data.getExtras();
            for (String key : extras.keySet()) {
                user.put(key, String.valueOf(extras.get(key)));
            }
        }
        onResponse(SHARE_MEDIA.QQ, user);
    }
}
