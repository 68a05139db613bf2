/* Stand-in for the Alipay security SDK (not served): turns DeviceInfoCollector's maps into text and back
 * (JSON objects; a query string for the request) and reads the fingerprint answer. */
package com.alipay.mobilesecuritysdk.deviceinfo;

import android.content.SharedPreferences;
import android.net.Uri;

import com.alipay.sdk.model.SecResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ParamCodec {
    Map<String, String> parseMap(String json) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject o = new JSONObject(json);
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, o.optString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    String toSignedString(Map<String, String> map) throws JSONException {
        JSONObject o = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            o.put(entry.getKey(), entry.getValue());
        }
        return o.toString();
    }

    /** "key=value&..." with values URL-encoded; a nested map is sent as a JSON object. */
    String toQueryString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String text = value instanceof Map ? new JSONObject((Map<?, ?>) value).toString() : String.valueOf(value);
            sb.append(sb.length() == 0 ? "" : "&").append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(text));
        }
        return sb.toString();
    }

    void saveMap(SharedPreferences preferences, Map<String, String> map) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /** Reads {"success":true,"deviceId":..,"time":..,"checkcode":..,"rule":..,"signature":..}. */
    static SecResult parseResult(String json) {
        SecResult result = new SecResult();
        try {
            JSONObject o = new JSONObject(json);
            result.setSuccess(o.optBoolean("success"));
            result.setDeviceId(o.optString("deviceId", null));
            result.setTime(o.optString("time", null));
            result.setCheckCode(o.optString("checkcode", null));
            result.setRule(o.optString("rule", null));
            result.setSignature(o.optString("signature", null));
        } catch (JSONException e) {
            result.setSuccess(false);
        }
        return result;
    }
}
