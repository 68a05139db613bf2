/* Stand-in for the WeChat SDK (not served): billing is not rebuilt and no WeChat app is reached. WeChat
 * counts as installed when a package com.tencent.mm is (its versionCode is the supported API level).
 * sendReq() only records the request: nothing is paid and no answer comes back. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {
    private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppSupportAPI();
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return installedVersion() >= 0;
            }

            @Override
            public int getWXAppSupportAPI() {
                return Math.max(0, installedVersion());
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || !isWXAppSupportAPI()) {
                    return false;
                }
                SENT.add(req);
                return true;
            }

            /** The versionCode of the installed WeChat app, or -1. */
            private int installedVersion() {
                try {
                    return context.getPackageManager().getPackageInfo("com.tencent.mm", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return -1;
                }
            }
        };
    }

    /** For tests: the requests sent to WeChat so far. */
    public static List<BaseReq> sentRequests() {
        return SENT;
    }
}
