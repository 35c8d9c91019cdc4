// Granwin 设备 SDK 的替身：蓝牙权限申请结果。
package apkit.ble.callback;

public interface BlePermissionCallback {
    void onGrantSuccess();

    void onGrantFailure();

    void onGrantFailure2();
}
