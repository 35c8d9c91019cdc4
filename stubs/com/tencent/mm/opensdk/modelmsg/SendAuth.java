// 微信 SDK 的替身：授权登录的答复，带授权 code。
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static class Resp extends BaseResp {
        public static final int TYPE = 1;
        public String code;

        public Resp(String code) {
            super(TYPE);
            this.code = code;
        }
    }
}
