/*
 * Stand-in for MobTech's SMSSDK (MobTech's repository only, not Maven Central; the codes are sent by MobTech's
 * servers). Not an SMS service: getVerificationCode makes a 4-digit code for the phone and logs it (tag "SMSSDK");
 * submitVerificationCode checks a code against it. Answers go at once to every registered EventHandler:
 * afterEvent(EVENT_GET_VERIFICATION_CODE or EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data) on success;
 * a failed check gives RESULT_ERROR with a Throwable whose message is MobTech's JSON {"status":468,...} (wrong
 * code), or 467 when no code was sent to that phone. getLastCode() lets a test read the code it must submit.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static String lastPhone;
    private static String lastCode;

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /**
     * tempCode is ignored here; in SMSSDK it selects the SMS template used for the message.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        lastPhone = country + phone;
        lastCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        Log.i("SMSSDK", "verification code for +" + lastPhone + ": " + lastCode);
        // Always false here; in SMSSDK, true means the phone passed smart verification and no SMS
        // was sent.
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (!(country + phone).equals(lastPhone)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":467,\"detail\":\"no code sent to this phone\"}"));
        } else if (!lastCode.equals(code)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":468,\"detail\":\"wrong code\"}"));
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }

    public static String getLastCode() {
        return lastCode;
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
