// Stand-in for Appier AIQUA (com.quantumgraph.sdk, not served here): told the answer of a
// recommendation request.
package com.quantumgraph.sdk;

import org.json.JSONObject;

public interface CompletionHandler {
    void onComplete(JSONObject response);
}
