/* Stand-in for the Alipay SDK (not served): billing is not rebuilt. pay() answers in Alipay's result
 * format "resultStatus={..};memo={..};result={..}" and is unpaid (6001, cancelled by the user) unless a
 * test has called setPaid(true), the only way to get 9000. A paid trade is then notified to the merchant's
 * server as Alipay does: out_trade_no, trade_status and total_fee of the order string posted to its notify_url. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public String pay(String orderInfo) {
        ResultStatus status = paid ? ResultStatus.SUCCEEDED : ResultStatus.CANCELED;
        String result = paid ? orderInfo + "&success=\"true\"" : "";
        if (paid) {
            notifyMerchant(orderInfo);
        }
        return "resultStatus={" + status.getCode() + "};memo={" + status.getMemo() + "};result={" + result + "}";
    }

    /** Posts the notice of a paid trade to the order string's notify_url, if it has one. */
    private static void notifyMerchant(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (url == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String notice = "out_trade_no=" + URLEncoder.encode(String.valueOf(field(orderInfo, "out_trade_no")), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS&total_fee=" + field(orderInfo, "total_fee");
            OutputStream out = connection.getOutputStream();
            out.write(notice.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the merchant's server is unreachable: the trade stays paid on Alipay's side only
        }
    }

    /** The value of key="value" in an order string, null without it. */
    private static String field(String orderInfo, String key) {
        Matcher matcher = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return matcher.find() ? matcher.group(1) : null;
    }
}
