/*
 * Turns the two outcomes of a card-server task into events on the default EventBus, where
 * subscribers of each event class receive them. onTaskSuccess posts the whole response and
 * onTaskFailed the status and message; the listener keeps no state between calls.
 */
package tech.velreto.tpdirect.api.samsungpay;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

/** Takes the card server's answer to a Samsung Pay prime request and posts it on the EventBus. */
public class SamsungPayGetPrimeResultListener implements TPDTaskListener {

    @Override
    public void onTaskSuccess(JSONObject response, TPDAPIHelper.TPDAPI tpdApi) {
        // The response JSONObject is passed on as is, not copied or parsed here.
        EventBus.getDefault().post(new SamsungPayGetPrimeSuccessEvent(response));
    }

    @Override
    public void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI tpdApi) {
        // tpdApi is dropped, so a subscriber gets only status and message and can't tell from the
        // event which API failed.
        EventBus.getDefault().post(new SamsungPayGetPrimeFailureEvent(status, message));
    }

    /**
     * Posted on success; getResult returns the same JSONObject the task delivered.
     */
    public static class SamsungPayGetPrimeSuccessEvent {
        private final JSONObject result;

        public SamsungPayGetPrimeSuccessEvent(JSONObject result) {
            this.result = result;
        }

        public JSONObject getResult() {
            return result;
        }
    }

    /**
     * Posted on failure with the task's status code and message unchanged.
     */
    public static class SamsungPayGetPrimeFailureEvent {
        private final int status;
        private final String message;

        public SamsungPayGetPrimeFailureEvent(int status, String message) {
            this.status = status;
            this.message = message;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
