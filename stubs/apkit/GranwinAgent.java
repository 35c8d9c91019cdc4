// Granwin 设备 SDK 的替身：设备不在这里，连接与配网只按输入判断。
// 连接需要设备名（蓝牙）或热点名与密码（AP，另需 setContext 交来的 context）；
// 配网需要同一方式连上的设备和 Wi-Fi 名，成功时回报由设备名算出的 MAC 与 PK。
package apkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import apkit.entity.SetDeviceNetworkResultEntity;

import java.util.UUID;

public class GranwinAgent {
    private static final GranwinAgent INSTANCE = new GranwinAgent();

    private Context context;
    private String bleDevice;
    private String hotDevice;

    public interface ConnectDeviceListener {
        void onConnectSuccess();

        void onConnectFail(String reason);
    }

    public interface SetDeviceNetworkListener {
        void onConnectSuccess(SetDeviceNetworkResultEntity entity);

        void onConnectFail(String reason);
    }

    public static GranwinAgent getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void Log(String msg) {
        Log.i("GranwinAgent", msg);
    }

    public void connectDeviceByBle(String deviceName, ConnectDeviceListener listener) {
        bleDevice = null;
        if (TextUtils.isEmpty(deviceName)) {
            listener.onConnectFail("device name is empty");
            return;
        }
        bleDevice = deviceName;
        listener.onConnectSuccess();
    }

    public void connectDeviceHot(String hotName, String password, ConnectDeviceListener listener) {
        hotDevice = null;
        if (context == null) {
            listener.onConnectFail("context is not set");
        } else if (TextUtils.isEmpty(hotName) || TextUtils.isEmpty(password)) {
            listener.onConnectFail("hotspot name or password is empty");
        } else {
            hotDevice = hotName;
            listener.onConnectSuccess();
        }
    }

    public void stopConnectDeviceHot() {
        hotDevice = null;
    }

    public void stopConnectWifi() {
        bleDevice = null;
    }

    public void stopSetDeviceNetwork() {
        bleDevice = null;
        hotDevice = null;
    }

    public void bleSetDeviceNetwork(String ssid, String password, String address, SetDeviceNetworkListener listener) {
        setNetwork(bleDevice, ssid, listener);
    }

    public void setDeviceNetwork(String ssid, String password, String address, SetDeviceNetworkListener listener) {
        setNetwork(hotDevice, ssid, listener);
    }

    private void setNetwork(String device, String ssid, SetDeviceNetworkListener listener) {
        if (device == null) {
            listener.onConnectFail("no device connected");
            return;
        }
        if (TextUtils.isEmpty(ssid)) {
            listener.onConnectFail("wifi name is empty");
            return;
        }
        String id = UUID.nameUUIDFromBytes(device.getBytes()).toString().replace("-", "").toUpperCase();
        listener.onConnectSuccess(new SetDeviceNetworkResultEntity(id.substring(0, 12).replaceAll("(..)(?!$)", "$1:"),
                id.substring(12, 22)));
    }
}
