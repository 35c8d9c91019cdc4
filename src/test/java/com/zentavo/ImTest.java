package com.zentavo;

import static com.zentavo.Bridge.call;
import static com.zentavo.Bridge.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.WritableMap;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zentavo.module.RNModule;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 云信登录、群组、消息与在线状态，经应用创建的 RNModule 跑在内存 IM 服务器上。
 */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private static int run;
    private Bridge bridge;
    private RNModule module;
    private String owner;
    private String friend;

    @Before
    public void setUp() {
        // 内存服务器在各测试间共用，每个测试用自己的账号
        run++;
        owner = "owner" + run;
        friend = "friend" + run;
        bridge = Bridge.launch();
        module = bridge.module;
    }

    // 应用服务器发给账号的 token
    private void login(String account) {
        module.loginNIM(account, account + "-token");
    }

    private String ownGroup() {
        login(owner);
        return (String) map(cb -> module.getOwnGroupId(owner, cb)).get("id");
    }

    // 好友申请加入 owner 的群，之后仍由好友登录
    private String friendJoins() {
        String group = ownGroup();
        login(friend);
        assertEquals(true, call(cb -> module.applyJoinTeam(group, cb)));
        return group;
    }

    @Test
    public void loginSwitchesTheAccount() {
        ownGroup();
        assertEquals(true, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
        login(friend);
        assertEquals(false, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
    }

    @Test
    public void loginNeedsTheAccountsTokenNotItsId() {
        ownGroup();
        login(friend);
        module.loginNIM(owner, owner);
        // 仍是好友登录着，看不到 owner 的群
        assertEquals(false, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
    }

    @Test
    public void ownGroupIsCreatedThenFoundAgain() {
        String group = ownGroup();
        assertNotNull(group);
        assertEquals(group, ownGroup());
    }

    @Test
    public void inviteAddsTheMemberAndSendsTheNewSize() {
        login(friend);
        String group = ownGroup();
        module.setUserId(owner);
        assertEquals(true, map(cb -> module.inviteAddGroup(group, friend, owner, cb)).get("result"));
        assertEquals(2, bridge.event("OnTeamMemberSize").get("size"));
    }

    @Test
    public void ownGroupIsClearedWithoutBlockingThenReturned() {
        String group = friendJoins();
        login(owner);
        Object[] id = new Object[1];
        module.getOwnGroupId(owner, args -> id[0] = ((WritableMap) args[0]).get("id"));
        assertNull(id[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(group, id[0]);
        assertEquals(1, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
        // 好友清不了别人的群：返回空 id
        friendJoins();
        assertEquals("", map(cb -> module.getOwnGroupId(owner, cb)).get("id"));
    }

    @Test
    public void inviteIntoAGroupWithMembersKicksThemWithoutBlocking() {
        String group = friendJoins();
        login("third" + run);
        login(owner);
        Object[] result = new Object[1];
        module.inviteAddGroup(group, "third" + run, owner, args -> result[0] = ((WritableMap) args[0]).get("result"));
        assertNull(result[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(true, result[0]);
        assertEquals(2, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
    }

    @Test
    public void inviteFailsWhenMembersCannotBeListedOrKicked() {
        String group = friendJoins();
        assertEquals(false, map(cb -> module.inviteAddGroup("no-such-team", owner, friend, cb)).get("result"));
        assertEquals(false, map(cb -> module.inviteAddGroup(group, owner, friend, cb)).get("result"));
    }

    @Test
    public void inviteOfAnUnknownAccountFails() {
        String group = ownGroup();
        assertEquals(false, map(cb -> module.inviteAddGroup(group, "nobody" + run, owner, cb)).get("result"));
    }

    @Test
    public void appliedGroupIsTheInviteId() {
        String group = friendJoins();
        assertEquals(group, map(cb -> module.getInviteId(friend, cb)).get("id"));
        // 已在群里也算成功；不存在的群失败
        assertEquals(true, call(cb -> module.applyJoinTeam(group, cb)));
        assertEquals(false, call(cb -> module.applyJoinTeam("no-such-team", cb)));
    }

    @Test
    public void inviteIdIsEmptyWithNobodyInviting() {
        login(friend);
        assertEquals("", map(cb -> module.getInviteId(friend, cb)).get("id"));
    }

    @Test
    public void leavingSendsKickOffTeam() {
        String group = friendJoins();
        module.leaceGroup(group);
        assertNotNull(bridge.event("is_kick_off_team"));
        assertEquals("", map(cb -> module.getInviteId(friend, cb)).get("id"));
    }

    @Test
    public void kickMembersLeavesOnlyTheOwner() {
        friendJoins();
        login(owner);
        assertEquals(2, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
        module.kickMembers(owner);
        assertEquals(1, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
    }

    @Test
    public void memberSizeFailsWithoutOwnGroup() {
        login(owner);
        assertEquals(false, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
    }

    @Test
    public void sentMessageComesBack() {
        String group = ownGroup();
        module.sendMINMessage(group, "hello");
        assertEquals("hello", bridge.event("OnReceive_Msg").get("Message"));
    }

    @Test
    public void everyMessageOfABatchIsSent() throws Exception {
        String group = ownGroup();
        // SDK 一次交来多条消息
        Class<?> server = Class.forName("com.netease.nimlib.sdk.ImServer");
        Field instance = server.getDeclaredField("INSTANCE");
        Field observers = server.getDeclaredField("messageObservers");
        instance.setAccessible(true);
        observers.setAccessible(true);
        List<IMMessage> batch = Arrays.asList(MessageBuilder.createTextMessage(group, SessionTypeEnum.Team, "one"),
                MessageBuilder.createTextMessage(group, SessionTypeEnum.Team, "two"));
        for (Object observer : (List<?>) observers.get(instance.get(null))) {
            ((Observer<List<IMMessage>>) observer).onEvent(batch);
        }
        assertEquals("two", bridge.event("OnReceive_Msg").get("Message"));
    }

    @Test
    public void subscribedMemberOfOwnGroupGoingOfflineIsReported() {
        friendJoins();
        login(owner);
        module.subscribeOwnGroupOtherUser(owner);
        login(friend);
        assertNull(bridge.event("OnSubscriberOffline"));
        login(owner);
        assertNotNull(bridge.event("OnSubscriberOffline"));
    }

    @Test
    public void subscribedOwnerOfOtherGroupGoingOfflineIsReported() {
        friendJoins();
        module.subscribeOtherGroupOtherUser(friend);
        login(owner);
        assertNull(bridge.event("OnSubscriberOffline"));
        login(friend);
        assertNotNull(bridge.event("OnSubscriberOffline"));
    }
}
