/*
 * Tests that DataInfoCache finds a waiting entry only when both operation code and sequence number
 * match, returning null otherwise.
 */
package com.jieli.jl_bt_ota.tool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jieli.jl_bt_ota.model.DataInfo;
import com.jieli.jl_bt_ota.model.base.BasePacket;

import org.junit.Test;

public class DataInfoCacheTest {
    private static DataInfo info(int opCode, int sn) {
        return new DataInfo().setBasePacket(new BasePacket().setOpCode(opCode).setOpCodeSn(sn));
    }

    @Test
    public void findsByOpCodeAndSequenceNumber() {
        DataInfoCache cache = new DataInfoCache();
        // An empty cache yields null rather than throwing.
        assertNull(cache.getDataInfo(new BasePacket().setOpCode(1).setOpCodeSn(1)));
        DataInfo first = info(1, 7);
        cache.add(info(1, 8));
        cache.add(info(2, 7));
        cache.add(first);
        cache.add(info(1, 7));
        // 两条都匹配时取先加入的
        assertSame(first, cache.getDataInfo(new BasePacket().setOpCode(1).setOpCodeSn(7)));
        // (2, 8) shares its code with one entry and its number with another, yet matches neither.
        assertNull(cache.getDataInfo(new BasePacket().setOpCode(2).setOpCodeSn(8)));
    }
}
