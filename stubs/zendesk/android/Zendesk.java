// Stand-in for Zendesk messaging (zendesk.android, not served here): no chat service can be
// reached, so initialize starts nothing and tells no one (the callbacks have no methods).
package zendesk.android;

import android.content.Context;

import zendesk.android.messaging.MessagingFactory;

public final class Zendesk {

    private Zendesk() {
    }

    public static void initialize(Context context, String channelKey, SuccessCallback successCallback,
            FailureCallback failureCallback, MessagingFactory messagingFactory) {
    }
}
