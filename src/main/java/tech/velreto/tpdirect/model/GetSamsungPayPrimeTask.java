/*
 * Wraps the payment credential and token with the app credentials into one JSON body and passes it
 * to PrimeRequest.post, whose background request answers the listener on the main thread.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/** Asks the card server for the prime of a Samsung Pay payment, from its payment credential. */
public final class GetSamsungPayPrimeTask {
    private GetSamsungPayPrimeTask() {
    }

    public static void execute(Context context, String url, int appId, String appKey, String thirdPartyAppId,
                               String paymentResponse, String tpdToken, TPDTaskListener listener,
                               TPDAPIHelper.TPDAPI api) throws JSONException {
        // paymentResponse is parsed and nested as a JSON object, so text that is not a JSON object
        // throws JSONException before anything is sent.
        JSONObject body = new JSONObject()
                .put("app_id", appId)
                .put("app_key", appKey)
                .put("third_party_app_id", thirdPartyAppId)
                .put("payment_response", new JSONObject(paymentResponse))
                .put("tpd_token", tpdToken);
        PrimeRequest.post(url, appKey, body, listener, api);
    }
}
