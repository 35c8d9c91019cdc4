package com.zentavo;

import static com.zentavo.Bridge.call;
import static com.zentavo.Bridge.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zentavo.module.RNModule;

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

    private String ownGroup() {
        module.loginNIM(owner);
        return (String) map(cb -> module.getOwnGroupId(owner, cb)).get("id");
    }

    // 好友申请加入 owner 的群，之后仍由好友登录
    private String friendJoins() {
        String group = ownGroup();
        module.loginNIM(friend);
        assertEquals(true, call(cb -> module.applyJoinTeam(group, cb)));
        return group;
    }

    @Test
    public void loginSwitchesTheAccount() {
        ownGroup();
        assertEquals(true, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
        module.loginNIM(friend);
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
        module.loginNIM(friend);
        String group = ownGroup();
        module.setUserId(owner);
        assertEquals(true, map(cb -> module.inviteAddGroup(group, friend, owner, cb)).get("result"));
        assertEquals(2, bridge.event("OnTeamMemberSize").get("size"));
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
        module.loginNIM(friend);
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
        module.loginNIM(owner);
        assertEquals(2, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
        module.kickMembers(owner);
        assertEquals(1, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("size"));
    }

    @Test
    public void memberSizeFailsWithoutOwnGroup() {
        module.loginNIM(owner);
        assertEquals(false, map(cb -> module.getOwnGroupMemberSize(owner, cb)).get("success"));
    }

    @Test
    public void sentMessageComesBack() {
        String group = ownGroup();
        module.sendMINMessage(group, "hello");
        assertEquals("hello", bridge.event("OnReceive_Msg").get("Message"));
    }

    @Test
    public void subscribedMemberOfOwnGroupGoingOfflineIsReported() {
        friendJoins();
        module.loginNIM(owner);
        module.subscribeOwnGroupOtherUser(owner);
        module.loginNIM(friend);
        assertNull(bridge.event("OnSubscriberOffline"));
        module.loginNIM(owner);
        assertNotNull(bridge.event("OnSubscriberOffline"));
    }

    @Test
    public void subscribedOwnerOfOtherGroupGoingOfflineIsReported() {
        friendJoins();
        module.subscribeOtherGroupOtherUser(friend);
        module.loginNIM(owner);
        assertNull(bridge.event("OnSubscriberOffline"));
        module.loginNIM(friend);
        assertNotNull(bridge.event("OnSubscriberOffline"));
    }
}
