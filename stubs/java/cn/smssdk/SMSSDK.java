package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MobSDK SMSSDK {@code cn.smssdk.SMSSDK} (not served by any registry; no SMS
 * gateway is here). A request for a code makes a 4-digit code for the number, keeps it, and logs it
 * in place of sending the SMS; a malformed number fails. A typed code is checked against the kept
 * one. Every registered handler gets the outcome on the main thread.
 */
public class SMSSDK {

    private static final String TAG = "SMSSDK";

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        // Only this pattern decides validity here. The real SDK checks the number on its server
        // and sends a real SMS.
        boolean valid = phone != null && country != null
                && ("86".equals(country) ? phone.matches("1\\d{10}") : phone.matches("\\d{4,15}"));
        final int result;
        final Object data;
        if (valid) {
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            codes.put(country + phone, code);
            Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
            result = RESULT_COMPLETE;
            data = Boolean.FALSE;
        } else {
            result = RESULT_ERROR;
            data = new Throwable("{\"status\":603,\"detail\":\"请填写正确的手机号码\"}");
        }
        for (final EventHandler handler : handlers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            });
        }
    }

    /** Checks a typed code against the last one sent to the number; every registered handler gets the outcome. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String sent = codes.get(country + phone);
        final boolean right = sent != null && sent.equals(code);
        for (final EventHandler handler : handlers) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, right ? RESULT_COMPLETE : RESULT_ERROR,
                            right ? (Object) phone : new Throwable("{\"status\":468,\"detail\":\"需要校验的验证码错误\"}"));
                }
            });
        }
    }

    /** For tests and runs: the last code sent to {@code phone} in country {@code country}, or null. */
    public static String getLastCodeForTest(String country, String phone) {
        return codes.get(country + phone);
    }
}
