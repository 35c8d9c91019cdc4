/*
 * Launches a fresh MainActivity through Bridge before each test and calls RNModule methods as
 * JavaScript would, checking the results against Robolectric's shadows for location,
 * notifications, settings intents, services and downloads.
 */
package com.zentavo;

import static com.zentavo.Bridge.call;
import static com.zentavo.Bridge.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.evdatro.iot.R;
import com.facebook.react.bridge.Callback;
import com.zentavo.module.RNModule;
import com.zentavo.service.ForegroundService;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 系统检查、设置页面、通知对话框、前台服务、好友邀请链接与应用更新，经应用创建的 RNModule。
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSystemTest {
    private Application app;
    private Bridge bridge;
    private RNModule module;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new Bridge per test means a new activity and React context, with the module taken from
        // that context.
        bridge = Bridge.launch();
        module = bridge.module;
    }

    @Test
    public void locationServiceIsOnWithGpsOrNetwork() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Both providers off gives false; turning on only the network provider gives true, as
        // either one is enough.
        assertEquals(false, call(cb -> module.isLocServiceEnable(cb)));
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertEquals(true, call(cb -> module.isLocServiceEnable(cb)));
    }

    @Test
    public void androidChecksAnswer() {
        // Both answers come from the simulated device's SDK level and power manager defaults, not
        // from any setup in this test.
        assertEquals(true, call(cb -> module.buildVersionBigAndroid12(cb)));
        assertEquals(false, call(cb -> module.isIgnoringBatteryOptimizations(cb)));
        Object[] height = new Object[1];
        module.getWinHeight(value -> height[0] = value);
        assertTrue((Float) height[0] > 0);
        // 没有当前页面时高度为0
        bridge.activity.getReactContext().setCurrentActivity(null);
        module.getWinHeight(value -> height[0] = value);
        assertEquals(0, height[0]);
    }

    @Test
    public void settingsPagesOpen() {
        // Each jump is expected to start one activity, and getNextStartedActivity consumes them in
        // order, so the two arrays must stay paired by index.
        Runnable[] jumps = {module::openGps, module::toWifiSetting, module::toAppSetting,
                module::jumpNotifyPermission, module::jumpSetBattery, module::jumpSetBackground};
        String[] actions = {Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        String[] opened = new String[jumps.length];
        for (int i = 0; i < jumps.length; i++) {
            jumps[i].run();
            opened[i] = shadowOf(app).getNextStartedActivity().getAction();
        }
        assertArrayEquals(actions, opened);
    }

    @Test
    public void notificationsOffShowTheDialogWhoseOkOpensSettings() {
        // With notifications off, getNotifyPermission answers false and openNotify shows its
        // dialog.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals(false, call(cb -> module.getNotifyPermission(cb)));
        module.openNotify();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 对话框挂在页面的窗口上
        assertNotNull(dialog.getWindow().getAttributes().token);
        assertEquals(app.getString(R.string.text_ignore), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered as main-thread messages, so the looper must run
        // before the settings activity starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is started from the activity, so it is read from the activity's shadow rather
        // than the application's.
        Intent settings = shadowOf(bridge.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The extra names this app's package, so the settings page opens for it.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void notificationsOnShowNoDialog() {
        // Notifications start enabled in this environment, so openNotify shows no dialog.
        assertEquals(true, call(cb -> module.getNotifyPermission(cb)));
        module.openNotify();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void foregroundServiceStartsWithItsNotificationAndStops() {
        // Robolectric only records started services, so the service is built from the recorded
        // intent and driven through create and startCommand by hand.
        module.startForeground();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started)
                .create().startCommand(0, 1);
        assertEquals(app.getString(R.string.app_name),
                shadowOf(shadowOf(service.get()).getLastForegroundNotification()).getContentTitle());

        // stopForeground stops the same service class it started.
        module.stopForeground();
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void inviteLinkIsSentAndReturnedOnce() {
        // 启动时的链接在 JavaScript 监听之前到达，由 getAddFriendUserId 取回一次
        Bridge invited = Bridge.launch(Bridge.link("playmate://invite?userId=u1&code=c1"));
        Consumer<Callback> get = invited.module::getAddFriendUserId;
        // The first read returns u1 and clears it, so a second read has no user id.
        assertEquals("u1", map(get).get("needToAddFriendUserId"));
        assertNull(map(get).get("needToAddFriendUserId"));

        // A link arriving at a running activity goes out at once as a ReceiveUserId event and is
        // also stored for the next read.
        invited.controller.newIntent(Bridge.link("playmate://invite?userId=u2&code=c2"));
        assertEquals("u2", invited.event("ReceiveUserId").get("userId"));
        assertEquals("c2", invited.event("ReceiveUserId").get("code"));
        assertEquals("c2", map(get).get("needToAddFriendCode"));
    }

    @Test
    public void toUpdateDownloadsTheApkAndOpensTheInstallPage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3})));
            // The download runs off the main thread, so the test polls up to 100 times at 50 ms,
            // about 5 seconds, idling the main looper each pass so posted work runs.
            module.toUpdate(server.url("/app.apk").toString());
            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(install);
            // The install intent carries the APK MIME type and a URI whose path leads to func.apk
            // holding exactly the served bytes.
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("func.apk", apk.getName());
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(apk.toPath()));
        }
    }
}
