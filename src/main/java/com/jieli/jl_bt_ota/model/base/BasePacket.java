/*
 * Holds a command's operation code and sequence number, the pair a reply is matched by; both
 * setters return this so they chain onto construction.
 */
package com.jieli.jl_bt_ota.model.base;

/**
 * @ClassName: BasePacket
 * @Description: 命令数据包，按操作码和操作码序号识别
 */
public class BasePacket {
    private int opCode;
    private int opCodeSn;

    public int getOpCode() {
        return opCode;
    }

    public BasePacket setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public BasePacket setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }
}
