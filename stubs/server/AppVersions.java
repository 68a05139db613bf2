/* Part of the stand-in for the app's API server (see ApiServer): the newest published version of the app and its
 * package, in memory. /xzbAppInfo/getLastedVersion offers it, as the app's AppVersionBean reads it, to an app whose
 * version code (appVersionCode) is older, and tells a current one that it is the newest; /xzbAppInfo/downloadXzbApp
 * gives the package's bytes. A test or the start publishes a version through publish(). /xzbUserVersion/save keeps
 * the reports that installed apps send of themselves (channel, device, version, device id and user id), which
 * reports() lists. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppVersions implements ApiServer.Area {

    private Map<String, String> latest;
    private byte[] apk;
    private final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();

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
        } else if (call.path.equals("/xzbUserVersion/save")) {
            Map<String, Object> report = new LinkedHashMap<String, Object>();
            for (String field : new String[] {"channelId", "version", "appVersion", "ssId"}) {
                report.put(field, call.params.get(field));
            }
            report.put("userId", ApiServer.parseLong(call.params.get("userId")));
            reports.add(report);
            return ApiServer.ok(null);
        }
        return null;
    }

    /** The reports of the installed apps, in the order they came. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<Map<String, Object>>(reports);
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
