// appupdate 3.x 的替身：在后台线程用 OkHttp 把 APK 下载到应用自己的缓存目录，
// 配置要求时下载完成后在主线程打开安装页面。
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class DownloadManager {
    private static final String TAG = "AppUpdate";

    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    // 下载进度通知的图标：替身不显示通知
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        File apk = new File(context.getExternalCacheDir(), apkName);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute();
                 BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                sink.writeAll(response.body().source());
            } catch (Exception e) {
                if (configuration.isEnableLog()) {
                    Log.e(TAG, "download failed: " + apkUrl, e);
                }
                return;
            }
            if (configuration.isJumpInstallPage()) {
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            }
        }, "appupdate-download").start();
    }
}
