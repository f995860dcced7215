/*
 * A stateless FailureCallback implementation that declares no fields of its own.
 */
package integrations;

import zendesk.android.FailureCallback;

public final class ZendeskSupportCallback implements FailureCallback {
}
