package app.net;

import org.json.JSONObject;

/** Receives the answer of a request to the device service (HttpPostTask). */
public interface ResponseCallback {
    void onSuccess(JSONObject responseBody);

    void onError(int code, String message);
}
