/*
 * Event object holding the authorization code in a public mutable field.
 */
package com.zentavo;

/**
 * 微信授权成功，携带授权code
 */
public class WechatLoginSuccessEvent {
    public String code;

    public WechatLoginSuccessEvent(String code) {
        this.code = code;
    }
}
