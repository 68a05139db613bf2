package com.alipay.mobilesecuritysdk.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.sdk.model.SecResult;
import com.alipay.sdk.util.HexUtil;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public class DeviceInfoCollector {
    private DeviceParams params = new DeviceParams();
    private ParamCodec codec = new ParamCodec();

    public final void populate(Context context, Map<String, String> paramsMap) {
        DeviceInfo.init();
        LogUtil.init(context);

        try {
            if (paramsMap != null && paramsMap.size() > 0) {

                if (!CommonUtils.isBlank(paramsMap.get("")))
                    params.setAppKey(paramsMap.get(""));
                if (!CommonUtils.isBlank(paramsMap.get("utdid")))
                    params.setUtdid(paramsMap.get("utdid"));
            }

            if (!CommonUtils.isBlank(DeviceInfo.getImei(context)))
                params.setImei(DeviceInfo.getImei(context));
            if (!CommonUtils.isBlank(DeviceInfo.getImsi(context)))
                params.setImsi(DeviceInfo.getImsi(context));
            if (!CommonUtils.isBlank(DeviceInfo.getMacAddress(context)))
                params.setMacAddress(DeviceInfo.getMacAddress(context));
            if (!CommonUtils.isBlank(DeviceInfo.getBrand()))
                params.setBrand(DeviceInfo.getBrand());
            if (!CommonUtils.isBlank(DeviceInfo.getModel()))
                params.setModel(DeviceInfo.getModel());
            if (!CommonUtils.isBlank(DeviceInfo.getProduct()))
                params.setProduct(DeviceInfo.getProduct());
            if (!CommonUtils.isBlank(Long.toString(DeviceInfo.getCpuFreq())))
                params.setCpuFreq(Long.toString(DeviceInfo.getCpuFreq()));
            if (!CommonUtils.isBlank(Long.toString(DeviceInfo.getUptime())))
                params.setUptime(Long.toString(DeviceInfo.getUptime()));
            if (!CommonUtils.isBlank(DeviceInfo.getWifiAddress(context)))
                params.setWifiAddress(DeviceInfo.getWifiAddress(context));
            if (!CommonUtils.isBlank(DeviceInfo.getSerial()))
                params.setSerial(DeviceInfo.getSerial());
            if (!CommonUtils.isBlank(DeviceInfo.getAndroidId()))
                params.setAndroidId(DeviceInfo.getAndroidId());
            if (!CommonUtils.isBlank(DeviceInfo.getBluetoothAddress()))
                params.setBluetoothAddress(DeviceInfo.getBluetoothAddress());
            if (!CommonUtils.isBlank(DeviceInfo.getKernel()))
                params.setKernel(DeviceInfo.getKernel());
            if (!CommonUtils.isBlank(DeviceInfo.getCpuAbi()))
                params.setCpuAbi(DeviceInfo.getCpuAbi());
            if (!CommonUtils.isBlank(DeviceInfo.getUserAgent(context)))
                params.setUserAgent(DeviceInfo.getUserAgent(context));

            Map<String, String> kvs = readStoredParams(context);

            if (kvs != null && kvs.size() > 0) {

                if (!CommonUtils.isBlank(kvs.get("")))
                    params.setSignature(kvs.get(""));
                if (!CommonUtils.isBlank(kvs.get("deviceId")))
                    params.setCheckCode(kvs.get("deviceId"));
                if (!CommonUtils.isBlank(kvs.get("time")))
                    params.setTime(kvs.get("time"));
                if (!CommonUtils.isBlank(kvs.get("rule")))
                    params.setRule(kvs.get("rule"));
            }

            if (!CommonUtils.isBlank(readDeviceFromProperty())
                    && readDeviceFromProperty().length() > 32)
                params.setDeviceId(readDeviceFromProperty().substring(0, 32));
            else if (!CommonUtils.isBlank(readDeviceFromSdCard())
                    && readDeviceFromSdCard().length() > 32)
                params.setDeviceId(readDeviceFromSdCard().substring(0, 32));

        } catch (Exception e) {
            String exceptionDescription = LogUtil.getStackTrace(e);
            logError(exceptionDescription);
        }
    }

    /**
     * 验证收集到的信息是否缺失
     */
    public static boolean hasRequiredKeys(Map<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.size() < 0
                || !paramsMap.containsKey("deviceId")
                || !paramsMap.containsKey("checkcode")
                || !paramsMap.containsKey("") || !paramsMap.containsKey("time")
                || !paramsMap.containsKey("rule"))
            return false;

        return true;
    }

    /**
     * 从SharedPreferences读取存储的参数
     */
    public final Map<String, String> readStoredParams(Context context) {
        Map<String, String> result = null;

        SharedPreferences sp = context.getSharedPreferences("profiles",
                Context.MODE_PRIVATE);
        String data = sp.getString("deviceid", "");
        if (!CommonUtils.isBlank(data)) {
            String key = CryptoUtil.getKey();
            data = CryptoUtil.decrypt(key, data);
            if (!CommonUtils.isBlank(data)) {

                ParamCodec codec = new ParamCodec();
                result = codec.parseMap(data);
            }
        }

        return result;
    }

    public final boolean hasDeviceIds() {
        boolean result = false;
        boolean hasProperty = !CommonUtils.isBlank(readDeviceFromProperty())
                && readDeviceFromProperty().length() > 0;
        boolean hasSdcard = hasProperty
                && !CommonUtils.isBlank(readDeviceFromSdCard())
                && readDeviceFromSdCard().length() > 0;

        if (hasProperty && hasSdcard) {
            result = true;
        } else {
            result = false;
        }

        return result;

    }

    private String readDeviceFromProperty() {
        String result = null;
        String str = System.getProperty("deviceid");
        if (!CommonUtils.isBlank(str)) {
            String device = null;
            try {
                JSONObject o = new JSONObject(str);
                device = o.getString("device");
            } catch (JSONException e) {
                String exceptionDescription = LogUtil.getStackTrace(e);
                logError(exceptionDescription);
            }

            if (!CommonUtils.isBlank(device)) {
                String key = CryptoUtil.getKey();
                device = CryptoUtil.decrypt(key, device);

                result = device;
            }
        }

        return result;
    }

    public final void storeToProperty(String str) {
        String deviceStr = str;

        if (!CommonUtils.isBlank(deviceStr)) {
            String key = CryptoUtil.getKey();
            deviceStr = CryptoUtil.encrypt(key, deviceStr);

            if (!CommonUtils.isBlank(deviceStr)) {
                JSONObject o = new JSONObject();
                try {
                    o.put("device", deviceStr);

                    System.setProperty("deviceid", o.toString());
                } catch (JSONException e) {
                    String exceptionDescription = LogUtil.getStackTrace(e);
                    logError(exceptionDescription);
                }

            }
        }

    }

    /**
     * 存储deviceId到sd卡中的.SystemConfig/data中
     */
    public final void storeToSdCard(String str) {
        String deviceStr = null;
        try {
            if (CommonUtils.isExternalStorageReady()) {
                // 读取生成要保存的字符串
                String key = CryptoUtil.getKey();
                deviceStr = CryptoUtil.encrypt(key, str);
                // 创建文件夹
                File f = new File(Environment.getExternalStorageDirectory(),
                        ".SystemConfig");
                if (!f.exists()) {
                    f.mkdir();
                }

                JSONObject o = new JSONObject();
                try {
                    o.put("device", deviceStr);
                } catch (JSONException e) {
                    String exceptionDescription = LogUtil.getStackTrace(e);
                    logError(exceptionDescription);
                }

                String filePath = f.getAbsolutePath() + File.separator + "data";

                try {
                    CommonUtils.writeFileText(filePath, o.toString());
                } catch (IOException e) {
                    String exceptionDescription = LogUtil.getStackTrace(e);
                    logError(exceptionDescription);
                } // 写到文件中

            }
        } catch (Exception e) {
            String exceptionDescription = LogUtil.getStackTrace(e);
            logError(exceptionDescription);
        }
    }

    /**
     * 从sd卡中读取保存的设备标识
     */
    private String readDeviceFromSdCard() {
        String result = null;
        try {
            if (CommonUtils.isExternalStorageReady()) {
                // 创建文件夹
                File f = new File(Environment.getExternalStorageDirectory(),
                        ".SystemConfig");
                if (!f.exists()) {
                    f.mkdir();
                }
                String filePath = f.getAbsolutePath() + File.separator + "data";
                String str = CommonUtils.readFileText(filePath);
                if (!CommonUtils.isBlank(str)) {
                    String deviceStr = null;
                    try {
                        JSONObject o = new JSONObject(str);
                        deviceStr = o.getString("device");
                    } catch (JSONException e) {
                        String exceptionDescription = LogUtil.getStackTrace(e);
                        logError(exceptionDescription);
                    }
                    if (!CommonUtils.isBlank(deviceStr)) {
                        String key = CryptoUtil.getKey();
                        deviceStr = CryptoUtil.decrypt(key, deviceStr);
                        result = deviceStr;
                    }
                }
            }
        } catch (Exception e) {
            String exceptionDescription = LogUtil.getStackTrace(e);
            logError(exceptionDescription);
        }

        return result;
    }

    // 生成用于签名的字串
    public final String buildSignSource() {
        String result = buildParamsString();
        if (result == null)
            result = "";

        result = com.peltemex.xishiguanjia.utils.CommonUtils.md5(result);

        if (result == null)
            result = "";

        return result;
    }

    // 按params列表拼接设备参数
    private String buildParamsString() {
        String result = null;
        if (!CommonUtils.isBlank(params.getParamsJson())) {
            try {
                JSONObject o = new JSONObject(params.getParamsJson());
                JSONArray a = o.getJSONArray("params");
                if (a == null)
                    return result;
                result = new String();
                for (int i = 0; i != a.length(); i += 1) {

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getAppKey()))
                            result += params.getAppKey();
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getUtdid()))
                            result += params.getUtdid();
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getImei()))
                            result += params.getImei();
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getImsi())) {
                            result += params.getImsi();
                        }
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getMacAddress())) {
                            result += params.getMacAddress();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getBrand())) {
                            result += params.getBrand();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getModel())) {
                            result += params.getModel();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getProduct())) {
                            result += params.getProduct();
                        }
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getCpuFreq())) {
                            result += params.getCpuFreq();
                        }
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getUptime())) {
                            result += params.getUptime();

                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getWifiAddress()))
                            result += params.getWifiAddress();
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getSerial()))
                            result += params.getSerial();
                    }
                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getAndroidId())) {
                            result += params.getAndroidId();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getBluetoothAddress())) {
                            result += params.getBluetoothAddress();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getKernel())) {
                            result += params.getKernel();
                        }
                    }

                    if (a.getString(i).equals("")) {
                        if (!CommonUtils.isBlank(params.getCpuAbi())) {
                            result += params.getCpuAbi();
                        }
                    }

                }
            } catch (JSONException e) {
                String exceptionDescription = LogUtil.getStackTrace(e);
                logError(exceptionDescription);
                result = null;
            }
        }

        return result;
    }

    public final boolean checkDeviceIdMatches() {
        boolean result = false;

        String prop = readDeviceFromProperty();
        String sdcard = readDeviceFromSdCard();

        if (!CommonUtils.isBlank(prop)) {
            result = prop.length() >= 32 && prop.substring(0, 32).equals(
                    params.getCheckCode());

        } else if (!CommonUtils.isBlank(sdcard)) {
            result = sdcard.length() >= 32 && sdcard.substring(0, 32).equals(
                    params.getCheckCode());
        }

        return result;
    }

    private SecResult requestFingerprint(Context context) {
        SecResult result = new SecResult();
        result.setSuccess(false);

        ParamCodec codec = this.codec;

        Map<String, Object> root = new HashMap<String, Object>();
        Map<String, String> deviceInfo = new HashMap<String, String>();

        if (!CommonUtils.isBlank(params.getImei())) {
            deviceInfo.put("", params.getImei());
        } else {
            deviceInfo.put("", "");
        }

        if (!CommonUtils.isBlank(params.getImsi())) {
            deviceInfo.put("", params.getImsi());
        } else {
            deviceInfo.put("", "");
        }

        if (!CommonUtils.isBlank(params.getMacAddress())) {
            deviceInfo.put("", params.getMacAddress());
        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getBrand())) {
            deviceInfo.put("", params.getBrand());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getModel())) {
            deviceInfo.put("", params.getModel());

        } else {
            deviceInfo.put("", "");
        }

        if (!CommonUtils.isBlank(params.getProduct())) {
            deviceInfo.put("", params.getProduct());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getCpuFreq())) {
            deviceInfo.put("", params.getCpuFreq());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getUptime())) {
            deviceInfo.put("", params.getUptime());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getWifiAddress())) {
            deviceInfo.put("", params.getWifiAddress());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getSerial())) {
            deviceInfo.put("", params.getSerial());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getAndroidId())) {
            deviceInfo.put("", params.getAndroidId());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getBluetoothAddress())) {
            deviceInfo.put("", params.getBluetoothAddress());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getKernel())) {
            deviceInfo.put("", params.getKernel());

        } else {
            deviceInfo.put("", "");
        }
        if (!CommonUtils.isBlank(params.getCpuAbi())) {
            deviceInfo.put("", params.getCpuAbi());

        } else {
            deviceInfo.put("", "");
        }

        if (!CommonUtils.isBlank(params.getAppKey())) {
            deviceInfo.put("", params.getAppKey());

        } else {
            deviceInfo.put("", "");
        }

        if (!CommonUtils.isBlank(params.getUtdid())) {
            deviceInfo.put("", params.getUtdid());

        } else {
            deviceInfo.put("", "");
        }

        root.put("deviceInfo", deviceInfo);

        if (!CommonUtils.isBlank(params.getDeviceId())) {
            root.put("deviceId", params.getDeviceId());
        }
        if (!CommonUtils.isBlank(params.getCheckCode())) {
            root.put("", params.getCheckCode());
        }
        if (!CommonUtils.isBlank(params.getAppId())) {
            root.put("appId", params.getAppId());
        }
        if (!CommonUtils.isBlank(params.getTime())) {
            root.put("time", params.getTime());
        }
        if (!CommonUtils.isBlank(params.getSignature())) {
            root.put("", params.getSignature());
        }

        String serial = codec.toQueryString(root);
        if (serial != null && serial.length() >= 0) {
            try {


                String url = "https://seccliprod.alipay.com/api/do.htm";

                HttpResponse httpResponse = new CommonUtils().postForm(url,
                        "deviceFingerprint", serial, "1",false);
                if (httpResponse != null
                        && httpResponse.getStatusLine().getStatusCode() == 200) {
                    new ParamCodec();
                    result = ParamCodec.parseResult(EntityUtils
                            .toString(httpResponse.getEntity()));
                } else {
                    result.setSuccess(false);

                }

            } catch (IOException e) {
                String exceptionDescription = LogUtil.getStackTrace(e);
                logError(exceptionDescription);
            }
        }
        return result;
    }

    public final String fetchDeviceId(Context context) {
        String result = null;

        SecResult secResult = null;
        secResult = this.requestFingerprint(context);

        if (secResult != null) {
            try {
                if (secResult.isSuccess()) {
                    String deviceId = secResult.getDeviceId();
                    String time = secResult.getTime();

                    String s = deviceId + time;

                    // 保存到shared preference
                    Map<String, String> kvs = new HashMap<String, String>();
                    kvs.put("deviceId", secResult.getDeviceId());
                    kvs.put("", secResult.getDeviceId());
                    kvs.put("time", secResult.getTime());
                    kvs.put("checkcode", secResult.getCheckCode());
                    kvs.put("rule", secResult.getRule());
                    kvs.put("", secResult.getSignature());


                    ParamCodec codec = new ParamCodec();

                    try {
                        String str = codec
                                .toSignedString(kvs);
                        String key = CryptoUtil.getKey();
                        String encryptedKvs = CryptoUtil.encrypt(key, str);

                        if (!CommonUtils.isBlank(encryptedKvs)) {
                            Map<String, String> ps = new HashMap<String, String>();
                            ps.put("deviceid", encryptedKvs);

                            SharedPreferences sp= context.getSharedPreferences("profiles",
                                    Context.MODE_PRIVATE);
                            codec.saveMap(sp, ps);

                        }
                    } catch (JSONException e) {
                    }

                    // 保存到property
                    storeToProperty(s);

                    storeToSdCard(s);

                    result = secResult.getDeviceId();

                }
            } catch (Exception e) {
                String exceptionDescription = LogUtil.getStackTrace(e);
                logError(exceptionDescription);
            }
        }

        return result;
    }


    private void logError(String description) {
        List<String> elements = new ArrayList<String>();

        if (!CommonUtils.isBlank(params.getAppKey())) {
            elements.add(params.getAppKey().substring(0, Math.min(20, params.getAppKey().length())));
        }
        if (!CommonUtils.isBlank(params.getUtdid())) {
            elements.add(params.getUtdid().substring(0, Math.min(20, params.getUtdid().length())));
        }
        if (!CommonUtils.isBlank(params.getAppId())) {
            elements.add(params.getAppId().substring(0, Math.min(20, params.getAppId().length())));
        }

        elements.add(description);
        LogUtil.report(elements);
    }

    public static String desCrypt(int opmode, String src, String key) {
        String result = null;
        try {
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher ecipher;

            ecipher = Cipher.getInstance("DES");

            // 初始化Cipher对象
            ecipher.init(opmode, deskey);

            byte[] buffer = opmode == Cipher.DECRYPT_MODE ? HexUtil
                    .hexDecode(src) : src.getBytes("UTF-8");
            // 执行加解密操作
            byte[] bout = ecipher.doFinal(buffer);
            result = opmode == Cipher.DECRYPT_MODE ? new String(bout)
                    : HexUtil.hexEncode(bout);

        } catch (Exception e) {
        }

        return result;
    }

    public static String extractPublicKeyModulus(byte[] bytes) {
        String result = null;
        try {
            CertificateFactory cerFactory = CertificateFactory
                    .getInstance("");
            X509Certificate x509Cert = (X509Certificate) cerFactory
                    .generateCertificate(new ByteArrayInputStream(bytes));
            PublicKey publicKey = x509Cert.getPublicKey();
            String key = publicKey.toString();

            if (!(key.indexOf("modulus") == -1)) {
                result = key.substring(key.indexOf("modulus") + 8,
                        key.lastIndexOf(",")).trim();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 某个APP是否已经安装
     */
    public static boolean isAlipayInstalled(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    "com.alipay.android.app", PackageManager.GET_META_DATA);

            return (info != null);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * 判断已安装的客户端版本是否不低于7.0.0
     */
    public static boolean isAlipayVersionSupported(Context ctx) {
        try {
            String pkgName = "com.eg.android.AlipayGphone";
            String aliPayMinVersion = "7.0.0";
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    pkgName, PackageManager.GET_META_DATA);
            if (info != null) {
                String aliPayVersion = info.versionName;
                List<String> aliPayVersionList = new ArrayList<String>();
                List<String> aliPayMinVersionList = new ArrayList<String>();
                aliPayVersionList.addAll(Arrays.asList(aliPayVersion.split("\\.")));
                aliPayMinVersionList.addAll(Arrays.asList(aliPayMinVersion.split("\\.")));
                int maxLen = Math.max(aliPayVersionList.size(), aliPayMinVersionList.size());
                while (aliPayVersionList.size() < maxLen) {
                    aliPayVersionList.add("0");
                }
                while (aliPayMinVersionList.size() < maxLen) {
                    aliPayMinVersionList.add("0");
                }
                boolean greaterOrEquals = true;
                for (int i = 0; i < maxLen; i++) {
                    int aliPayVersionInt = Integer.parseInt(aliPayVersionList.get(i));
                    int aliPayMinVersionInt = Integer.parseInt(aliPayMinVersionList.get(i));
                    if (aliPayVersionInt != aliPayMinVersionInt) {
                        greaterOrEquals = aliPayVersionInt - aliPayMinVersionInt >= 0;
                        break;
                    }
                }
                return greaterOrEquals;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取完整的ua
     */
    public static String getUserAgent(Context context) {
        StringBuffer userAgent = new StringBuffer();
        userAgent.append(" (");
        userAgent.append(getAndroidVersion()).append(";");
        userAgent.append(getLinuxKernelVersion()).append(";");
        userAgent.append(getLocale(context)).append(";");
        userAgent.append(";"); // 占位
        userAgent.append(getScreenSize(context));
        userAgent.append(")");
        userAgent.append("(sdk android)");
        return userAgent.toString();
    }

    /**
     * 返回操作系统版本号。如Android 4.0.1
     */
    public static String getAndroidVersion() {
        StringBuffer androidVersion = new StringBuffer();
        androidVersion.append("Android").append(" ").append(Build.VERSION.RELEASE);
        return androidVersion.toString();
    }

    /**
     * 返回linux内核版本号
     */
    public static String getLinuxKernelVersion() {
        String procVersionStr = readProcVersion();
        StringBuffer linuxKernelVersion = new StringBuffer();
        linuxKernelVersion.append("Linux").append(" ");
        int posStart = procVersionStr.indexOf("-");
        if (posStart != -1) {
            procVersionStr = procVersionStr.substring(0, posStart);
        }
        int posEnd = procVersionStr.indexOf("\n");
        if (posEnd != -1) {
            procVersionStr = procVersionStr.substring(0, posEnd);
        }
        linuxKernelVersion.append(procVersionStr);
        return linuxKernelVersion.toString();
    }

    private static String readProcVersion() {
        String procVersionStr = "";
        String FILE_PATH = "/proc/version";
        String regex = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new FileReader(FILE_PATH), 256);
            try {
                procVersionStr = bufferedReader.readLine();
            } finally {
                bufferedReader.close();
            }
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(procVersionStr);
            if (!matcher.matches()) {
                procVersionStr = "Unavailable";
            } else if (matcher.groupCount() < 4) {
                procVersionStr = "Unavailable";
            } else {
                procVersionStr = (new StringBuilder()).append(matcher.group(1))
                        .append("\n").append(matcher.group(2)).append(" ")
                        .append(matcher.group(3)).append("\n")
                        .append(matcher.group(4)).toString();
            }
        } catch (IOException e) {
            procVersionStr = "";
        }
        return procVersionStr;
    }

    public static String getLocale(Context ctx) {
        return ctx.getResources().getConfiguration().locale.toString();
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getCellLocation2(Context context) {
        try {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
            if (gsmCellLocation != null) {
                int i = gsmCellLocation.getCid();
                return gsmCellLocation.getLac() + ";" + i;
            }
            return "-1;-1";
        } catch (Exception exception) {
        }
        return "-1;-1";
    }


    /**
     * 判断目标字符串是否符合预设的正则表达式
     */
    public static boolean matchesPattern(String str) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 判断目标字符串是否为空(null或者0长度)
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() <= 0)
            return true;
        return false;
    }

    /**
     * 判断目标字符串是否不为空(null或者0长度)
     */
    public static boolean isNotEmpty(String str) {
        if (str != null && str.length() > 0)
            return true;
        return false;
    }

    /**
     * 转换对象为字符串，若原始对象为null,则返回null
     */
    public static String toStringOrNull(Object obj) {
        if (obj == null) {
            return null;
        } else {
            return String.valueOf(obj);
        }
    }

    /**
     * 转换对象为长整型数值，若原始对象为null,则返回null
     */
    public static Long toLong(Object obj) {
        if (obj == null) {
            return null;
        } else {
            return Long.valueOf(String.valueOf(obj));
        }
    }

    /**
     * 转换对象为单精度浮点数，若原始对象为null,则返回null
     */
    public static Float toFloat(Object obj) {
        if (obj == null) {
            return null;
        } else {
            return Float.valueOf(String.valueOf(obj));
        }
    }

    /**
     * 缩短字符串
     */
    public static String abbreviate(String str, int maxWidth) {
        if (str == null)
            return null;
        if (maxWidth < 4)
            throw new IllegalArgumentException("Minimum abbreviation width is 4");
        if (str.length() < maxWidth)
            return str;
        int offset = 0;
        if (str.length() < 0)
            offset = str.length();
        if (str.length() - offset < maxWidth - 3)
            offset = str.length() - (maxWidth - 3);
        if (offset <= 4)
            return (new StringBuilder()).append(str.substring(0, maxWidth - 3)).append("...").toString();
        if (maxWidth < 7)
            throw new IllegalArgumentException("Minimum abbreviation width with offset is 7");
        if (offset + maxWidth - 3 < str.length())
            return (new StringBuilder()).append("").append(abbreviate(str.substring(offset), maxWidth - 3)).toString();
        else
            return (new StringBuilder()).append("").append(str.substring(str.length() - (maxWidth - 3))).toString();
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static String substringAfterLast(String str, String separator) {
        if (isEmptyString(str))
            return str;
        if (isEmptyString(separator))
            return (new String(""));
        int pos = str.lastIndexOf(separator);
        if (pos == -1 || pos == str.length() - separator.length())
            return (new String(""));
        else
            return str.substring(pos + separator.length());
    }

    public static String substringBeforeLast(String str, String separator) {
        if (isEmptyString(str) || isEmptyString(separator))
            return str;
        int pos = str.lastIndexOf(separator);
        if (pos == -1)
            return str;
        else
            return str.substring(0, pos);
    }

    public static String substringBefore(String str, String separator) {
        if (isEmptyString(str))
            return str;
        if (separator.length() == 0)
            return (new String(""));
        int pos = str.indexOf(separator);
        if (pos == -1)
            return str;
        else
            return str.substring(0, pos);
    }

    public static String substringAfter(String str, String separator) {
        if (isEmptyString(str))
            return str;
        int pos = str.indexOf(separator);
        if (pos == -1)
            return (new String(""));
        else
            return str.substring(pos + separator.length());
    }

    public static boolean endsWithSuffix(String target, String s) {
        boolean result = false;
        if (target != null && s != null) {
            if (s.length() > target.length()) {
                result = false;
            } else {
                result = target.regionMatches(false, target.length()
                        - s.length(), s, 0, s.length());
            }
        } else if (target == null && s == null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Joins an array of objects into a String, with each item found in the
     * array of objects separated by the given String.
     */
    public static String joinArray(Object[] arrayOfObjects, String delimiter) {
        String result = null;
        if (arrayOfObjects != null) {
            int arrayLength = arrayOfObjects.length;
            if (arrayOfObjects != null) {
                if (delimiter == null) {
                    delimiter = "";
                }

                if (arrayLength <= 0) {
                    result = "";
                } else {
                    StringBuffer buffer = new StringBuffer(
                            ((arrayOfObjects[0] == null ? 16 : arrayOfObjects[0]
                                    .toString().length())
                                    + delimiter.length()) * arrayLength);
                    for (int i = 0; i < arrayLength; i++) {
                        if (i > 0) {
                            buffer.append(delimiter);
                        }

                        if (arrayOfObjects[i] != null) {
                            buffer.append(arrayOfObjects[i]);
                        }
                    }
                    result = buffer.toString();
                }
            }
        }

        return result;
    }

    public static String joinCollection(Collection<?> collection,
                                        String delimiter) {
        String result = null;

        if (collection != null) {
            Iterator<?> iterator = collection.iterator();

            if (iterator != null) {
                if (!iterator.hasNext()) {
                    result = "";
                } else {
                    Object localObj = iterator.next();

                    if (!iterator.hasNext()) {
                        result = (localObj == null) ? "" : localObj.toString();
                    } else {
                        StringBuffer buffer = new StringBuffer(256);

                        if (localObj != null) {
                            buffer.append(localObj);
                        }

                        while (iterator.hasNext()) {
                            if (delimiter != null) {
                                buffer.append(delimiter);
                            }

                            localObj = iterator.next();

                            if (localObj != null) {
                                buffer.append(localObj);
                            }
                        }

                        result = buffer.toString();
                    }
                }
            }
        }

        return result;
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }

        return a.equals(b);
    }

    public static boolean equalsIgnoreCaseNullSafe(String a, String b) {
        if (a == null) {
            return b == null;
        }

        return a.equalsIgnoreCase(b);
    }

    public static int indexOfNullSafe(String a, String b) {
        if (a == null) {
            return -1;
        }

        return a.indexOf(b);
    }

    /**
     * Replaces all occurrences of {@code searchText} with
     * {@code replacementText} in {@code original} string. Note that all
     * parameters should be non-null, the method returns the original string if
     * any of the parameters is null.
     *
     * @param original        the original string in which all occurrences will be
     *                        replaced
     * @param searchText      the text to be replaced
     * @param replacementText the text to replace all the occurrences of
     *                        searchText
     * @return The resulting string if all parameters are non-null. Otherwise it
     * will return the original string
     */
    public static String replaceAllOccurrences(String original,
                                               String searchText, String replacementText) {
        if ((original == null) || (replacementText == null)
                || isEmptyString(original) || isEmptyString(searchText)) {
            return original;
        }
        int end = original.indexOf(searchText, 0);
        if (end == -1) {
            return original;
        }
        final int searchLength = searchText.length();
        int length = (replacementText.length() - searchLength);
        if (length < 0) {
            length = 0;
        }
        length = (length << 4) + original.length();
        final StringBuffer buf = new StringBuffer(length);
        int start = 0;
        int countdown = -1;
        while (end != -1) {
            buf.append(original.substring(start, end)).append(replacementText);
            start = end + searchLength;
            if (--countdown == 0) {
                break;
            }
            end = original.indexOf(searchText, start);
        }
        buf.append(original.substring(start));
        return buf.toString();
    }

    /**
     * Removes white space from both ends of this string.
     */
    public static String trimToNull(final String str) {
        if (str == null) {
            return null;
        } else {
            return str.trim();
        }
    }

    /**
     * Removes white spaces and returns the resulting string.
     */
    public static String removeWhitespace(String text) {
        if (isNullOrEmpty(text)) {
            return null;
        }
        text = replaceAllOccurrences(text, "\n", "");
        text = replaceAllOccurrences(text, "\r", "");
        text = replaceAllOccurrences(text, "", "");
        text = replaceAllOccurrences(text, "", "");
        text = replaceAllOccurrences(text, "\t", "");
        text = replaceAllOccurrences(text, " ", "");
        return text;
    }

    /*
     * replaces up to five mention tags with ": "
     */
    public static String stripMentions(String text) {

        if (!isNullOrEmpty(text)){

            if (text.contains("<mention")) {

                int start;
                int end;
                int i=0;

                String newString;

                while (text.contains("<mention")) {
                    if (i<5) {

                        // locate opening and closing mention tag
                        start = text.indexOf("<mention");
                        end = text.indexOf("</mention>");

                        newString = text.substring(0, start) + ": " + text.substring(end + 10, text.length());

                        text = newString;

                        i++;
                    }

                    else {
                        break;
                    }
                }

            }

        }

        return text;

    }


}
