// 网易云信 IM SDK 的替身：群成员。
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
}
