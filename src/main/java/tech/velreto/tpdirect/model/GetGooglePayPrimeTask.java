package tech.velreto.tpdirect.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/** Asks the card server for the prime of a Google Pay payment, from the token Google Pay gave. */
public final class GetGooglePayPrimeTask {
    private GetGooglePayPrimeTask() {
    }

    public static void execute(Context context, String url, int appId, String appKey, String thirdPartyAppId,
                               String googlePayToken, TPDTaskListener listener,
                               TPDAPIHelper.TPDAPI api) throws JSONException {
        JSONObject body = new JSONObject()
                .put("app_id", appId)
                .put("app_key", appKey)
                .put("third_party_app_id", thirdPartyAppId)
                .put("google_pay_token", googlePayToken);
        PrimeRequest.post(url, appKey, body, listener, api);
    }
}
