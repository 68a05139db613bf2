/* Part of the stand-in for the app's API server (see ApiServer): the newest published version of the app and its
 * package, in memory. /xzbAppInfo/getLastedVersion offers it, as the app's AppVersionBean reads it, to an app whose
 * version code (appVersionCode) is older, and tells a current one that it is the newest; /xzbAppInfo/downloadXzbApp
 * gives the package's bytes. A test or the start publishes a version through publish(). */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppVersions implements ApiServer.Area {

    private Map<String, String> latest;
    private byte[] apk;

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        if (call.path.equals("/xzbAppInfo/getLastedVersion")) {
            Integer code = ApiServer.parseInt(call.params.get("appVersionCode"));
            if (latest == null || Integer.parseInt(latest.get("appVersionCode")) <= (code == null ? 0 : code)) {
                return ApiServer.fail("当前已是最新版本");
            }
            return ApiServer.ok(latest);
        } else if (call.path.equals("/xzbAppInfo/downloadXzbApp")) {
            return apk == null ? ApiServer.fail("安装包不存在") : apk;
        }
        return null;
    }

    /** Publishes a version: its code, its name (e.g. "1.1"), its notes and its package. */
    public synchronized void publish(int appVersionCode, String appVersion, String memo, byte[] apk) {
        latest = new LinkedHashMap<String, String>();
        latest.put("appVersion", appVersion);
        latest.put("appVersionCode", String.valueOf(appVersionCode));
        latest.put("memo", memo);
        latest.put("path", "/xzbAppInfo/downloadXzbApp");
        this.apk = apk;
    }
}
