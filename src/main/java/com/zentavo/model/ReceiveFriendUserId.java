/*
 * Holds a user id and a code in public fields, both passed straight to the constructor.
 */
package com.zentavo.model;

/**
 * 通过邀请链接收到的好友用户id和邀请码
 */
public class ReceiveFriendUserId {
    public String userId;
    public String code;

    public ReceiveFriendUserId(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
