/*
 * Builds Google Pay API version 2 JSON requests from the merchant and consumer settings, checks
 * whether the device can pay, opens the payment sheet, and trades the returned gateway token for a
 * prime from the server. The expected order is checkReadyToPay, which creates and stores
 * paymentsClient, then requestPayment, which reuses that client, then handlePaymentData with the
 * PaymentData the activity receives. handlePaymentData stores the success and failure callbacks on
 * the instance, and the server's answer later arrives through onTaskSuccess or onTaskFailed, which
 * read those fields. The Wallet environment is fixed at construction from the server type TPDSetup
 * has stored.
 */
package tech.velreto.tpdirect.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.R;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDGooglePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDGooglePayListener;
import tech.velreto.tpdirect.callback.dto.TPDCardInfoDto;
import tech.velreto.tpdirect.callback.dto.TPDMerchantReferenceInfoDto;
import tech.velreto.tpdirect.exception.TPDGooglePayException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.SDKLog;

/**
 * An api for integrating Google Pay.
 */
public class TPDGooglePay implements TPDTaskListener {

    private final static String TAG = "TPDGooglePay";

    /**
     * Gateway token taken from the last PaymentData given to handlePaymentData; it is sent to the
     * server to get a prime.
     */
    public String token;
    /**
     * Stays ENVIRONMENT_TEST unless the constructor runs its full path and finds the stored server
     * type to be Production; checkReadyToPay passes it to the Wallet options.
     */
    public int environment = WalletConstants.ENVIRONMENT_TEST;
    public Activity activity;
    public Context context;
    /**
     * Both callbacks are set only by handlePaymentData and read when the server answers, so a
     * later handlePaymentData call redirects the answer of an earlier one that is still pending.
     */
    public TPDGooglePayGetPrimeSuccessCallback successCallback;
    public TPDGetPrimeFailureCallback failureCallback;
    public TPDMerchant merchant;
    public TPDConsumer consumer;
    /**
     * Created by checkReadyToPay and reused by requestPayment; it stays null until checkReadyToPay
     * gets past building its request.
     */
    public PaymentsClient paymentsClient;

    /**
     * Constructs a TPDGooglePay object.
     *
     * @param activity The activity that shows the Google Pay sheet.
     * @param merchant The merchant settings.
     * @param consumer The consumer settings.
     */
    public TPDGooglePay(Activity activity, TPDMerchant merchant, TPDConsumer consumer) {
        // If any argument is null the constructor returns at once and leaves every field at its
        // default, including a null context, merchant and consumer.
        if ((activity == null) || (merchant == null) || (consumer == null)) {
            Log.e(TAG, "Incomplete parameters for TPDGooglePay constructor.");
            return;
        }
        this.merchant = merchant;
        this.consumer = consumer;
        // TPDSetup.getServerType reads the static TPDSetup.context, so TPDSetup must already hold
        // a context, for example from TPDSetup.init, before this line runs.
        environment = (TPDSetup.getServerType().equals(TPDServerType.Production)) ?
                WalletConstants.ENVIRONMENT_PRODUCTION :
                WalletConstants.ENVIRONMENT_TEST;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // Init TPDSetup to setup RBA configuration
        TPDSetup.getInstance(this.context);
    }

    /**
     * This method handles responses from server.
     *
     * @param response The server response.
     * @param tpdApi   Handles response of which api.
     */
    @Override
    public void onTaskSuccess(final JSONObject response, final TPDAPIHelper.TPDAPI tpdApi) {
        // Only GetGooglePayPrime is handled; any other API value is just logged and no callback is
        // called.
        switch (tpdApi) {
            case GetGooglePayPrime:
                try {
                    // prime and card_info are required, so a missing one throws JSONException and
                    // the failure callback gets -4; merchant_reference_info is read with
                    // optJSONObject, which gives null when the key is absent instead of throwing.
                    String prime = response.getString("prime");
                    TPDCardInfoDto tpdCardInfoDto =
                        TPDCardInfoDto.fromJson(response.getJSONObject("card_info"));
                    TPDMerchantReferenceInfoDto tpdMerchantReferenceInfoDto =
                        TPDMerchantReferenceInfoDto.fromJson(response.optJSONObject("merchant_reference_info"));
                    if (successCallback != null) {
                        successCallback.onSuccess(prime, tpdCardInfoDto, tpdMerchantReferenceInfoDto);
                    }
                } catch (JSONException e) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e(TAG, "Wrong tpdApi:" + tpdApi);
                break;
        }
    }

    /**
     * This method handles fail response from server.
     *
     * @param status  The error status.
     * @param message The error message.
     * @param tpdApi  Handles response of which api.
     */
    @Override
    public void onTaskFailed(
        final int status, final String message, final TPDAPIHelper.TPDAPI tpdApi) {
        // The server's status and message are passed through unchanged; nothing is retried.
        switch (tpdApi) {
            case GetGooglePayPrime:
                if (failureCallback != null) {
                    failureCallback.onFailure(status, message);
                }
                break;
            default:
                SDKLog.e(TAG, "Wrong tpdApi:" + tpdApi);
                break;
        }
    }

    /**
     * Builds the full request JSON: the CARD method from buildCardPaymentMethod plus the gateway
     * tokenization spec, the transaction totals, the merchant name and the consumer's
     * requirements, then parses it with PaymentDataRequest.fromJson. It throws
     * TPDGooglePayException when the merchant has no auth methods, and needs context and merchant
     * set by the constructor.
     */
    public final PaymentDataRequest createPaymentDataRequest(TransactionInfo transactionInfo)
        throws Exception {
        JSONObject tokenizationSpecification = new JSONObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
        tokenizationSpecification.put("parameters", new JSONObject()
            .put("gateway", context.getString(R.string.gateway_processor_name))
            .put("gatewayMerchantId", "tappay"));
        JSONObject cardPaymentMethod = buildCardPaymentMethod();
        // The tokenization spec is added here, after buildCardPaymentMethod, so that method's
        // output alone, as checkReadyToPay uses it, carries no tokenization data.
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
        JSONObject paymentDataRequest = buildBaseRequest();
        paymentDataRequest.put("allowedPaymentMethods", new JSONArray()
            .put(cardPaymentMethod));
        JSONObject transactionJsonObj = new JSONObject();
        transactionJsonObj.put("totalPrice", transactionInfo.getTotalPrice());
        // The integer status from TransactionInfo is turned into the string form by toPriceStatus.
        transactionJsonObj.put("totalPriceStatus",
            toPriceStatus(transactionInfo.getTotalPriceStatus()));
        transactionJsonObj.put("currencyCode", transactionInfo.getCurrencyCode());
        paymentDataRequest.put("transactionInfo", transactionJsonObj);
        paymentDataRequest.put("merchantInfo", new JSONObject()
            .put("merchantName", merchant.getMerchantName()));
        // emailRequired is always written, true or false; the shipping keys are written only when
        // a shipping address is required, with phoneNumberRequired nested under
        // shippingAddressParameters.
        paymentDataRequest.put("emailRequired", consumer.isEmailRequired());
        if (consumer.isShippingAddressRequired()) {
            paymentDataRequest.put("shippingAddressRequired", true);
            JSONObject addressParameters = new JSONObject();
            addressParameters.put("phoneNumberRequired", consumer.isPhoneNumberRequired());
            paymentDataRequest.put("shippingAddressParameters", addressParameters);
        }
        return PaymentDataRequest.fromJson(paymentDataRequest.toString());
    }

    /**
     * Maps 2 to ESTIMATED and 1 to NOT_CURRENTLY_KNOWN; every other value, for example 3 or 0,
     * falls through to FINAL.
     */
    public final String toPriceStatus(int status) {
        switch (status) {
            case 2:
                return "ESTIMATED";
            case 1:
                return "NOT_CURRENTLY_KNOWN";
            default:
                return "FINAL";
        }
    }

    /**
     * Maps each card type's value to a network name: 1 JCB, 2 VISA, 3 MASTERCARD, 4 AMEX; other
     * values are skipped. The set drops duplicates, so VISA, VISA, JCB gives two entries, and its
     * iteration order need not match the input. The array must be non-null.
     */
    public final HashSet<String> getAllowedCardNetworks(TPDCard.CardType[] cardTypes) {
        HashSet<String> cardNetworks = new HashSet<String>();
        for (int i = 0 ; i < cardTypes.length ; i++) {
            switch (cardTypes[i].getValue()) {
                case 1:
                    cardNetworks.add("JCB");
                    break;
                case 2:
                    cardNetworks.add("VISA");
                    break;
                case 3:
                    cardNetworks.add("MASTERCARD");
                    break;
                case 4:
                    cardNetworks.add("AMEX");
                    break;
                default:
                    break;
            }
        }
        return cardNetworks;
    }

    /**
     * Copies each auth method's value into a JSON array in input order, keeping duplicates; an
     * empty input gives an empty array.
     */
    public final JSONArray getAllowedAuthMethods(TPDCard.AuthMethod[] authMethods) {
        JSONArray jsonArray = new JSONArray();
        for (TPDCard.AuthMethod authMethod: authMethods) {
            jsonArray.put(authMethod.getValue());
        }

        return jsonArray;
    }

    /**
     * Builds the CARD entry of allowedPaymentMethods from the merchant's networks and auth
     * methods, without tokenization data. Auth methods must be present: null or empty throws
     * TPDGooglePayException, which checkReadyToPay reports to its listener. Networks are not
     * checked, so card types that map to no name give an empty allowedCardNetworks array.
     */
    public final JSONObject buildCardPaymentMethod()
        throws JSONException, TPDGooglePayException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");
        JSONArray allowedCardNetworks = new JSONArray();
        HashSet<String> cardNetworks = getAllowedCardNetworks(merchant.getSupportedNetworks());
        for (String cardNetwork: cardNetworks) {
            allowedCardNetworks.put(cardNetwork);
        }
        JSONArray allowedAuthMethods = new JSONArray();
        if ((merchant.getSupportedAuthMethods() != null) && (merchant.getSupportedAuthMethods().length > 0)) {
            allowedAuthMethods = getAllowedAuthMethods(merchant.getSupportedAuthMethods());
        } else {
            throw new TPDGooglePayException("Auth methods cannot be null or empty.");
        }
        cardPaymentMethod.put("parameters", new JSONObject()
            .put("allowedAuthMethods", allowedAuthMethods)
            .put("allowedCardNetworks", allowedCardNetworks)
        );

        return cardPaymentMethod;
    }

    /**
     * Version fields shared by the readiness request and the payment request; each call returns a
     * new object, so callers can add keys to it freely.
     */
    public final JSONObject buildBaseRequest() throws JSONException {
        JSONObject baseRequest = new JSONObject();
        baseRequest.put("apiVersion", 2);
        baseRequest.put("apiVersionMinor", 0);

        return baseRequest;
    }

    /**
     * This method handles payment data.
     *
     * @param paymentData The data returns from Google Pay.
     * @param callback Receives callbacks from TPDGooglePay.
     * @param failureCallback Failure callback function for User to get prime.
     */
    public void handlePaymentData(
        PaymentData paymentData,
        TPDGooglePayGetPrimeSuccessCallback callback,
        TPDGetPrimeFailureCallback failureCallback) {
        // The callbacks are stored first, so both the null-data error below and the later server
        // answer in onTaskSuccess or onTaskFailed reach the same pair.
        try {
            successCallback = callback;
            this.failureCallback = failureCallback;
            if (paymentData == null) {
                if (failureCallback != null) {
                    // A null PaymentData reports code 88009, and no server call is made.
                    failureCallback.onFailure(
                        88009,
                        "Can not obtain payment data.");
                }
            } else {
                // The gateway token sits at paymentMethodData.tokenizationData.token; if any part
                // is missing the failure callback is called.
                token = (new JSONObject(paymentData.toJson()))
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token");
                // Get prime
                TPDAPIHelper.getGooglePayPrime(
                    context,
                    TPDSetup.getInstance(context).getAppId(),
                    TPDSetup.getInstance(context).getAppKey(),
                    token,
                    this);
            }
        } catch (Exception e) {
            // Any exception from parsing the PaymentData or from starting the request ends here as
            // -4 with "Unknown Error".
            if (failureCallback != null) {
                failureCallback.onFailure(-4, "Unknown Error");
            }
        }
    }

    /**
     * Before you perform the check, call the
     * {@link com.google.android.gms.wallet.PaymentsClient#isReadyToPay(IsReadyToPayRequest)}
     * method to determine whether Google Pay can process payments using your API.
     *
     * @param listener Returns the result of the readyToPay check.
     */
    public void checkReadyToPay(final TPDGooglePayListener listener) {
        // With no listener there is nowhere to report a result, so nothing is checked.
        if (listener == null) {
            return;
        }
        try {
            // The readiness request carries only the version fields and the CARD method, with no
            // tokenization or transaction data.
            JSONObject isReadyToPayRequest = buildBaseRequest();
            isReadyToPayRequest.put("allowedPaymentMethods", new JSONArray()
                .put(buildCardPaymentMethod()));
            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(
                isReadyToPayRequest.toString());
            if (request == null) {
                return;
            }
            // The client is stored in the field because requestPayment uses it later; it is
            // rebuilt on each check with the environment chosen in the constructor.
            paymentsClient = Wallet.getPaymentsClient(
                activity,
                new Wallet.WalletOptions.Builder()
                    .setEnvironment(environment)
                    .build());
            paymentsClient.isReadyToPay(request).addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        try {
                            // getResult rethrows a failed task's cause as ApiException, and the
                            // catch below turns its status code into a readable string for the
                            // listener; a successful check always reports an empty message.
                            boolean result = task.getResult(ApiException.class); 
                            if (result) {
                                listener.onReadyToPayChecked(result, "");
                            } else {
                                listener.onReadyToPayChecked(false, "");
                            }
                        } catch (ApiException exception) {
                            listener.onReadyToPayChecked(
                                false,
                                CommonStatusCodes.getStatusCodeString(exception.getStatusCode()));
                        }
                    }
                });
        } catch (TPDGooglePayException e) {
            // Raised by buildCardPaymentMethod when auth methods are missing; its message goes to
            // the listener together with false.
            listener.onReadyToPayChecked(false, e.getMessage());
        } catch (Exception e) {}
    }

    /**
     * This method requests user payment.
     *
     * @param transactionInfo Includes currencyCode, totalPriceStatus, totalPrice.
     * @param loadPaymentDataRequestCode Google Pay loadPaymentDataRequestCode.
     */
    public void requestPayment(TransactionInfo transactionInfo, int loadPaymentDataRequestCode) {
        try {
            // Uses the paymentsClient made by checkReadyToPay; if that never ran, the exception is
            // logged and no payment sheet appears.
            PaymentDataRequest paymentDataRequest = createPaymentDataRequest(transactionInfo);
            // resolveTask shows the Google Pay sheet and delivers the outcome to the activity's
            // onActivityResult under loadPaymentDataRequestCode; the PaymentData from there can
            // then be passed to handlePaymentData.
            if (paymentDataRequest != null) {
                Task<PaymentData> paymentDataTask =
                    paymentsClient.loadPaymentData(paymentDataRequest);
                AutoResolveHelper.resolveTask(
                    paymentDataTask, activity, loadPaymentDataRequestCode);
            }
        } catch (TPDGooglePayException e) {
            // Missing auth methods are only logged on this path; no callback or listener is told.
            Log.e(TAG, e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Payment request failed.", e);
        }
    }
}
