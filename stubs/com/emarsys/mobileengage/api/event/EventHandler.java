// Stand-in for the Emarsys SDK (com.emarsys, not served here): the app's handler of in-app and
// push events. The app's implementation declares no method, so the stand-in has none.
package com.emarsys.mobileengage.api.event;

public interface EventHandler {
}
