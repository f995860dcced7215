/*
 * Starts prime requests. Each entry method checks connectivity, picks the production or sandbox
 * base from TPDSetup, appends an endpoint path, and hands the request to a task that reports back
 * to a TPDTaskListener. The TPDAPI value passed with every callback tells a listener shared by
 * several calls which request finished; TPDCard and TPDEasyWallet switch on it. Failures found
 * here use -3 for no network and 88004 when starting the task throws.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import tech.velreto.tpdirect.model.GetEasyWalletPrimeTask;
import tech.velreto.tpdirect.model.GetGooglePayPrimeTask;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.TPDUtil;

public class TPDAPIHelper {
    /**
     * Listeners compare against these constants in switch statements to decide where a result
     * goes, so each task must be given the constant of its own request.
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
     * Requests a GetEasyWalletPrime. When TPDUtil.isNetworkAvailable(context) is false, the listener gets -3 and no
     * request is made. Production uses TPDUrls.production(), any other server type TPDUrls.sandbox().
     */
    public static void getEasyWalletPrime(Context context, int appId, String appKey, String returnUrl, String deeplink, TPDTaskListener listener) {
        TPDAPI currentAPI = TPDAPI.GetEasyWalletPrime;
        if (!TPDUtil.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onTaskFailed(-3, "Internet Unavailable", currentAPI);
            }
            return;
        }
        // The return value is discarded; the call runs before the static getServerType is read.
        TPDSetup.getInstance(context);

        String merchantDomain = TPDSetup.getServerType().equals(
                TPDServerType.Production) ? TPDUrls.production() : TPDUrls.sandbox();
        String url = merchantDomain + "/tpc/easy-wallet/get-prime";
        // The app's own package name is sent as the third-party app id.
        String thirdPartyAppId = context.getPackageName();

        // Any exception thrown while starting the task is reported to the listener as 88004
        // instead of propagating.
        try {
            GetEasyWalletPrimeTask.execute(context, url, appId, appKey, thirdPartyAppId, returnUrl, deeplink, listener, currentAPI);
        } catch (Exception e) {
            if (listener != null) {
                listener.onTaskFailed(88004, "Parameter Wrong Format", currentAPI);
            }
        }
    }

    /**
     * Counterpart of getEasyWalletPrime for GetGooglePayPrime, with the same server selection and the 88004 error
     * code.
     */
    public static void getGooglePayPrime(Context context, int appId, String appKey, String env, TPDTaskListener listener) {
        TPDAPI currentAPI = TPDAPI.GetGooglePayPrime;
        if (!TPDUtil.isNetworkAvailable(context)&&listener!=null) {
            listener.onTaskFailed(-3,"Internet Unavailable",currentAPI);
            return;
        }
        TPDSetup.getInstance(context);

        String merchantDomain = TPDSetup.getServerType().equals(
                TPDServerType.Production) ? TPDUrls.production() : TPDUrls.sandbox();
        String url = merchantDomain+"/tpc/google-pay/get-prime";
        String thirdPartyAppId = context.getPackageName();

        try {
            // env is passed through to the task unchanged.
            GetGooglePayPrimeTask.execute(context, url, appId, appKey, thirdPartyAppId, env, listener, currentAPI);
        } catch (Exception e) {
            if(listener!=null){
                listener.onTaskFailed(88004,"Parameter Wrong Format",currentAPI);
            }
        }
    }
}
