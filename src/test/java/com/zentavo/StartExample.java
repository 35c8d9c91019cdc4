package com.zentavo;

import com.facebook.react.bridge.WritableMap;
import com.zentavo.module.RNModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动示例（README 的启动命令，默认测试不跑）：带邀请链接启动 MainActivity，
 * 像 JavaScript 那样调用 RNModule，打印收到的每个事件和回调值。
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Bridge bridge = Bridge.launch(Bridge.link("playmate://invite?userId=friend-1&code=8888"));
        bridge.activity.getReactContext().addEventListener((name, data) -> System.out.println("event " + name + " " + data));
        RNModule module = bridge.module;

        module.getAddFriendUserId(args -> System.out.println("getAddFriendUserId -> " + args[0]));
        module.loginNIM("friend-1", "friend-1-token");
        module.loginNIM("user-1", "user-1-token");
        module.setUserId("user-1");
        module.getOwnGroupId("user-1", args -> {
            System.out.println("getOwnGroupId -> " + args[0]);
            String groupId = (String) ((WritableMap) args[0]).get("id");
            module.inviteAddGroup(groupId, "friend-1", "user-1", result -> System.out.println("inviteAddGroup -> " + result[0]));
            module.sendMINMessage(groupId, "hello");
        });
        module.connectBLEDevice("GW-1", args -> System.out.println("connectBLEDevice -> " + args[0]));
        module.setDeviceNetwork(true, "home-wifi", "12345678", "");
        module.isLocServiceEnable(args -> System.out.println("isLocServiceEnable -> " + args[0]));
    }
}
