package com.zentavo;

import static com.zentavo.Bridge.call;
import static com.zentavo.Bridge.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.facebook.react.bridge.WritableMap;
import com.zentavo.module.RNModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * 日志、蓝牙与 AP 配网、蓝牙权限、Wi-Fi 扫描，经应用创建的 RNModule。
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private Bridge bridge;
    private RNModule module;

    @Before
    public void setUp() {
        bridge = Bridge.launch();
        module = bridge.module;
    }

    @Test
    public void logReachesAndroidLog() {
        module.log("hello device");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("hello device")));
    }

    @Test
    public void bleProvisioningReportsTheDevicesMacAndPk() {
        assertEquals("success", call(cb -> module.connectBLEDevice("GW-1", cb)));
        module.setDeviceNetwork(true, "home", "secret", "");
        WritableMap first = bridge.event("Granwin_SetDeviceNetwork");
        assertEquals("ble", first.get("way"));
        assertEquals("success", first.get("status"));

        module.connectBLEDevice("GW-2", args -> { });
        module.setDeviceNetwork(true, "home", "secret", "");
        WritableMap second = bridge.event("Granwin_SetDeviceNetwork");
        assertNotEquals(first.get("mac"), second.get("mac"));
        assertNotEquals(first.get("pk"), second.get("pk"));
    }

    @Test
    public void apProvisioningSucceedsAfterTheContextIsSet() {
        assertEquals("success", call(cb -> module.connectDeviceHot("GW-AP", cb)));
        module.setDeviceNetwork(false, "home", "secret", "");
        WritableMap result = bridge.event("Granwin_SetDeviceNetwork");
        assertEquals("ap", result.get("way"));
        assertEquals("success", result.get("status"));
    }

    @Test
    public void provisioningFailsAfterTheStops() {
        module.connectBLEDevice("GW-1", args -> { });
        module.stopConnectDevice();
        module.setDeviceNetwork(true, "home", "secret", "");
        assertEquals("fail", bridge.event("Granwin_SetDeviceNetwork").get("status"));

        module.connectDeviceHot("GW-AP", args -> { });
        module.stopSetDeviceNetwork();
        module.setDeviceNetwork(false, "home", "secret", "");
        assertEquals("fail", bridge.event("Granwin_SetDeviceNetwork").get("status"));
    }

    @Test
    public void initPermissionAsksForBluetoothAndLocation() {
        module.initPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT}, shadowOf(bridge.activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void wifiListAndBroadcastCarryTheScanResults() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = "home-wifi";
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scanResult));

        assertEquals(true, call(cb -> module.startScanWifi(cb)));
        assertTrue(((String) map(cb -> module.getWifiList(cb)).get("data")).contains("home-wifi"));
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((String) bridge.event("BroadcastReceiver_Wifi").get("data")).contains("home-wifi"));
    }
}
