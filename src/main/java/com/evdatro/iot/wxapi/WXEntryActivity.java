package com.evdatro.iot.wxapi;

import android.os.Handler;
import android.os.Looper;

import apkit.utils.LogUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zentavo.WechatLoginSuccessEvent;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("onResp->" + resp.getType());
        LogUtil.d("baseResp.errCode->" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:  //发送成功
                try {
                    // Assumes an ERR_OK response is an auth response; any other type throws here
                    // and the catch closes the activity.
                    String code = ((SendAuth.Resp) resp).code;
                    LogUtil.d("code-" + code);
                    EventBus.getDefault().post(new WechatLoginSuccessEvent(code));
                    // Posts the login code first; the base class handles the response two seconds
                    // later, without blocking the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> super.onResp(resp), 2 * 1000);
                } catch (Exception e) {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                super.onResp(resp);
                break;
            // Other error codes also go to the base class, which reports them and closes the activity.
            default:
                super.onResp(resp);
                break;
        }
    }
}
