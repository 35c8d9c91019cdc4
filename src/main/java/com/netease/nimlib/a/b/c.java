/*
 * Carries an AI user's profile, model type, model config and create and update times. Values are
 * written through overloaded one-letter setters and read through named getters, stored exactly as
 * given with no checks or copying.
 */
package com.netease.nimlib.a.b;

import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;

/**
 * An AI user, filled from a packet's tags.
 */
public class c {
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * Boxed so an unset gender stays null, unlike the two long times, which default to 0.
     */
    private Integer e;
    private String f;
    private String g;
    private String h;
    private String i;
    private NIMAIModelType j;
    private NIMAIModelConfig k;
    private long l;
    private long m;

    /**
     * The a(...) overloads are chosen by argument type, so a bare null argument is ambiguous among
     * the reference-typed ones and needs a cast to compile.
     */
    public void a(String accountId) {
        this.a = accountId;
    }

    public void b(String name) {
        this.b = name;
    }

    public void c(String avatar) {
        this.c = avatar;
    }

    public void d(String sign) {
        this.d = sign;
    }

    /**
     * Takes Integer, not int: a call with a primitive int widens to a(long) and sets the create
     * time instead, so gender must be passed boxed.
     */
    public void a(Integer gender) {
        this.e = gender;
    }

    public void e(String email) {
        this.f = email;
    }

    public void f(String birthday) {
        this.g = birthday;
    }

    public void g(String mobile) {
        this.h = mobile;
    }

    public void h(String serverExtension) {
        this.i = serverExtension;
    }

    public void a(NIMAIModelType modelType) {
        this.j = modelType;
    }

    public void a(NIMAIModelConfig modelConfig) {
        this.k = modelConfig;
    }

    public void a(long createTime) {
        this.l = createTime;
    }

    public void b(long updateTime) {
        this.m = updateTime;
    }

    public String getAccountId() {
        return a;
    }

    public String getName() {
        return b;
    }

    public String getAvatar() {
        return c;
    }

    public String getSign() {
        return d;
    }

    public Integer getGender() {
        return e;
    }

    public String getEmail() {
        return f;
    }

    public String getBirthday() {
        return g;
    }

    public String getMobile() {
        return h;
    }

    public String getServerExtension() {
        return i;
    }

    public NIMAIModelType getModelType() {
        return j;
    }

    public NIMAIModelConfig getModelConfig() {
        return k;
    }

    public long getCreateTime() {
        return l;
    }

    public long getUpdateTime() {
        return m;
    }
}
