// Stand-in for Zendesk messaging (zendesk.android, not served here): the success callback of
// Zendesk.initialize. The app's implementation declares no method, so the stand-in has none.
package zendesk.android;

public interface SuccessCallback {
}
