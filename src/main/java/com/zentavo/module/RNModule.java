/*
 * Exposes native Android features to React Native JavaScript: BLE and hotspot device network
 * provisioning, Wi-Fi scanning, WeChat and QQ login and sharing through UMShareAPI, NIM team
 * messaging and presence, update download, and jumps to system settings. JavaScript calls the
 * @ReactMethod methods, many of which answer through a Callback or Promise, while later native
 * results come back as device events through sendEvent. The constructor installs long-lived
 * listeners for Wi-Fi scan broadcasts, EventBus posts and NIM message, team and user-status
 * changes. Most team methods list joined teams, pick one by its owner, then fetch one page of up
 * to 100 members.
 */
package com.zentavo.module;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import apkit.GranwinAgent;
import apkit.ble.BleManager;
import apkit.ble.callback.BlePermissionCallback;
import apkit.entity.SetDeviceNetworkResultEntity;
import apkit.utils.LogUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.evdatro.iot.R;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamAgreeMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamInviteMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamJoinMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamMemberRoleQueryType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateExtensionMode;
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamUpdateInfoMode;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamMemberQueryOption;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.zentavo.WechatLoginSuccessEvent;
import com.zentavo.model.ReceiveFriendUserId;
import com.zentavo.service.ForegroundService;
import com.zentavo.ui.MainActivity;
import com.zentavo.ui.MainApplication;
import com.zentavo.utils.LocationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One instance serves one React application context. Results that reach JavaScript go either to
 * the caller's Callback or Promise, or out through sendEvent under a fixed event name that
 * JavaScript must listen for with the same string.
 */
public class RNModule extends ReactContextBaseJavaModule {
    /**
     * Obtained once in the constructor and shared by startScanWifi, getWifiList and the
     * scan-results receiver. The first two fall back to a false result when it is null, while the
     * receiver reads it directly.
     */
    private WifiManager wifiManager;
    /**
     * The same ReactApplicationContext that was passed to the superclass. It is used to start
     * settings screens, read the package name and reach the current activity.
     */
    private ReactApplicationContext context;
    /**
     * Written together with needToAddFriendCode by onReceiveFriendUserId from each
     * ReceiveFriendUserId event. getAddFriendUserId reads MainActivity's static fields, not these.
     */
    private String needToAddFriendUserId;
    private String needToAddFriendCode;
    /**
     * Account id set from JavaScript through setUserId and read by the team member observers when
     * they refresh the group size. It stays null until setUserId has been called.
     */
    private String userId;

    /**
     * Runs on the main thread when a WechatLoginSuccessEvent is posted to EventBus, which needs
     * the registration in the constructor. The auth code is wrapped into a one-key JSON object, so
     * a code of abc becomes the string {"code":"abc"} in the result field of a successful wechat
     * Third_Login_Result event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginSuccessEvent(WechatLoginSuccessEvent event) {
        Map dataMap = new HashMap();
        dataMap.put("code", event.code);
        JSONObject jsonObject = new JSONObject(dataMap);
        sendThirdLoginResult(true, "wechat", jsonObject.toString());

    }

    /**
     * Everything here is wired once per module instance: the Wi-Fi scan receiver, the EventBus
     * subscriber and the NIM observers all keep sending events through getReactApplicationContext
     * for as long as they stay registered.
     */
    public RNModule(ReactApplicationContext context) {
        super(context);
        this.context = context;
        // Only scan-completion broadcasts pass this filter; the receiver still compares the action
        // before reading results.
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Apps targeting Android 14 must state whether a receiver registered at runtime may
        // receive broadcasts from outside the app; RECEIVER_EXPORTED lets the system Wi-Fi
        // broadcast through. mReceiver is a field initializer, so it is already built when this
        // line runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }

        // Taken from the application context rather than the React context, the form Android
        // expects for WifiManager so the service does not hold on to a shorter-lived context.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);

        // Registering makes onWechatLoginSuccessEvent and onReceiveFriendUserId live. Because the
        // latter is sticky, a ReceiveFriendUserId posted before this line is delivered right away
        // during registration.
        EventBus.getDefault().register(this);


        // Receives batches of incoming NIM messages. Only the text content is forwarded, so
        // JavaScript gets no sender, session or message id with each OnReceive_Msg event.
        Observer<List<IMMessage>> incomingMessageObserver =
                new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> messages) {
                        // 处理新收到的消息，一批里的每一条
                        for (IMMessage message : messages) {
                            LogUtil.d("onEvent=》" + message.getContent());
                            // A message with null content is logged but skipped, so a batch of
                            // three messages with one null content yields two OnReceive_Msg
                            // events.
                            if (message.getContent() == null) {
                                continue;
                            }

                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("Message", message.getContent());
                            sendEvent(getReactApplicationContext(), "OnReceive_Msg", writableMap);
                        }
                    }
                };
        // The true flag registers the observer; the same call with false and the same object would
        // remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);

        //群成员变化
        NIMClient.getService(TeamServiceObserver.class).observeMemberUpdate(new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> teamMembers) {
                // Fires when member data of any joined team changes, not only the own team, yet
                // the refresh that follows always queries the team owned by userId.
                LogUtil.d("成员变化" + " ," + teamMembers.size());

                // The callback is left empty because getOwnGroupMemberSize also emits
                // OnTeamMemberSize, which is how JavaScript learns the new count. While userId is
                // still null, no owned team matches, so the empty callback receives success false
                // and no event is sent.
                getOwnGroupMemberSize(userId, new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        
                    }
                });
            }
        }, true);

        //自己被踢出群
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                // Emits is_kick_off_team with an empty map, so JavaScript is not told which team
                // dropped this account.
                LogUtil.d("被提出群");
                WritableMap writableMap = Arguments.createMap();
                sendEvent(getReactApplicationContext(), "is_kick_off_team", writableMap);
            }
        }, true);

        //群成员离开通知
        NIMClient.getService(TeamServiceObserver.class).observeMemberRemove(new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> teamMembers) {
                LogUtil.d("有人离开了");
                // Member departures trigger the same size refresh as member updates. It is again
                // answered through the OnTeamMemberSize event rather than the empty callback.
                getOwnGroupMemberSize(userId, new Callback() {
                    @Override
                    public void invoke(Object... args) {

                    }
                });
            }
        }, true);

        //监听用户状态

        V2NIMSubscribeListener v2NIMSubscribeListener = new V2NIMSubscribeListener() {
            @Override
            public void onUserStatusChanged(List<V2NIMUserStatus> userStatusList) {
                // 判断是否监听到了指定用户状态变更
                LogUtil.d("onUserStatusChanged 用户状态变更");
                // Each status entry in the batch is checked against subscribeUserId, the single
                // account chosen by the subscribe methods. Entries for other accounts are ignored.
                for (int i = 0; i < userStatusList.size(); i++) {
                    if (userStatusList.get(i).getAccountId().equals(subscribeUserId)) {
                        V2NIMUserStatus v2NIMUserStatus = userStatusList.get(i);
                        LogUtil.d("v2NIMUserStatus.getStatusType()=" + v2NIMUserStatus.getStatusType());
                        // Only status type 3 produces an event. Any other type for the watched
                        // account is logged and dropped, and OnSubscriberOffline carries no
                        // account id.
                        if (v2NIMUserStatus.getStatusType() == 3) {
                            //监听到目标用户离线
                            WritableMap writableMap = Arguments.createMap();
                            sendEvent(getReactApplicationContext(), "OnSubscriberOffline", writableMap);
                        }
                    }
                }
            }

        };
        // Added once per instance; which status changes it receives depends on the subscriptions
        // made through subscribeUser.
        NIMClient.getService(V2NIMSubscriptionService.class).addSubscribeListener(v2NIMSubscribeListener);
    }
    /**
     * Account whose offline status triggers OnSubscriberOffline. It is overwritten by
     * subscribeOwnGroupOtherUser and subscribeOtherGroupOtherUser just before they subscribe, so
     * only the most recent choice is matched. Although it is declared after the constructor, as a
     * field initializer it is set before the constructor body runs.
     */
    String subscribeUserId = "";
    /**
     * Sticky, with priority 1, on the main thread: the latest ReceiveFriendUserId posted before
     * registration is still delivered once this module registers. The pair is both stored and
     * forwarded to JavaScript as ReceiveUserId with keys userId and code.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveFriendUserId(ReceiveFriendUserId receiveFriendUserId) {
        needToAddFriendUserId = receiveFriendUserId.userId;
        needToAddFriendCode = receiveFriendUserId.code;
        //上传至rn
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("userId", receiveFriendUserId.userId);
        writableMap.putString("code", receiveFriendUserId.code);
        sendEvent(getReactApplicationContext(), "ReceiveUserId", writableMap);
    }

    /**
     * Static so that anonymous listeners and other classes can emit through any ReactContext.
     * JavaScript receives params under eventName through the device event emitter module.
     */
    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Forwards a JavaScript message unchanged to GranwinAgent's logger.
     */
    @ReactMethod
    public void log(String log){
        GranwinAgent.getInstance().Log(log);
    }

    /**
     * Connects over BLE to the device named deviceName. The callback gets the string success or
     * fail, and the failure text passed to onConnectFail is discarded. A React Native callback may
     * be invoked only once, so the agent is relied on to fire just one of the two methods.
     */
    @ReactMethod
    public void connectBLEDevice(String deviceName,final Callback callback) {
        LogUtil.d("--- 进入蓝牙配网模式 ---");
        GranwinAgent.getInstance().connectDeviceByBle(deviceName, new GranwinAgent.ConnectDeviceListener() {
            @Override
            public void onConnectSuccess() {
                callback.invoke("success");
            }

            @Override
            public void onConnectFail(String s) {
                callback.invoke("fail");
            }
        });
    }

    /**
     * Hotspot counterpart of connectBLEDevice. It joins the device access point named devHot and
     * reports success or fail through the callback, again without the failure text.
     */
    @ReactMethod
    public void connectDeviceHot(String devHot, final Callback callback) {
        LogUtil.d("--- 进入ap配网模式 ---");
        //配网之前先设置应用的context
        MainApplication.application.setCongfigContext();
        // The hotspot password is a fixed literal, so every device hotspot this method joins must
        // use that same password.
        GranwinAgent.getInstance().
                connectDeviceHot(devHot, "12345678",

                        new GranwinAgent.ConnectDeviceListener() {
                            @Override
                            public void onConnectSuccess() {
                                callback.invoke("success");
                            }

                            @Override
                            public void onConnectFail(String s) {
                                callback.invoke("fail");
                            }
                        });
    }

    /**
     * Stops both the hotspot connection and the Wi-Fi connection started through GranwinAgent. It
     * has no callback and does not touch setDeviceNetwork, which has its own stop method.
     */
    @ReactMethod
    public void stopConnectDevice() {
        GranwinAgent.getInstance().stopConnectDeviceHot();
        GranwinAgent.getInstance().stopConnectWifi();
    }

    /**
     * Sends the home Wi-Fi name, password and address to the device over BLE or the access-point
     * link, as chosen by isUseBLE. Nothing is returned to the caller; the outcome arrives later as
     * a Granwin_SetDeviceNetwork event whose way is ble or ap and whose status is success or fail.
     */
    @ReactMethod
    public void setDeviceNetwork(boolean isUseBLE, String homeName,
                                 String pwd,String address) {
        if (isUseBLE) {
            GranwinAgent.getInstance().bleSetDeviceNetwork(homeName,
                    pwd, address, new GranwinAgent.SetDeviceNetworkListener() {
                        @Override
                        public void onConnectSuccess(
                                SetDeviceNetworkResultEntity setDeviceNetworkResultEntity) {
                            LogUtil.d("配网成功,mac=" + setDeviceNetworkResultEntity.getMAC() + ",pk="
                                    + setDeviceNetworkResultEntity.getPK());
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("way", "ble");
                            writableMap.putString("status", "success");
                            // Only success events carry mac and pk; fail events have just way and
                            // status.
                            writableMap.putString("mac", setDeviceNetworkResultEntity.getMAC());
                            writableMap.putString("pk", setDeviceNetworkResultEntity.getPK());
                            sendEvent(getReactApplicationContext(), "Granwin_SetDeviceNetwork", writableMap);
                        }

                        @Override
                        public void onConnectFail(String s) {
                            // The failure reason s is only logged and never reaches JavaScript.
                            LogUtil.d("配网失败," + s);
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("way", "ble");
                            writableMap.putString("status", "fail");
                            sendEvent(getReactApplicationContext(), "Granwin_SetDeviceNetwork", writableMap);
                        }
                    });
        } else {
            // Same listener shape as the BLE branch, so JavaScript tells the two apart only by way
            // being ap instead of ble.
            GranwinAgent.getInstance().setDeviceNetwork(homeName,
                    pwd, address, new GranwinAgent.SetDeviceNetworkListener() {
                        @Override
                        public void onConnectSuccess(
                                SetDeviceNetworkResultEntity setDeviceNetworkResultEntity) {
                            LogUtil.d("配网成功,mac=" + setDeviceNetworkResultEntity.getMAC() + ",pk="
                                    + setDeviceNetworkResultEntity.getPK());
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("way", "ap");
                            writableMap.putString("status", "success");
                            writableMap.putString("mac", setDeviceNetworkResultEntity.getMAC());
                            writableMap.putString("pk", setDeviceNetworkResultEntity.getPK());
                            sendEvent(getReactApplicationContext(), "Granwin_SetDeviceNetwork", writableMap);
                        }

                        @Override
                        public void onConnectFail(String s) {
                            LogUtil.d("配网失败," + s);
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("way", "ap");
                            writableMap.putString("status", "fail");
                            sendEvent(getReactApplicationContext(), "Granwin_SetDeviceNetwork", writableMap);
                        }

                    });
        }
    }

    /**
     * Stop counterpart of setDeviceNetwork for either path. It takes no arguments and returns
     * nothing to JavaScript.
     */
    @ReactMethod
    public void stopSetDeviceNetwork() {
        GranwinAgent.getInstance().stopSetDeviceNetwork();
    }

    /**
     * Delivers the Wi-Fi scan results that startScanWifi requested. The whole ScanResult list is
     * serialized by Gson into a JSON array string and emitted as BroadcastReceiver_Wifi with
     * result true.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Results are read from the shared wifiManager, not from the intent extras.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                List<ScanResult> list = wifiManager.getScanResults();
                // A null or empty list sends no event, so JavaScript receives nothing at all when
                // a scan finds no networks.
                if (null != list && list.size() > 0) {
                    Gson gson = new Gson();
                    String data = gson.toJson(list);
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putBoolean("result", true);
                    writableMap.putString("data", data);
                    sendEvent(getReactApplicationContext(), "BroadcastReceiver_Wifi", writableMap);
                }
            }
        }
    };

    /**
     * JavaScript reaches this module under this name, for example as NativeModules.RNModule, so
     * changing it breaks every JavaScript caller.
     */
    @Override
    public String getName() {
        return "RNModule";
    }

    /**
     * Single exit for login outcomes: isSuccess, a platform of wechat or qq, and a result string
     * that is JSON object text on success and empty on failure or cancel.
     */
    public void sendThirdLoginResult(boolean isSuccess, String platform, String result) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("isSuccess", isSuccess);
        writableMap.putString("platform", platform);
        writableMap.putString("result", result);
        sendEvent(getReactApplicationContext(), "Third_Login_Result", writableMap);
    }

    /**
     * Answers synchronously with the boolean that LocationUtils computes for the module context.
     */
    @ReactMethod
    public void isLocServiceEnable(Callback callback) {
        callback.invoke(LocationUtils
                .isLocServiceEnable(context));
    }

    /**
     * Opens the system location settings from the current activity. Precondition: an activity must
     * be in the foreground, because getCurrentActivity returns null otherwise.
     */
    @ReactMethod
    public void openGps() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.context.getCurrentActivity().startActivity(intent);
    }

    /**
     * Same pattern as openGps, but for the Wi-Fi settings list. The user returns to the app
     * manually, and no result is reported.
     */
    @ReactMethod
    public void toWifiSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        this.context.getCurrentActivity().startActivity(intent);
    }

    /**
     * ACTION_SETTINGS opens the top-level system settings, not this app's detail page;
     * jumpSetBackground is the method that targets the app's own page.
     */
    @ReactMethod
    public void toAppSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        this.context.getCurrentActivity().startActivity(intent);
    }

    /**
     * 扫描wifi,搜索到list的广播,本次搜索成功与否的boolean值
     */
    @ReactMethod
    public void startScanWifi(Callback callback) {
        // With no WifiManager, the callback gets false and no scan is requested.
        if (wifiManager == null) {
            callback.invoke(false);
            return;
        }
        // true only means the request was accepted; the list itself arrives later through
        // mReceiver as a BroadcastReceiver_Wifi event. Android throttles frequent scan requests,
        // in which case this returns false.
        boolean scanResult = wifiManager.startScan();
        callback.invoke(scanResult);
    }

    /**
     * 获取wifi list
     */
    @ReactMethod
    public void getWifiList(Callback callback) {
        // Returns the last cached scan results without starting a scan. Whenever a WifiManager
        // exists, the result is true with the Gson JSON array string in data, even when the list
        // is empty and data is just an empty array. Otherwise the result is false with no data.
        WritableMap writableMap = Arguments.createMap();
        if (wifiManager != null) {
            List<ScanResult> list = wifiManager.getScanResults();
            Gson gson = new Gson();
            String data = gson.toJson(list);
            writableMap.putBoolean("result", true);
            writableMap.putString("data", data);
            callback.invoke(writableMap);
            return;
        }
        writableMap.putBoolean("result", false);
        callback.invoke(writableMap);
    }

    /**
     * 微信授权登录
     */
    @ReactMethod
    public void wechatLogin() {
        // Starts WeChat login by first deleting any stored authorization and then asking for
        // platform info inside the deletion's onComplete, so login always starts from a cleared
        // authorization. If the deletion fails or is cancelled, nothing further runs and no result
        // is sent.
        UMShareAPI mShareAPI = UMShareAPI.get(getReactApplicationContext());
        mShareAPI.deleteOauth(getCurrentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //删除授权之后
                mShareAPI.getPlatformInfo(getCurrentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Within this class, a successful wechat result reaches JavaScript only
                    // through onWechatLoginSuccessEvent, which sends the auth code carried by
                    // EventBus.
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogUtil.d("onError");
                        // Error and cancel both report isSuccess false with an empty result, so
                        // JavaScript cannot tell them apart.
                        sendThirdLoginResult(false, "wechat", "");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        sendThirdLoginResult(false, "wechat", "");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    /**
     * 删除三方账号的授权
     */
    @ReactMethod
    public void delWechatLogin() {
        // Only clears the stored WeChat authorization. All four listener methods are empty, so
        // JavaScript gets no confirmation or error.
        UMShareAPI mShareAPI = UMShareAPI.get(getReactApplicationContext());
        mShareAPI.deleteOauth(getCurrentActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }

    /**
     * QQ登录
     */
    @ReactMethod
    public void qqLogin() {
        // Same delete-then-fetch sequence as wechatLogin, except that the QQ result is reported
        // here directly from getPlatformInfo rather than through EventBus.
        UMShareAPI mShareAPI = UMShareAPI.get(getReactApplicationContext());
        mShareAPI.deleteOauth(getCurrentActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //删除授权之后
                mShareAPI.getPlatformInfo(getCurrentActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Every entry of the returned info map becomes a key of one JSON object.
                        // For example, a map {a=1, b=2} is sent as {"a":"1","b":"2"}; key order is
                        // not guaranteed.
                        JSONObject jsonObject = new JSONObject(map);
                        String info=jsonObject.toString();
                        LogUtil.d("onComplete="+info);
                        sendThirdLoginResult(true,"qq",info);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogUtil.d("onError");
                        sendThirdLoginResult(false, "qq", "");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        sendThirdLoginResult(false, "qq", "");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });

    }

    /**
     * 检查版本是否>=Android12
     *
     * @param callback true是大于,false是小于
     */
    @ReactMethod
    public void buildVersionBigAndroid12(Callback callback) {
        // Build.VERSION_CODES.S is API level 31 and the check is made on the running device, so an
        // API 31 phone answers true and an API 30 phone answers false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    /**
     * 获取好友用户id
     */
    @ReactMethod
    public void getAddFriendUserId(Callback callback) {
        // Reads the friend data that MainActivity keeps in static fields, not this module's
        // needToAddFriend fields, and sends both values, possibly null, in one map.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("needToAddFriendUserId", MainActivity.userId);
        writableMap.putString("needToAddFriendCode", MainActivity.code);
        callback.invoke(writableMap);

        // Clearing after reading makes the data one-shot: a second call right after the first
        // returns null for both keys until MainActivity stores new values.
        MainActivity.userId = null;
        MainActivity.code = null;

    }

    /**
     * 开启前台服务
     */
    @ReactMethod
    public void startForeground() {
        // Starts ForegroundService through the application context. Below Android 8 the intent is
        // built but nothing is started, so the service only runs on API 26 and up.
        Intent foregroundService = new Intent(context.getApplicationContext(), ForegroundService.class);
        // startForegroundService exists only from API 26, and the started service must call
        // startForeground within the system time limit or Android stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(foregroundService);
        }
    }

    /**
     * 关闭前台服务
     */
    @ReactMethod
    public void stopForeground() {
        Intent foregroundService = new Intent(context.getApplicationContext(), ForegroundService.class);
        // The same API check guards stopping, so below API 26 this does nothing, matching
        // startForeground, which never started the service there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().stopService(foregroundService);
        }
    }

    @ReactMethod
    public void initPermission() {
        // Requests BLE permissions through BleManager from the current activity. All three
        // callbacks are empty, so JavaScript is not told whether permission was granted.
        BleManager.getInstance().setBlePermission(context.getCurrentActivity(), new BlePermissionCallback() {
            @Override
            public void onGrantSuccess() {
            }

            @Override
            public void onGrantFailure() {
            }

            @Override
            public void onGrantFailure2() {

            }

        });
    }

    //开始登录云信，token 由应用服务器发给该账号
    @ReactMethod
    public void loginNIM(String account, String token) {
        LogUtil.d("nim account-》" + account);
        // No login option is passed as the third argument. The outcome is only logged and
        // JavaScript receives no callback, so it cannot wait for login before calling the team
        // methods.
        NIMClient.getService(V2NIMLoginService.class).login(
                account,
                token,
                null,
                new V2NIMSuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.d("nim 登录成功");
                    }
                },
                new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        error.getCode();
                        //登录失败
                        LogUtil.d("nim 登录失败->" + error.getDesc());

                    }
                }
        );
    }

    //邀请成员加入：groupId 我的群组id，inviteUserId 想要拉进群的用户id，ownAccountId 登录的用户id
    @ReactMethod
    public void inviteAddGroup(String groupId, String inviteUserId, String ownAccountId, Callback mCallback) {
        // Empties groupId of everyone except ownAccountId and then invites inviteUserId. Every
        // path below calls mCallback exactly once, with result true only when the invite succeeds.
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);
        V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
        //清除群组的所有人

        V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
        // Requests all roles in descending direction, starting from the first page via an empty
        // next token, with at most 100 members. The next-page token in the result is not followed,
        // so only those members are considered.
        v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
        v2NIMTeamMemberQueryOption.setNextToken("");
        v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
        v2NIMTeamMemberQueryOption.setLimit(100);
        v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

        teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                    @Override
                    public void onSuccess(V2NIMTeamMemberListResult result) {
                        List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                        LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                        //查询到群组成员
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < result.getMemberList().size(); i++) {
                            // Self is filtered out so the owner is never kicked. With members [me,
                            // a, b] and ownAccountId me, the list becomes [a, b].
                            if (!ownAccountId.equals(result.getMemberList().get(i).getAccountId())) {
                                list.add(result.getMemberList().get(i).getAccountId());
                            }
                        }

                        // An empty list means ownAccountId is the only member returned, so the
                        // kick is skipped and the invite is sent at once.
                        if (list.size() > 0) {
                            //先清空群组成员
                            teamService.kickMember(groupId, v2NIMTeamType, list, new V2NIMSuccessCallback<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // After a successful kick, the invite is posted to the main
                                    // looper 2000 ms later, so it starts two seconds after the
                                    // kick success arrives.
                                    LogUtil.d("踢出群组成员成功");
                                    //2秒后再邀请，不阻塞回调线程
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        //踢出成功，再进行邀请
                                        List<String> invites = new ArrayList<>();
                                        invites.add(inviteUserId);
                                        // The invite list holds only inviteUserId, and the
                                        // postscript is a fixed literal. The account list passed
                                        // to onSuccess is not inspected.
                                        teamService.inviteMember(groupId, v2NIMTeamType, invites,
                                                "test"
                                                , new V2NIMSuccessCallback<List<String>>() {
                                                    @Override
                                                    public void onSuccess(List<String> result) {
                                                        //邀请成功
                                                        LogUtil.d("邀请成员加入群组成功");
                                                        WritableMap writableMap = Arguments.createMap();
                                                        writableMap.putBoolean("result", true);
                                                        //需要有返回值，返回接口调用成功或者失败
                                                        mCallback.invoke(writableMap);

                                                    }
                                                }, new V2NIMFailureCallback() {
                                                    @Override
                                                    public void onFailure(V2NIMError error) {
                                                        //邀请失败
                                                        LogUtil.d("邀请成员加入群组失败");

                                                        WritableMap writableMap = Arguments.createMap();
                                                        writableMap.putBoolean("result", false);
                                                        //需要有返回值，返回接口调用成功或者失败
                                                        mCallback.invoke(writableMap);
                                                    }
                                                });
                                    }, 2000);
                                }
                            }, new V2NIMFailureCallback() {
                                @Override
                                public void onFailure(V2NIMError error) {
                                    //踢出失败
                                    WritableMap writableMap = Arguments.createMap();
                                    // A failed kick ends the flow with result false, and no invite
                                    // is sent.
                                    writableMap.putBoolean("result", false);
                                    mCallback.invoke(writableMap);
                                }
                            });
                        } else {
                            //不需要清空群组成员
                            List<String> invites = new ArrayList<>();
                            invites.add(inviteUserId);
                            // Direct path for when nobody else was in the team. It makes the same
                            // invite call with the same result mapping as the delayed path, but
                            // without any wait.
                            teamService.inviteMember(groupId, v2NIMTeamType, invites,
                                    "test"
                                    , new V2NIMSuccessCallback<List<String>>() {
                                        @Override
                                        public void onSuccess(List<String> result) {
                                            //邀请成功
                                            LogUtil.d("邀请成员加入群组成功");
                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putBoolean("result", true);
                                            //需要有返回值，返回接口调用成功或者失败
                                            mCallback.invoke(writableMap);

                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            //邀请失败
                                            LogUtil.d("邀请成员加入群组失败");

                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putBoolean("result", false);
                                            //需要有返回值，返回接口调用成功或者失败
                                            mCallback.invoke(writableMap);
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        //失败回调
                        WritableMap writableMap = Arguments.createMap();
                        // If the member list cannot be read, nothing is kicked or invited and the
                        // callback gets result false.
                        writableMap.putBoolean("result", false);
                        mCallback.invoke(writableMap);
                    }
                });
    }

    //主动离开群组 传群id
    @ReactMethod
    public void leaceGroup(String groupId) {
        // Leaves groupId as a normal team. Success and failure are only logged, and JavaScript is
        // not called back.
        NIMClient.getService(V2NIMTeamService.class).
                leaveTeam(groupId, V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL,
                        new V2NIMSuccessCallback<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                LogUtil.d("nim 离开群组成功");
                                //成功
                            }
                        }, new V2NIMFailureCallback() {
                            @Override
                            public void onFailure(V2NIMError error) {
                                LogUtil.d("nim 离开群组失败");
                                //失败
                            }
                        });
    }

    //清空自己群组的其他成员
    @ReactMethod
    public void kickMembers(String ownAccountId) {
        // Fire-and-forget form of the clearing step in getOwnGroupId. It finds the team owned by
        // ownAccountId and kicks every other member in its first page of 100, reporting nothing to
        // JavaScript.
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);


        // Both normal and super teams are requested when listing joined teams.
        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //我的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            // The owner check keeps the last match, so if ownAccountId owns two
                            // teams, the later one in the returned list is used.
                            if (team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组就是我的
                                groupId = team.getTeamId();

                            }
                        }

                        // With no owned team, nothing is kicked and the method ends silently.
                        if (!TextUtils.isEmpty(groupId)) {
                            //不是空，才清空群组成员
                            String finalGroupId = groupId;
                            V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                            //清除群组的所有人

                            V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
                            v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
                            v2NIMTeamMemberQueryOption.setNextToken("");
                            v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
                            v2NIMTeamMemberQueryOption.setLimit(100);
                            v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

                            teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                                    new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                                        @Override
                                        public void onSuccess(V2NIMTeamMemberListResult result) {
                                            List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                                            LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                                            //查询到群组成员
                                            List<String> list = new ArrayList<>();
                                            for (int i = 0; i < result.getMemberList().size(); i++) {
                                                if (!ownAccountId.equals(result.getMemberList().get(i).getAccountId())) {
                                                    list.add(result.getMemberList().get(i).getAccountId());
                                                }
                                            }

                                            // Kick results are only logged; unlike inviteAddGroup
                                            // and getOwnGroupId, there is no delay and no callback
                                            // here.
                                            if (list.size() > 0) {
                                                //清空群组成员
                                                teamService.kickMember(
                                                        finalGroupId,
                                                        v2NIMTeamType,
                                                        list,
                                                        new V2NIMSuccessCallback<Void>() {
                                                            @Override
                                                            public void onSuccess(Void unused) {
                                                                LogUtil.d("nim 清空群组成员成功");

                                                            }
                                                        }, new V2NIMFailureCallback() {
                                                            @Override
                                                            public void onFailure(V2NIMError error) {
                                                                LogUtil.d("nim 踢出群组成员失败");
                                                            }
                                                        });
                                            } else {
                                                LogUtil.d("nim 不需要清空群组");
                                            }
                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            LogUtil.d("nim 获取群组成员列表失败");
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.d("nim 获取当前已经加入的群组列表失败");
                    }
                });
    }
    //获取自己群组的成员人数
    @ReactMethod
    public void getOwnGroupMemberSize(String ownAccountId, Callback mCallback) {
        // On success, reports the member count of the team owned by ownAccountId twice: as an
        // OnTeamMemberSize event and through mCallback with success true. Every failure path calls
        // mCallback with success false and sends no event.
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);


        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //我的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            // The last owned team in the list wins, as in kickMembers.
                            if (team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组就是我的
                                groupId = team.getTeamId();

                            }
                        }

                        // Having no owned team gives success false without an event, so
                        // OnTeamMemberSize listeners only ever see counts from a real member
                        // query.
                        if (TextUtils.isEmpty(groupId)) {
                            //获取不到自己的群组
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putBoolean("success", false);
                            mCallback.invoke(writableMap);
                        } else {
                            //不是空，才查询群组成员
                            V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;

                            V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
                            v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
                            v2NIMTeamMemberQueryOption.setNextToken("");
                            v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
                            v2NIMTeamMemberQueryOption.setLimit(100);
                            v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

                            teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                                    new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                                        @Override
                                        public void onSuccess(V2NIMTeamMemberListResult result) {
                                            List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                                            LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                                            //查询到群组成员
                                            WritableMap writableMap = Arguments.createMap();
                                            // The count includes the owner and covers only the
                                            // first page of up to 100 members, so a team of me
                                            // plus two others reports size 3.
                                            writableMap.putInt("size",result.getMemberList().size());
                                            sendEvent(getReactApplicationContext(), "OnTeamMemberSize", writableMap);

                                            // A second map is built because a WritableMap is
                                            // consumed once it is sent across the bridge, so the
                                            // event map cannot be reused for the callback.
                                            WritableMap writableMap2 = Arguments.createMap();
                                            writableMap2.putBoolean("success",true);
                                            writableMap2.putInt("size",result.getMemberList().size());
                                            mCallback.invoke(writableMap2);

                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            LogUtil.d("获取群组成员列表失败");

                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putBoolean("success",false);
                                            mCallback.invoke(writableMap);
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.d("获取当前已经加入的群组列表失败");

                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putBoolean("success",false);
                        mCallback.invoke(writableMap);
                    }
                });
    }
    /**
     * Package-private helper that is not exposed to JavaScript. It subscribes to one account's
     * status and relies on the listener from the constructor to react. It does not set
     * subscribeUserId, so callers set that field first.
     */
    void subscribeUser(String userId) {

        LogUtil.d("subscribeUser="+userId);
        // Arrays.asList gives a fixed-size list holding the one account id. The duration below is
        // 30*24*60*60 = 2,592,000, which matches the thirty days in the note only when counted in
        // seconds.
        List<String> accountIds = Arrays.asList(userId);
        //设置订阅参数，有效期30天
        V2NIMSubscribeUserStatusOption v2NIMSubscribeUserStatusOption = new V2NIMSubscribeUserStatusOption(
                accountIds,
                30 * 24 * 60 * 60,
                false
        );
        //调用接口向服务器发送订阅关系
        NIMClient.getService(V2NIMSubscriptionService.class).subscribeUserStatus(
                v2NIMSubscribeUserStatusOption,
                new V2NIMSuccessCallback<List<String>>() {
                    // The returned list is not inspected; only the overall success of the call is
                    // logged.
                    @Override
                    public void onSuccess(List<String> failList) {
                        LogUtil.d("订阅成功");
                        //订阅成功之后，就可以去监听V2NIMSubscribeListener接口
                    }
                },
                new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.d("订阅失败");
                    }
                }
        );

    }
    //订阅在我群组下的另外一个人的状态
    @ReactMethod
    public void subscribeOwnGroupOtherUser(String ownAccountId) {
        // Picks the team owned by ownAccountId, then its first member that is not ownAccountId,
        // and makes that account the one watched for going offline. Nothing is reported to
        // JavaScript directly; a later offline change arrives as OnSubscriberOffline.
        LogUtil.d("订阅在我群组下的另外一个人的状态，subscribeOwnGroupOtherUser="+ownAccountId);
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);
        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //我的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            if (team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组就是我的
                                groupId = team.getTeamId();
                            }
                        }

                        if (!TextUtils.isEmpty(groupId)) {
                            //不是空，才进行后面的群组订阅
                            V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;

                            V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
                            v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
                            v2NIMTeamMemberQueryOption.setNextToken("");
                            v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
                            v2NIMTeamMemberQueryOption.setLimit(100);
                            v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

                            teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                                    new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                                        @Override
                                        public void onSuccess(V2NIMTeamMemberListResult result) {
                                            List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                                            LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                                            //查询到群组成员，订阅第一个不是自己的成员
                                            for (int i = 0; i < result.getMemberList().size(); i++) {
                                                // Members are checked in the order the descending
                                                // query returns them, and the loop stops at the
                                                // first non-self match. With [c, b, me], the watched
                                                // account is c.
                                                if (!result.getMemberList().get(i).getAccountId().equals(ownAccountId)) {
                                                    // subscribeUserId is set before the subscribe call,
                                                    // so the status listener already matches this
                                                    // account when its status events begin.
                                                    subscribeUserId =  result.getMemberList().get(i).getAccountId();
                                                    subscribeUser(result.getMemberList().get(i).getAccountId());
                                                    break;
                                                }
                                            }


                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            LogUtil.d("获取群组成员列表失败");
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.d("获取当前已经加入的群组列表失败");
                    }
                });
    }
    //订阅在其他群组下的另外用户的状态
    @ReactMethod
    public void subscribeOtherGroupOtherUser(String ownAccountId) {
        // Mirror of subscribeOwnGroupOtherUser for a team someone else owns. The last joined team
        // not owned by ownAccountId is chosen, and its first non-self member, who may be that
        // team's owner, becomes the watched account.
        LogUtil.d("订阅在其他群组下的另外一个人的状态，subscribeOtherGroupOtherUser="+ownAccountId);
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);
        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //需要订阅的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            // The owner test is negated, so any team whose owner differs from
                            // ownAccountId qualifies, and the last such team in the list wins.
                            if (!team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组不是我的的
                                groupId = team.getTeamId();
                            }
                        }

                        if (!TextUtils.isEmpty(groupId)) {
                            //不是空，才进行后面的群组订阅
                            V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;

                            V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
                            v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
                            v2NIMTeamMemberQueryOption.setNextToken("");
                            v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
                            v2NIMTeamMemberQueryOption.setLimit(100);
                            v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

                            teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                                    new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                                        @Override
                                        public void onSuccess(V2NIMTeamMemberListResult result) {
                                            List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                                            LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                                            //查询到群组成员，订阅第一个不是自己的成员
                                            for (int i = 0; i < result.getMemberList().size(); i++) {
                                                if (!result.getMemberList().get(i).getAccountId().equals(ownAccountId)) {
                                                    subscribeUserId =  result.getMemberList().get(i).getAccountId();
                                                    subscribeUser(result.getMemberList().get(i).getAccountId());
                                                    break;
                                                }
                                            }


                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            LogUtil.d("获取群组成员列表失败");
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        LogUtil.d("获取当前已经加入的群组列表失败");
                    }
                });
    }
    //获取自己的群组id
    //我的id参数 回调返回群组id
    @ReactMethod
    public void getOwnGroupId(String ownAccountId, Callback mCallback) {
        // Returns the id of the team owned by ownAccountId in the callback's id field. It creates
        // the team when none exists, and otherwise clears its other members first. Each path calls
        // mCallback once, and every failure returns id as an empty string.
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);
        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //我的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            if (team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组就是我的
                                groupId = team.getTeamId();

                            }
                        }

                        if (TextUtils.isEmpty(groupId)) {
                            //先创建群组
                            V2NIMCreateTeamParams v2NIMCreateTeamParams = new V2NIMCreateTeamParams();
                            // The new team is named after the owner's account id and limited to
                            // 100 members. It is open to join without approval, with invites and
                            // info edits reserved for managers. Intro, announcement and server
                            // extension are fixed literal texts.
                            v2NIMCreateTeamParams.setName(ownAccountId);
                            v2NIMCreateTeamParams.setTeamType(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
                            v2NIMCreateTeamParams.setMemberLimit(100);
                            v2NIMCreateTeamParams.setIntro("test");
                            v2NIMCreateTeamParams.setAnnouncement("test");
                            v2NIMCreateTeamParams.setAvatar("http://test.png");
                            v2NIMCreateTeamParams.setServerExtension("test");
                            v2NIMCreateTeamParams.setAgreeMode(V2NIMTeamAgreeMode.V2NIM_TEAM_AGREE_MODE_NO_AUTH);
                            v2NIMCreateTeamParams.setJoinMode(V2NIMTeamJoinMode.V2NIM_TEAM_JOIN_MODE_FREE);
                            v2NIMCreateTeamParams.setInviteMode(V2NIMTeamInviteMode.V2NIM_TEAM_INVITE_MODE_MANAGER);
                            v2NIMCreateTeamParams.setUpdateInfoMode(V2NIMTeamUpdateInfoMode.V2NIM_TEAM_UPDATE_INFO_MODE_MANAGER);
                            v2NIMCreateTeamParams.setUpdateExtensionMode(V2NIMTeamUpdateExtensionMode.V2NIM_TEAM_UPDATE_EXTENSION_MODE_MANAGER);
                            // Created with an empty invitee list and a fixed postscript, so the
                            // new team starts with only its creator. The new team's id is what the
                            // callback receives.
                            teamService.createTeam(v2NIMCreateTeamParams
                                    , new ArrayList<>()
                                    , "test"
                                    , null
                                    , new V2NIMSuccessCallback<V2NIMCreateTeamResult>() {
                                        @Override
                                        public void onSuccess(V2NIMCreateTeamResult v2NIMCreateTeamResult) {
                                            //返回新建的群组信息

                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putString("id", v2NIMCreateTeamResult.getTeam().getTeamId());
                                            mCallback.invoke(writableMap);

                                            LogUtil.d("nim 创建群组成功,我的群组id为=" + v2NIMCreateTeamResult.getTeam().getTeamId()
                                            );
                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError v2NIMError) {
                                            //失败时返回空的群组id
                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putString("id", "");
                                            mCallback.invoke(writableMap);
                                        }
                                    });

                        } else {
                            //已有群组，先清空其他成员
                            String finalGroupId = groupId;
                            V2NIMTeamType v2NIMTeamType = V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL;
                            //清除群组的所有人

                            V2NIMTeamMemberQueryOption v2NIMTeamMemberQueryOption = new V2NIMTeamMemberQueryOption();
                            v2NIMTeamMemberQueryOption.setRoleQueryType(V2NIMTeamMemberRoleQueryType.V2NIM_TEAM_MEMBER_ROLE_QUERY_TYPE_ALL);
                            v2NIMTeamMemberQueryOption.setNextToken("");
                            v2NIMTeamMemberQueryOption.setDirection(V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC);
                            v2NIMTeamMemberQueryOption.setLimit(100);
                            v2NIMTeamMemberQueryOption.setOnlyChatBanned(false);

                            teamService.getTeamMemberList(groupId, v2NIMTeamType, v2NIMTeamMemberQueryOption,
                                    new V2NIMSuccessCallback<V2NIMTeamMemberListResult>() {
                                        @Override
                                        public void onSuccess(V2NIMTeamMemberListResult result) {
                                            List<V2NIMTeamMember> teamMemberList = result.getMemberList();
                                            LogUtil.d("getTeamMemberList->" + teamMemberList.size());
                                            //查询到群组成员
                                            List<String> list = new ArrayList<>();
                                            for (int i = 0; i < result.getMemberList().size(); i++) {
                                                if (!ownAccountId.equals(result.getMemberList().get(i).getAccountId())) {
                                                    list.add(result.getMemberList().get(i).getAccountId());
                                                }
                                            }

                                            if (list.size() > 0) {
                                                //先清空群组成员
                                                teamService.kickMember(
                                                        finalGroupId,
                                                        v2NIMTeamType,
                                                        list,
                                                        new V2NIMSuccessCallback<Void>() {
                                                            @Override
                                                            public void onSuccess(Void unused) {
                                                                // After a successful kick, the id is returned 2000
                                                                // ms later from the main looper; inviteAddGroup uses
                                                                // the same delay before inviting.
                                                                LogUtil.d("nim 清空群组成员成功");

                                                                //2秒后再返回群组id，不阻塞回调线程
                                                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                                                    WritableMap writableMap = Arguments.createMap();
                                                                    writableMap.putString("id", finalGroupId);
                                                                    LogUtil.d("nim 我的群组id为=" + finalGroupId
                                                                    );
                                                                    mCallback.invoke(writableMap);
                                                                }, 2000);
                                                            }
                                                        }, new V2NIMFailureCallback() {
                                                            @Override
                                                            public void onFailure(V2NIMError error) {
                                                                //失败时返回空的群组id
                                                                WritableMap writableMap = Arguments.createMap();
                                                                // A failed kick returns an empty id even though the
                                                                // team exists, so the caller sees the same value as
                                                                // for the other failures.
                                                                writableMap.putString("id", "");
                                                                mCallback.invoke(writableMap);
                                                            }
                                                        });
                                            } else {
                                                LogUtil.d("nim 不需要清空群组");

                                                //返回自己的群组id

                                                WritableMap writableMap = Arguments.createMap();
                                                // When the owner is alone in the team, the id is
                                                // returned at once with no delay.
                                                writableMap.putString("id", finalGroupId);
                                                LogUtil.d("nim 我的群组id为=" + finalGroupId
                                                );
                                                mCallback.invoke(writableMap);
                                            }
                                        }
                                    }, new V2NIMFailureCallback() {
                                        @Override
                                        public void onFailure(V2NIMError error) {
                                            //失败时返回空的群组id
                                            WritableMap writableMap = Arguments.createMap();
                                            writableMap.putString("id", "");
                                            mCallback.invoke(writableMap);
                                        }
                                    });
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        //失败时返回空的群组id
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("id", "");
                        mCallback.invoke(writableMap);
                    }
                });
    }

    //获取邀请我的群组id
    @ReactMethod
    public void getInviteId(String ownAccountId, Callback mCallback) {
        // Looks for a team this account joined but does not own and returns its id. The id is
        // empty when there is no such team or when the list call fails.
        V2NIMTeamService teamService = NIMClient.getService(V2NIMTeamService.class);
        List<V2NIMTeamType> allType = new ArrayList<>();
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL);
        allType.add(V2NIMTeamType.V2NIM_TEAM_TYPE_SUPER);
        teamService.getJoinedTeamList(
                allType,
                new V2NIMSuccessCallback<List<V2NIMTeam>>() {
                    @Override
                    public void onSuccess(List<V2NIMTeam> v2NIMTeams) {
                        //获取当前已经加入的所有群组列表以及群组数量
                        String groupId = "";  //别人的群组id
                        for (int i = 0; i < v2NIMTeams.size(); i++) {
                            V2NIMTeam team = v2NIMTeams.get(i);
                            // The last non-owned team in the list wins, so with two such teams
                            // only the later one's id is returned.
                            if (!team.getOwnerAccountId().equals(ownAccountId)) {
                                //这个群组就是别人的
                                groupId = team.getTeamId();
                            }
                        }

                        if (TextUtils.isEmpty(groupId)) {
                            LogUtil.d("没有人邀请我");
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("id", "");
                            mCallback.invoke(writableMap);
                        } else {
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("id", groupId);
                            LogUtil.d("邀请我的群组id=" + groupId);
                            mCallback.invoke(writableMap);
                        }
                    }
                }, new V2NIMFailureCallback() {
                    @Override
                    public void onFailure(V2NIMError error) {
                        //失败时返回空的群组id
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("id", "");
                        mCallback.invoke(writableMap);
                    }
                });
    }

    //申请加入群组
    @ReactMethod
    public void applyJoinTeam(String applyId, Callback callback) {
        // Asks to join team applyId as a normal team with an empty postscript. The callback
        // receives exactly one boolean, true or false, either way.
        LogUtil.d("nim applyJoinTeam=" + applyId);
        NIMClient.getService(V2NIMTeamService.class).
                applyJoinTeam(applyId, V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL, "",
                        new V2NIMSuccessCallback<V2NIMTeam>() {
                            @Override
                            public void onSuccess(V2NIMTeam v2NIMTeam) {
                                LogUtil.d("nim 加入群组成功");
                                callback.invoke(true);
                                //加入成功
                            }
                        }, new V2NIMFailureCallback() {
                            @Override
                            public void onFailure(V2NIMError error) {
                                // This one error code is treated as success, the case the log
                                // describes as already being in the team, so repeating a join call
                                // still answers true.
                                if (error.getCode() == 109311) {
                                    callback.invoke(true);

                                    LogUtil.d("nim 已经在群聊中了 也算成功");
                                    return;
                                }
                                LogUtil.d("nim 申请加入群组失败，error code=+" + error.getDesc() + ",desc=" + error.getCode());
                                callback.invoke(false);
                            }
                        });
    }

    /**
     * Stores the account that the member observers in the constructor use for their size refresh;
     * until it runs, those refreshes match no owned team.
     */
    @ReactMethod
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @ReactMethod
    public void agreeThenSetup() {

    }

    @ReactMethod
    public void subscribeTops(String topic) {
       
    }


    //发送云信消息
    @ReactMethod
    public void sendMINMessage(String groupId, String message) {
        // Sends message as plain text into the team session whose id is groupId. Clients with this
        // module's message observer receive only the content, as OnReceive_Msg.
        LogUtil.d("nim sendMINMessage(),groupId=" + groupId + ",message=" + message);
        IMMessage im_message = MessageBuilder.
                createTextMessage(groupId, SessionTypeEnum.Team, message);
        // Only success is logged. Failures and exceptions are ignored, and JavaScript gets no
        // result.
        NIMClient.getService(MsgService.class).sendMessage(im_message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        LogUtil.d("sendMessage onSuccess");
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    //微信分享
    @ReactMethod
    public void wechatShare(String wechatShareContent) {

        // Shares a web link card to WeChat from the current activity. The title is fixed, and the
        // description is a fixed label followed by wechatShareContent. The listener methods only
        // log, so JavaScript learns nothing about the outcome.
        LogUtil.d("wechatShare");
        UMWeb web = new UMWeb("http://web.playmate.example/web/index.html");
        web.setTitle("Playmate好友邀请你参加同玩");//标题
        web.setDescription("遥控密码：" + wechatShareContent);//描述

        new ShareAction(getCurrentActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.d("onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        LogUtil.d("onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.d("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.d("onCancel");

                    }
                })//回调监听器
                .share();//执行分享
    }
    //qq分享
    @ReactMethod
    public void qqShare(String qqShareContent) {

        // Same card as wechatShare, but sent to QQ with qqShareContent in the description.
        LogUtil.d("qqShare");
        UMWeb web = new UMWeb("http://web.playmate.example/web/index.html");
        web.setTitle("Playmate好友邀请你参加同玩");//标题
        web.setDescription("遥控密码：" + qqShareContent);//描述

        new ShareAction(getCurrentActivity())
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)//分享内容
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.d("onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                        LogUtil.d("onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.d("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.d("onCancel");

                    }
                })//回调监听器
                .share();//执行分享
    }


    @ReactMethod
    public void toUpdate(String downloadurl) {

        UpdateConfiguration configuration = new UpdateConfiguration()
                //不输出日志
                .setEnableLog(false)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true);

        // Downloads the APK from downloadurl under a fixed file name, with the launcher icon as
        // the notification's small icon. This needs a current activity, and no progress or result
        // is reported to JavaScript.
        DownloadManager.getInstance(getCurrentActivity())
                .setApkName("func.apk")
                .setConfiguration(configuration)
                .setApkUrl(downloadurl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
    }
    //检测通知权限是否开启
    @ReactMethod
    public void getNotifyPermission(Callback mCallback) {

        // NotificationManagerCompat answers on every API level, unlike openNotify, which checks
        // only from Android 7. The result is a plain boolean.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (notificationManagerCompat.areNotificationsEnabled()) {
            // Notifications are enabled
            LogUtil.d("Notifications are enabled");
            mCallback.invoke(true);
        } else {
            // Notifications are disabled
            LogUtil.d("Notifications are disabled");
            mCallback.invoke(false);
        }
    }
    //跳转本应用的系统通知设置页面
    @ReactMethod
    public void jumpNotifyPermission() {
        // Opens this app's notification settings page, selected by package name. The context is
        // not an Activity, so the new-task flag is required to start it.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //跳转设置页面电池优化
    @ReactMethod
    public void jumpSetBattery() {

        // Opens the system list of battery optimization settings, where the user picks this app
        // manually; nothing is returned.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //判断是否能跳到白名单中选择
    @ReactMethod
    public void isIgnoringBatteryOptimizations(Callback mCallback) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Battery optimization exists from Android 6 (API 23), so on 23 and up the real exemption
        // state for this package is returned.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            boolean isIgnore = pm.isIgnoringBatteryOptimizations(context.getPackageName());
            mCallback.invoke(isIgnore);
        }else{
            //6.0以下默认没有限制，直接返回true让rn跳转下一页
            mCallback.invoke(true);
        }

    }
    //跳转本应用的设置页面允许后台运行
    @ReactMethod
    public void jumpSetBackground() {
        Intent i = new Intent();
        // 跳转到APP设置界面
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI selects this app's own details page, built from the running package
        // name.
        i.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(i);
    }
    //获取可见窗口高度(dp)
    @ReactMethod
    public void getWinHeight(Promise promise) {
        // Resolves the height of the activity's visible window area in dp, or 0 when no activity
        // is attached. The Promise always resolves and never rejects.
        Rect rect = new Rect();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // The visible display frame excludes the status bar and a shown soft keyboard, so the
            // value shrinks while the keyboard is open.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            WindowManager wm = (WindowManager) getReactApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float pixelScaleY = metrics.density;

            // Pixels are divided by density to give dp. For example, a frame from top 80 to bottom
            // 2280 is 2200 px, which at density 2.75 resolves to 800.0.
            promise.resolve((rect.bottom - rect.top) / pixelScaleY);
        } else {
            promise.resolve(0);
        }
    }
    //打开通知
    @ReactMethod
    public void openNotify() {
        // NotificationManager.areNotificationsEnabled exists only from API 24, so below Android 7
        // this method does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            NotificationManager notificationManager = (NotificationManager) getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            boolean isOpened = notificationManager.areNotificationsEnabled();
            // When notifications are off, a dialog with the tips text offers a positive button
            // that opens this app's notification settings and an ignore button with no handler of
            // its own. When they are on, nothing is shown.
            if (!isOpened) {
                //未打开通知
                new MaterialDialog.Builder(getCurrentActivity())
                        .title(getCurrentActivity().getString(R.string.text_tips))
                        .content(getCurrentActivity().getString(R.string.text_nofity_not_open))
                        .positiveText(getCurrentActivity().getString(R.string.text_ok))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // This intent is started from the current activity, so unlike
                                // jumpNotifyPermission no new-task flag is set. The activity is
                                // fetched again at click time.
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getCurrentActivity().getPackageName());
                                getCurrentActivity().startActivity(intent);
                            }
                        })
                        .negativeText(getCurrentActivity().getString(R.string.text_ignore))
                        .show();
            }
        }
    }
}
