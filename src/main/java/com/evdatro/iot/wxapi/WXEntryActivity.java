package com.evdatro.iot.wxapi;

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
                    // Posts the login code first, then blocks the calling thread for two seconds
                    // before the base class handles the response.
                    Thread.sleep(2 * 1000);
                    super.onResp(resp);
                } catch (Exception e) {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                finish();
                break;
            // Other error codes neither close the activity nor reach the base class.
            default:
                break;
        }
    }
}
