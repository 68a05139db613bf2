/* Stand-in for the Alipay security SDK (not served): the values DeviceInfoCollector gathers and signs.
 * The rule (a JSON object {"params":[...]} from the fingerprint answer) is what getParamsJson reads. */
package com.alipay.mobilesecuritysdk.deviceinfo;

final class DeviceParams {
    private String appKey;
    private String utdid;
    private String signature;
    private String checkCode;
    private String time;
    private String deviceId;
    private String imei;
    private String imsi;
    private String macAddress;
    private String brand;
    private String model;
    private String product;
    private String cpuFreq;
    private String uptime;
    private String wifiAddress;
    private String serial;
    private String androidId;
    private String bluetoothAddress;
    private String kernel;
    private String cpuAbi;
    private String userAgent;
    private String rule;
    private String appId;

    String getAppKey() {
        return appKey;
    }

    void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    String getUtdid() {
        return utdid;
    }

    void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    String getSignature() {
        return signature;
    }

    void setSignature(String signature) {
        this.signature = signature;
    }

    String getCheckCode() {
        return checkCode;
    }

    void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    String getTime() {
        return time;
    }

    void setTime(String time) {
        this.time = time;
    }

    String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    String getImei() {
        return imei;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    String getImsi() {
        return imsi;
    }

    void setImsi(String imsi) {
        this.imsi = imsi;
    }

    String getMacAddress() {
        return macAddress;
    }

    void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    String getBrand() {
        return brand;
    }

    void setBrand(String brand) {
        this.brand = brand;
    }

    String getModel() {
        return model;
    }

    void setModel(String model) {
        this.model = model;
    }

    String getProduct() {
        return product;
    }

    void setProduct(String product) {
        this.product = product;
    }

    String getCpuFreq() {
        return cpuFreq;
    }

    void setCpuFreq(String cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    String getUptime() {
        return uptime;
    }

    void setUptime(String uptime) {
        this.uptime = uptime;
    }

    String getWifiAddress() {
        return wifiAddress;
    }

    void setWifiAddress(String wifiAddress) {
        this.wifiAddress = wifiAddress;
    }

    String getSerial() {
        return serial;
    }

    void setSerial(String serial) {
        this.serial = serial;
    }

    String getAndroidId() {
        return androidId;
    }

    void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    String getBluetoothAddress() {
        return bluetoothAddress;
    }

    void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    String getKernel() {
        return kernel;
    }

    void setKernel(String kernel) {
        this.kernel = kernel;
    }

    String getCpuAbi() {
        return cpuAbi;
    }

    void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    void setRule(String rule) {
        this.rule = rule;
    }

    String getParamsJson() {
        return rule;
    }

    String getAppId() {
        return appId;
    }
}
