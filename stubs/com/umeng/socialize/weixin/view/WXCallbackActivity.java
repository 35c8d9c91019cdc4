// 友盟分享 SDK 的替身：微信答复时打开的页面。用微信 SDK 的 SendAuth.Resp 从 Intent 读出答复交给 onResp；
// onResp 把授权结果交回等待中的回调，并关闭页面。
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        onResp(new SendAuth.Resp(intent.getExtras()));
    }

    public void onResp(BaseResp resp) {
        // Every reply is taken as a login reply; Umeng's activity also handles share replies from
        // WeChat.
        String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
        UMShareAPI.get(this).onResponse(SHARE_MEDIA.WEIXIN, resp.errCode == BaseResp.ErrCode.ERR_OK && code != null
                ? Collections.singletonMap("code", code) : null);
        finish();
    }
}
