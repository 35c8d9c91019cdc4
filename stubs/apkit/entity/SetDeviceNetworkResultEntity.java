// Granwin 设备 SDK 的替身：配网成功的设备 MAC 与 PK。
package apkit.entity;

public class SetDeviceNetworkResultEntity {
    private final String mac;
    private final String pk;

    public SetDeviceNetworkResultEntity(String mac, String pk) {
        this.mac = mac;
        this.pk = pk;
    }

    public String getMAC() {
        return mac;
    }

    public String getPK() {
        return pk;
    }
}
