// Stand-in for Zendesk messaging (zendesk.android, not served here): what builds the messaging UI.
package zendesk.android.messaging;

public interface MessagingFactory {
}
