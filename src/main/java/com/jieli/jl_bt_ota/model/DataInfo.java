/*
 * Wraps one command packet that is awaiting a reply; the setter returns this, so creating and
 * filling it chain in one expression.
 */
package com.jieli.jl_bt_ota.model;

import com.jieli.jl_bt_ota.model.base.BasePacket;

/**
 * @ClassName: DataInfo
 * @Description: 等待回应的命令信息
 */
public class DataInfo {
    private BasePacket basePacket;

    public BasePacket getBasePacket() {
        return basePacket;
    }

    public DataInfo setBasePacket(BasePacket basePacket) {
        this.basePacket = basePacket;
        return this;
    }
}
