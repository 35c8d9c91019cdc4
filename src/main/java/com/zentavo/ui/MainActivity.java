/*
 * Hosts the React Native screen; the launch intent and every later intent whose data carries a
 * userId update the static fields and post a sticky ReceiveFriendUserId event.
 */
package com.zentavo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.umeng.socialize.UMShareAPI;
import com.zentavo.model.ReceiveFriendUserId;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends ReactActivity {
    //邀请链接带来的好友用户id和邀请码
    public static String userId;
    public static String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiveFriendUserId(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this link rather than the one
        // that launched the activity.
        setIntent(intent);
        receiveFriendUserId(intent);
    }

    //从打开页面的链接中取出userId和code
    private void receiveFriendUserId(Intent intent) {
        Uri data = intent.getData();
        // A link without userId leaves the previous values untouched; code may be absent on its
        // own and is then stored as null.
        if (data == null || data.getQueryParameter("userId") == null) {
            return;
        }
        userId = data.getQueryParameter("userId");
        code = data.getQueryParameter("code");
        // Sticky, so a subscriber that registers after this post still receives the latest value.
        EventBus.getDefault().postSticky(new ReceiveFriendUserId(userId, code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ登录的结果交给友盟
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
