/*
 * onSuccess wraps the device's Samsung Pay status code and its extra Bundle in a
 * SamsungPayStatusEvent and posts it on the default EventBus, where a subscriber picks it up;
 * nothing is kept here.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.os.Bundle;

import tech.velreto.tpdirect.utils.eventbus.EventBus;

/** Takes the Samsung Pay status of the device and posts it on the EventBus. */
public class SamsungPayStatusListener {

    public void onSuccess(int status, Bundle data) {
        EventBus.getDefault().post(new SamsungPayStatusEvent(status, data));
    }

    public static class SamsungPayStatusEvent {
        private final int status;
        /**
         * The Bundle is held by reference, so the subscriber reads the same object the caller
         * passed.
         */
        private final Bundle data;

        public SamsungPayStatusEvent(int status, Bundle data) {
            this.status = status;
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public Bundle getData() {
            return data;
        }
    }
}
