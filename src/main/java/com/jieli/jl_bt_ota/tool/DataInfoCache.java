/*
 * Keeps a list of DataInfo entries. getDataInfo scans them in insertion order and returns the
 * first whose packet has both the same opcode and the same opcode sequence number as the given
 * packet, or null when none matches.
 */
package com.jieli.jl_bt_ota.tool;

import com.jieli.jl_bt_ota.model.DataInfo;
import com.jieli.jl_bt_ota.model.base.BasePacket;

import java.util.ArrayList;

/**
 * @ClassName: DataInfoCache
 * @Description:  缓存需要回应命令的信息
 */
public class DataInfoCache extends ArrayList<DataInfo> {
    /**
     * 查询数据
     * @param basePacket 按操作码和序号匹配的数据包
     * @return 匹配的数据信息，没有则返回null
     */
    public DataInfo getDataInfo(BasePacket basePacket) {
        for (DataInfo dataInfo : this) {
            if (dataInfo.getBasePacket().getOpCode() == basePacket.getOpCode()
                    && dataInfo.getBasePacket().getOpCodeSn() == basePacket.getOpCodeSn()) {
                return dataInfo;
            }
        }
        return null;
    }
}
