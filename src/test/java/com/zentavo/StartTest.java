package com.zentavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.zentavo.ui.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchCreatesApplicationAndModuleWhoseEventsReachTheListener() {
        Bridge bridge = Bridge.launch();
        assertSame(bridge.activity.getApplication(), MainApplication.application);
        assertNotNull(bridge.module);
        assertEquals("RNModule", bridge.module.getName());

        bridge.module.sendThirdLoginResult(true, "wechat", "{}");
        assertEquals("wechat", bridge.event("Third_Login_Result").get("platform"));
    }
}
