// appupdate 3.x 的替身：下载的配置。
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean enableLog = true;
    private boolean jumpInstallPage = true;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }
}
