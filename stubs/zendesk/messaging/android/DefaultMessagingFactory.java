// Stand-in for Zendesk messaging (zendesk.messaging.android, not served here): the default
// messaging UI factory (no UI exists in the stand-in).
package zendesk.messaging.android;

import zendesk.android.messaging.MessagingFactory;

public class DefaultMessagingFactory implements MessagingFactory {
}
