package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK {@code com.alipay.sdk.app.PayTask}. The served SDK opens the Alipay
 * app or its H5 page and waits for the payment, which cannot happen here. This billing stand-in
 * answers unpaid (resultStatus "6001", cancelled); only a test's own call to
 * {@link #setNextResultForTest} changes the answer of the next payment.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    private static Map<String, String> nextResult;
    private static String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once and ignores isShowPayLoading. The real payV2 blocks while the Alipay payment
     * runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            Map<String, String> result = nextResult;
            nextResult = null;
            if (result == null) {
                result = new HashMap<>();
                result.put("resultStatus", "6001");
                result.put("result", "");
                result.put("memo", "支付未完成");
            }
            Log.i(TAG, activity.getClass().getSimpleName() + " pays " + orderInfo + " -> " + result);
            return result;
        }
    }

    /** For tests only: the answer of the next payV2 call, e.g. ("9000", "{...}", ""). */
    public static synchronized void setNextResultForTest(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        nextResult = map;
    }

    /** For tests: the order string of the last payV2 call. */
    public static synchronized String getLastOrderInfoForTest() {
        return lastOrderInfo;
    }
}
