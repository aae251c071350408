package env;

/** device.DeviceInfo under the name its web-page callers use. */
public class DeviceInfo extends device.DeviceInfo {
}
