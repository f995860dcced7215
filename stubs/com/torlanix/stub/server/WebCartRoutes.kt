// Part of the stand-in shop server (see ShopServer): the shop's tracking collector (TrackService's GET
// /collect on the tracking domain), which the app's own tracker (TorlaNixTracker) sends its events to, the web
// cart's tracking receivers among them; each event's query (evtn: its name, evtkN/evtvsN...: its values) is kept
// in ShopState.trackedEvents.
package com.torlanix.stub.server

class WebCartRoutes(private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/collect") { collect(it) },
    )

    private fun collect(request: Request): Reply {
        synchronized(state.trackedEvents) { state.trackedEvents.add(request.query) }
        return Reply(200, null, raw = "", contentType = "text/plain; charset=utf-8")
    }
}
