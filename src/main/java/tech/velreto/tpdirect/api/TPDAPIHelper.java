package tech.velreto.tpdirect.api;

import android.content.Context;

import tech.velreto.tpdirect.model.GetEasyWalletPrimeTask;
import tech.velreto.tpdirect.model.GetGooglePayPrimeTask;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.TPDUtil;

public class TPDAPIHelper {
    /**
     * Tags each request, so a listener shared by several requests can route a result or error by
     * its API value.
     */
    public enum TPDAPI {
        GetPrime,
        GetCcvPrime,
        
        GetGooglePayPrime,
        GetLinePayPrime,
        GetSamsungPayPrime,
        GetJkoPayPrime,
        GetEasyWalletPrime,
        GetAtomePayPrime,
        GetPiWalletPrime,
        GetPlusPayPrime,

        ConfirmLinePay,
        ConfirmJkoPay,
        ConfirmEasyWallet,
        ConfirmAtomePay,
        ConfirmPiWallet,
        ConfirmPlusPay,
    }

    /**
     * Requests a GetEasyWalletPrime. When TPDUtil.a(context) is false, the listener gets -3 and no
     * request is made. Production uses TPDUrls.a, any other server type TPDUrls.b.
     */
    public static void a(Context context, int appId, String appKey, String returnUrl, String deeplink, TPDTaskListener listener) {
        TPDAPI currentAPI = TPDAPI.GetEasyWalletPrime;
        if (!TPDUtil.a(context)) {
            if (listener != null) {
                listener.b(-3, "Internet Unavailable", currentAPI);
            }
            return;
        }
        TPDSetup.f(context);

        String merchantDomain = TPDSetup.g().equals(
                TPDServerType.Production) ? TPDUrls.a : TPDUrls.b;
        String url = merchantDomain + "/tpc/easy-wallet/get-prime";
        String thirdPartyAppId = context.getPackageName();

        // Any exception from building or starting the task is reported to the listener as 88004.
        try {
            GetEasyWalletPrimeTask.a(context, url, appId, appKey, thirdPartyAppId, returnUrl, deeplink, listener, currentAPI);
        } catch (Exception e) {
            if (listener != null) {
                listener.b(88004, "Parameter Wrong Format", currentAPI);
            }
        }
    }

    /**
     * Counterpart of a for GetGooglePayPrime, with the same server selection and the 88004 error
     * code.
     */
    public static void b(Context context, int appId, String appKey, String env, TPDTaskListener listener) {
        TPDAPI currentAPI = TPDAPI.GetGooglePayPrime;
        if (!TPDUtil.a(context)&&listener!=null) {
            listener.b(-3,"Internet Unavailable",currentAPI);
            return;
        }
        TPDSetup.f(context);

        String merchantDomain = TPDSetup.g().equals(
                TPDServerType.Production) ? TPDUrls.a : TPDUrls.b;
        String url = merchantDomain+"/tpc/google-pay/get-prime";
        String thirdPartyAppId = context.getPackageName();

        try {
            GetGooglePayPrimeTask.a(context, url, appId, appKey, thirdPartyAppId, env, listener, currentAPI);
        } catch (Exception e) {
            if(listener!=null){
                listener.b(88004,"Parameter Wrong Format",currentAPI);
            }
        }
    }
}
