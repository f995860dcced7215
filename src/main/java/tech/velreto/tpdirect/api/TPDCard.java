/*
 * Receives get-prime task results and turns them into calls on the card success or failure
 * callback, both optional public fields. Only the GetPrime API is handled; any other TPDAPI value
 * is logged through SDKLog and dropped. The nested enums map card brands to numeric codes and
 * authentication methods to their string values.
 */
package tech.velreto.tpdirect.api;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDCardGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.SDKLog;

public final class TPDCard implements TPDTaskListener {

    /**
     * getValue returns the assigned code, not the ordinal, and the codes do not follow declaration
     * order: JCB is 1 while Visa is 2.
     */
    public static enum CardType {
        Unknown(0),
        Visa(2),
        MasterCard(3),
        JCB(1),
        AmericanExpress(4),
        UnionPay(5);

        private int code;

        private CardType(int code) {
            this.code = code;
        }

        public int getValue() {
            return this.code;
        }
    }

    /**
     * getValue returns the string stored for each constant, e.g. Cryptogram3DS gives
     * "CRYPTOGRAM_3DS".
     */
    public static enum AuthMethod {
        PanOnly("PAN_ONLY"),
        Cryptogram3DS("CRYPTOGRAM_3DS");

        private String value;

        private AuthMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public TPDGetPrimeFailureCallback primeFailureCallback;
    public TPDCardGetPrimeSuccessCallback primeSuccessCallback;


    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI api) {
        String cardIdentifier;
        switch (api) {
            case GetPrime:
                try {
                    // card_identifier, card.prime and cardinfo are required. If any is missing or
                    // has the wrong type, the JSONException turns the response into -4 "Unknown
                    // Error".
                    cardIdentifier = result.getString("card_identifier");
                    String prime = result.getJSONObject("card").getString("prime");
                    TPDCardInfoDto cardInfo = TPDCardInfoDto.fromJson(result.getJSONObject("cardinfo"));
                    // optJSONObject gives null when merchant_reference_info is absent, so this key
                    // is optional, and that null is what fromJson receives.
                    TPDMerchantReferenceInfoDto merchantInfo = TPDMerchantReferenceInfoDto.fromJson(result.optJSONObject("merchant_reference_info"));
                    // With no success callback set, a parsed prime is dropped without any report.
                    if (primeSuccessCallback != null) {
                        primeSuccessCallback.onSuccess(prime, cardInfo, cardIdentifier, merchantInfo);
                    }
                } catch (JSONException ignored) {
                    if (primeFailureCallback != null) {
                        primeFailureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e("TPDCard", "Wrong tpdApi:" + api);
                break;
        }
    }

    @Override
    public void onTaskFailed(int code, String message, TPDAPIHelper.TPDAPI api) {
        // Errors reach primeFailureCallback only for GetPrime.
        switch (api) {
            case GetPrime:
                if (primeFailureCallback != null) {
                    primeFailureCallback.onFailure(code, message);
                }
                break;

            default:
                SDKLog.e("TPDCard", "Wrong tpdApi:" + api);
                break;
        }
    }
}
