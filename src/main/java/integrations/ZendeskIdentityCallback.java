/*
 * A stateless SuccessCallback implementation with no fields or constructor arguments.
 */
package integrations;

import zendesk.android.SuccessCallback;

public final class ZendeskIdentityCallback implements SuccessCallback {
}
