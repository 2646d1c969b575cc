package cn.smssdk;

/**
 * Stand-in for the MobSDK SMSSDK {@code cn.smssdk.EventHandler}: receives the outcome of an SMS
 * request.
 */
public class EventHandler {

    /**
     * @param event  e.g. {@link SMSSDK#EVENT_GET_VERIFICATION_CODE}
     * @param result {@link SMSSDK#RESULT_COMPLETE} or {@link SMSSDK#RESULT_ERROR}
     * @param data   on success a Boolean (false: the code was sent by SMS), on failure a Throwable
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
