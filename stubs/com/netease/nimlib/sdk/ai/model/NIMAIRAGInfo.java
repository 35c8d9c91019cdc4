// 网易云信 IM SDK 的替身：AI 回答引用的资料。
package com.netease.nimlib.sdk.ai.model;

public class NIMAIRAGInfo {
    private final String name;
    private final String icon;
    private final String title;
    private final String description;
    private final long time;
    private final String url;

    public NIMAIRAGInfo(String name, String icon, String title, String description, long time, String url) {
        this.name = name;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.time = time;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
