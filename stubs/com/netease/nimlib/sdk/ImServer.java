// 网易云信 IM SDK 的替身：同一进程里的内存 IM 服务器，实现项目用到的各服务。
// 本客户端一次只登录一个账号；它也代表各群成员的客户端，所以发出的消息会回到收消息的观察者。
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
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
import com.netease.nimlib.sdk.v2.team.enums.V2NIMTeamType;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamMember;
import com.netease.nimlib.sdk.v2.team.option.V2NIMTeamMemberQueryOption;
import com.netease.nimlib.sdk.v2.team.params.V2NIMCreateTeamParams;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK, which answers through the server asynchronously, login, team and subscription
 * calls here run their callbacks on the calling thread before returning, and each single teamType
 * argument is ignored.
 */
final class ImServer implements V2NIMLoginService, V2NIMTeamService, V2NIMSubscriptionService, MsgService,
        MsgServiceObserve, TeamServiceObserver {
    static final ImServer INSTANCE = new ImServer();

    static final int CODE_SUCCESS = 200;
    static final int CODE_ACCOUNT_INVALID = 302;
    static final int CODE_ACCOUNT_NOT_EXIST = 404;
    static final int CODE_TEAM_FULL = 801;
    static final int CODE_NO_PERMISSION = 802;
    static final int CODE_TEAM_NOT_EXIST = 803;
    static final int CODE_NOT_IN_TEAM = 804;
    static final int CODE_NOT_LOGGED_IN = 1000;
    static final int CODE_ALREADY_IN_TEAM = 109311;

    private static final class TeamRecord {
        final V2NIMTeam team;
        final V2NIMCreateTeamParams params;
        final List<String> members = new ArrayList<>();

        TeamRecord(V2NIMTeam team, V2NIMCreateTeamParams params) {
            this.team = team;
            this.params = params;
        }
    }

    private final Set<String> accounts = new HashSet<>();
    // 账号的 token：首次登录时登记，之后须相同
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, TeamRecord> teams = new LinkedHashMap<>();
    private final Map<String, Set<String>> subscriptions = new HashMap<>();
    private final List<V2NIMSubscribeListener> subscribeListeners = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberRemoveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Team>> teamRemoveObservers = new CopyOnWriteArrayList<>();
    private String current;
    private int nextTeamId = 100001;

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private static <T> void dispatch(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }

    private static List<TeamMember> members(List<String> accountIds) {
        List<TeamMember> list = new ArrayList<>();
        for (String accountId : accountIds) {
            list.add(new V2NIMTeamMember(accountId));
        }
        return list;
    }

    private boolean loggedIn(V2NIMFailureCallback failure) {
        if (current == null) {
            failure.onFailure(new V2NIMError(CODE_NOT_LOGGED_IN, "not logged in"));
        }
        return current != null;
    }

    // 当前登录账号可用的群，否则以错误回调并返回 null
    private TeamRecord team(String teamId, V2NIMFailureCallback failure) {
        if (!loggedIn(failure)) {
            return null;
        }
        TeamRecord record = teams.get(teamId);
        if (record == null) {
            failure.onFailure(new V2NIMError(CODE_TEAM_NOT_EXIST, "team not exist: " + teamId));
        }
        return record;
    }

    private boolean checkSpace(TeamRecord record, int count, V2NIMFailureCallback failure) {
        if (record.members.size() + count > record.params.getMemberLimit()) {
            failure.onFailure(new V2NIMError(CODE_TEAM_FULL, "team is full"));
            return false;
        }
        return true;
    }

    private void addMembers(TeamRecord record, List<String> accountIds) {
        record.members.addAll(accountIds);
        if (record.members.contains(current)) {
            dispatch(memberUpdateObservers, members(accountIds));
        }
    }

    private void removeMembers(TeamRecord record, List<String> accountIds) {
        boolean wasIn = record.members.contains(current);
        record.members.removeAll(accountIds);
        if (accountIds.contains(current)) {
            dispatch(teamRemoveObservers, record.team);
        } else if (wasIn) {
            dispatch(memberRemoveObservers, members(accountIds));
        }
    }

    /**
     * The option argument is ignored, and success is reported before login returns, with no
     * connection step as in the SDK.
     */
    @Override
    public synchronized void login(String accountId, String token, Object option, V2NIMSuccessCallback<Void> success,
                                   V2NIMFailureCallback failure) {
        if (TextUtils.isEmpty(accountId)) {
            failure.onFailure(new V2NIMError(CODE_ACCOUNT_INVALID, "account is empty"));
            return;
        }
        String known = tokens.putIfAbsent(accountId, token);
        if (known != null && !known.equals(token)) {
            failure.onFailure(new V2NIMError(CODE_ACCOUNT_INVALID, "wrong token"));
            return;
        }
        String previous = current;
        current = accountId;
        accounts.add(accountId);
        success.onSuccess(null);
        // 上一个账号下线，订阅了它的当前账号收到离线状态
        if (previous != null && !previous.equals(accountId)
                && subscriptions.getOrDefault(accountId, Collections.emptySet()).contains(previous)) {
            List<V2NIMUserStatus> statuses = Collections.singletonList(new V2NIMUserStatus(previous, 3));
            for (V2NIMSubscribeListener listener : subscribeListeners) {
                listener.onUserStatusChanged(statuses);
            }
        }
    }

    /**
     * The postscript and antispamConfig arguments are ignored, and invitees join at once without
     * the account-existence, member-limit or agree-mode checks that inviteMember applies here.
     */
    @Override
    public synchronized void createTeam(V2NIMCreateTeamParams params, List<String> inviteeAccountIds,
                                        String postscript, Object antispamConfig,
                                        V2NIMSuccessCallback<V2NIMCreateTeamResult> success,
                                        V2NIMFailureCallback failure) {
        if (!loggedIn(failure)) {
            return;
        }
        TeamRecord record = new TeamRecord(new V2NIMTeam(String.valueOf(nextTeamId++), params.getTeamType(), current),
                params);
        record.members.add(current);
        record.members.addAll(inviteeAccountIds);
        teams.put(record.team.getTeamId(), record);
        success.onSuccess(new V2NIMCreateTeamResult(record.team));
    }

    @Override
    public synchronized void getJoinedTeamList(List<V2NIMTeamType> teamTypes,
                                               V2NIMSuccessCallback<List<V2NIMTeam>> success,
                                               V2NIMFailureCallback failure) {
        if (!loggedIn(failure)) {
            return;
        }
        List<V2NIMTeam> joined = new ArrayList<>();
        for (TeamRecord record : teams.values()) {
            if (record.members.contains(current) && teamTypes.contains(record.team.getTeamType())) {
                joined.add(record.team);
            }
        }
        success.onSuccess(joined);
    }

    /**
     * Only the option's direction and limit are read, so the SDK query option's other fields, such
     * as its paging token, have no effect in this stub.
     */
    @Override
    public synchronized void getTeamMemberList(String teamId, V2NIMTeamType teamType,
                                               V2NIMTeamMemberQueryOption option,
                                               V2NIMSuccessCallback<V2NIMTeamMemberListResult> success,
                                               V2NIMFailureCallback failure) {
        TeamRecord record = team(teamId, failure);
        if (record == null) {
            return;
        }
        List<String> accountIds = new ArrayList<>(record.members);
        if (option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_DESC) {
            Collections.reverse(accountIds);
        }
        List<V2NIMTeamMember> memberList = new ArrayList<>();
        for (String accountId : accountIds.subList(0, Math.min(option.getLimit(), accountIds.size()))) {
            memberList.add(new V2NIMTeamMember(accountId));
        }
        success.onSuccess(new V2NIMTeamMemberListResult(memberList));
    }

    @Override
    public synchronized void inviteMember(String teamId, V2NIMTeamType teamType, List<String> inviteeAccountIds,
                                          String postscript, V2NIMSuccessCallback<List<String>> success,
                                          V2NIMFailureCallback failure) {
        TeamRecord record = team(teamId, failure);
        if (record == null) {
            return;
        }
        boolean owner = current.equals(record.team.getOwnerAccountId());
        if (!record.members.contains(current)
                || (record.params.getInviteMode() == V2NIMTeamInviteMode.V2NIM_TEAM_INVITE_MODE_MANAGER && !owner)) {
            failure.onFailure(new V2NIMError(CODE_NO_PERMISSION, "no permission to invite"));
            return;
        }
        List<String> invitees = new ArrayList<>();
        for (String accountId : inviteeAccountIds) {
            if (!accounts.contains(accountId)) {
                failure.onFailure(new V2NIMError(CODE_ACCOUNT_NOT_EXIST, "account not exist: " + accountId));
                return;
            }
            if (!record.members.contains(accountId)) {
                invitees.add(accountId);
            }
        }
        if (!checkSpace(record, invitees.size(), failure)) {
            return;
        }
        // 无需被邀请人同意时直接入群
        if (record.params.getAgreeMode() == V2NIMTeamAgreeMode.V2NIM_TEAM_AGREE_MODE_NO_AUTH) {
            addMembers(record, invitees);
        }
        success.onSuccess(new ArrayList<>());
    }

    @Override
    public synchronized void kickMember(String teamId, V2NIMTeamType teamType, List<String> memberAccountIds,
                                        V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        TeamRecord record = team(teamId, failure);
        if (record == null) {
            return;
        }
        if (!current.equals(record.team.getOwnerAccountId()) || memberAccountIds.contains(current)) {
            failure.onFailure(new V2NIMError(CODE_NO_PERMISSION, "only the owner can kick other members"));
            return;
        }
        List<String> kicked = new ArrayList<>(memberAccountIds);
        kicked.retainAll(record.members);
        removeMembers(record, kicked);
        success.onSuccess(null);
    }

    @Override
    public synchronized void applyJoinTeam(String teamId, V2NIMTeamType teamType, String postscript,
                                           V2NIMSuccessCallback<V2NIMTeam> success, V2NIMFailureCallback failure) {
        TeamRecord record = team(teamId, failure);
        if (record == null) {
            return;
        }
        if (record.members.contains(current)) {
            failure.onFailure(new V2NIMError(CODE_ALREADY_IN_TEAM, "already in team"));
            return;
        }
        if (record.params.getJoinMode() != V2NIMTeamJoinMode.V2NIM_TEAM_JOIN_MODE_FREE) {
            failure.onFailure(new V2NIMError(CODE_NO_PERMISSION, "team needs approval to join"));
            return;
        }
        if (!checkSpace(record, 1, failure)) {
            return;
        }
        addMembers(record, Collections.singletonList(current));
        success.onSuccess(record.team);
    }

    @Override
    public synchronized void leaveTeam(String teamId, V2NIMTeamType teamType, V2NIMSuccessCallback<Void> success,
                                       V2NIMFailureCallback failure) {
        TeamRecord record = team(teamId, failure);
        if (record == null) {
            return;
        }
        if (!record.members.contains(current)) {
            failure.onFailure(new V2NIMError(CODE_NOT_IN_TEAM, "not in team"));
            return;
        }
        if (current.equals(record.team.getOwnerAccountId())) {
            failure.onFailure(new V2NIMError(CODE_NO_PERMISSION, "the owner can't leave the team"));
            return;
        }
        removeMembers(record, Collections.singletonList(current));
        success.onSuccess(null);
    }

    @Override
    public void addSubscribeListener(V2NIMSubscribeListener listener) {
        subscribeListeners.add(listener);
    }

    @Override
    public synchronized void subscribeUserStatus(V2NIMSubscribeUserStatusOption option,
                                                 V2NIMSuccessCallback<List<String>> success,
                                                 V2NIMFailureCallback failure) {
        if (!loggedIn(failure)) {
            return;
        }
        List<String> failed = new ArrayList<>();
        Set<String> targets = subscriptions.computeIfAbsent(current, k -> new HashSet<>());
        for (String accountId : option.getAccountIds()) {
            if (accounts.contains(accountId)) {
                targets.add(accountId);
            } else {
                failed.add(accountId);
            }
        }
        success.onSuccess(failed);
    }

    /**
     * The resend flag is ignored, and the message reaches the receive observers during this call;
     * the returned future calls back synchronously inside setCallback rather than when a send
     * completes, and it never calls onException.
     */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        TeamRecord record = teams.get(message.getSessionId());
        int code = current == null ? CODE_NOT_LOGGED_IN
                : record == null ? CODE_TEAM_NOT_EXIST
                : !record.members.contains(current) ? CODE_NOT_IN_TEAM : CODE_SUCCESS;
        if (code == CODE_SUCCESS) {
            dispatch(messageObservers, Collections.singletonList(message));
        }
        return callback -> {
            if (code == CODE_SUCCESS) {
                callback.onSuccess(null);
            } else {
                callback.onFailed(code);
            }
        };
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(messageObservers, observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        observe(memberUpdateObservers, observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        observe(memberRemoveObservers, observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        observe(teamRemoveObservers, observer, register);
    }
}
