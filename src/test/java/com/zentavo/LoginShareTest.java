package com.zentavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.evdatro.iot.wxapi.WXEntryActivity;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * 微信、QQ 登录与分享，经应用自己的 RNModule、MainActivity 和 WXEntryActivity。
 */
@RunWith(RobolectricTestRunner.class)
public class LoginShareTest {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private Bridge bridge;

    @Before
    public void setUp() {
        bridge = Bridge.launch();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(bridge.activity.getPackageManager()).installPackage(info);
    }

    // 微信的答复打开 WXEntryActivity
    private Activity wechatReplies(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent reply = new Intent().putExtras(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    @Test
    public void wechatReplyWithCodeSendsLoginResultAndCloses() throws Exception {
        install(WECHAT);
        bridge.module.wechatLogin();
        assertEquals(WECHAT, shadowOf(bridge.activity).getNextStartedActivityForResult().intent.getPackage());

        Activity entry = wechatReplies(0, "auth-code");
        WritableMap result = bridge.event("Third_Login_Result");
        assertEquals(true, result.get("isSuccess"));
        assertEquals("wechat", result.get("platform"));
        assertEquals("auth-code", new JSONObject((String) result.get("result")).getString("code"));
        // 主线程不被阻塞，页面 2 秒后关闭
        assertFalse(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void delWechatLoginForgetsTheAuthorization() {
        install(WECHAT);
        bridge.module.wechatLogin();
        wechatReplies(0, "auth-code");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UMShareAPI api = UMShareAPI.get(bridge.activity);
        assertTrue(api.isAuthorize(bridge.activity, SHARE_MEDIA.WEIXIN));
        bridge.module.delWechatLogin();
        assertFalse(api.isAuthorize(bridge.activity, SHARE_MEDIA.WEIXIN));
    }

    @Test
    public void wechatCancelOrDenialSendsFailureAndCloses() {
        install(WECHAT);
        for (int errCode : new int[]{-2, -4}) {
            bridge.module.wechatLogin();
            assertTrue(wechatReplies(errCode, null).isFinishing());
            assertFailure("wechat");
            bridge.names.clear();
            bridge.events.clear();
        }
    }

    private void assertFailure(String platform) {
        WritableMap result = bridge.event("Third_Login_Result");
        assertEquals(false, result.get("isSuccess"));
        assertEquals(platform, result.get("platform"));
    }

    @Test
    public void qqReplySendsLoginResultWithTheUserFields() throws Exception {
        install(QQ);
        bridge.module.qqLogin();
        ShadowActivity.IntentForResult started = shadowOf(bridge.activity).getNextStartedActivityForResult();
        assertEquals(QQ, started.intent.getPackage());
        shadowOf(bridge.activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("name", "Tom").putExtra("uid", "42"));

        WritableMap result = bridge.event("Third_Login_Result");
        assertEquals("qq", result.get("platform"));
        JSONObject user = new JSONObject((String) result.get("result"));
        assertEquals("Tom", user.getString("name"));
        assertEquals("42", user.getString("uid"));

        // 用户取消
        bridge.module.qqLogin();
        shadowOf(bridge.activity).receiveResult(shadowOf(bridge.activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertFailure("qq");
    }

    @Test
    public void loginWithoutTheAppSendsFailure() {
        bridge.module.qqLogin();
        assertFailure("qq");
        bridge.module.wechatLogin();
        assertFailure("wechat");
        assertNull(shadowOf(bridge.activity).getNextStartedActivityForResult());
    }

    @Test
    public void sharingOpensThePlatformAppWithLinkAndText() {
        install(WECHAT);
        install(QQ);
        bridge.module.wechatShare("1234");
        Intent wechat = shadowOf(bridge.activity).getNextStartedActivity();
        bridge.module.qqShare("5678");
        Intent qq = shadowOf(bridge.activity).getNextStartedActivity();
        assertEquals(WECHAT, wechat.getPackage());
        assertEquals(Uri.parse("http://web.playmate.example/web/index.html"), wechat.getData());
        assertTrue(wechat.getStringExtra(Intent.EXTRA_TEXT).contains("1234"));
        assertEquals(QQ, qq.getPackage());
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).contains("5678"));
    }
}
