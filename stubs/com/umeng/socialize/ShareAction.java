// 友盟分享 SDK 的替身：平台应用未安装时回调 onError；否则带着链接、标题与描述打开平台应用。
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Umeng shares through each platform's own SDK; this stub sends an ACTION_SEND intent and
     * calls onResult as soon as the app is started.
     */
    public void share() {
        if (!UMShareAPI.isInstall(activity, platform)) {
            listener.onError(platform, new IllegalStateException(platform + " is not installed"));
            return;
        }
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(platform.getPackageName())
                .setData(Uri.parse(web.toUrl()))
                .putExtra(Intent.EXTRA_TITLE, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription());
        activity.startActivity(intent);
        listener.onResult(platform);
    }
}
