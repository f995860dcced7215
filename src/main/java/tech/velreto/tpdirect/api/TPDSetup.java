/*
 * Keeps the merchant app id, app key and server type in the private shared preferences file
 * "tech.velreto.tpdirect" and configures the RBA layer from them. One static instance and one
 * static context are shared across the process; init creates or updates the instance, and
 * getInstance rebuilds it from stored values when none exists. getServerType, getAppId and
 * getAppKey read the preferences anew on each call instead of caching, so they reflect the last
 * saved config. Each save path also calls configureRba, which picks fixed BaseRequest credentials
 * for the chosen server type and passes them to MerchantSetup.init.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.renririx.ServerType;
import app.renririx.MerchantSetup;

/**
 * An api for integrating TPDirect.
 */
public final class TPDSetup {

    /**
     * Replaced by every getInstance call and by the constructor; all preference reads go through
     * it, so it must be non-null before any getter runs.
     */
    public static Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    /**
     * Created once by init or getInstance and then reused; later init calls only rewrite its
     * stored config.
     */
    public static TPDSetup instance;

    public TPDSetup(Context context, TPDServerType serverType, int appId, String appKey) {
        // A null context stops construction before anything is saved or configured.
        if (context == null) {
            return;
        }
        TPDSetup.context = context;
        saveConfig(serverType, appId, appKey);
        configureRba(serverType);
    }

    /**
     * Initializes merchant id and app key
     *
     * @param context    The context of current execution state.
     * @param merchantId The merchant's app id.
     * @param appKey     The merchant's app key.
     * @param serverType To decide production or sandbox server.
     */
    public static void init(
        Context context, int merchantId, String appKey, final TPDServerType serverType) {
        // A second init keeps the same instance but saves the new values and reconfigures RBA, so
        // switching from Sandbox to Production takes effect for later getters.
        if (instance == null) {
            instance = new TPDSetup(context, serverType, merchantId, appKey);
        } else {
            instance.saveConfig(serverType, merchantId, appKey);
            instance.configureRba(serverType);
        }
    }

    /**
     * Gets instance of TPDSetup.
     *
     * @param context The context of current execution state.
     *
     * @return TPDSetup
     */
    public static TPDSetup getInstance(Context context) {
        // The context is replaced before the null check, so even a call that finds an existing
        // instance redirects later preference reads to this context.
        TPDSetup.context = context;
        if (instance == null) {
            synchronized (TPDSetup.class) {
                if (instance == null) {
                    SharedPreferences sharedPrefs = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
                    // With nothing saved yet this gives Sandbox, app id 0 and key "NA", and the
                    // constructor writes those defaults back to preferences.
                    instance = new TPDSetup(context, getServerType(), sharedPrefs.getInt("TPD_APP_ID", 0), sharedPrefs.getString("TPD_APP_KEY", "NA"));
                }
            }
        }
        return instance;
    }

    public static TPDServerType getServerType() {
        // A missing flag reads as false, so Sandbox is the default.
        boolean isProduction = TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getBoolean("TPD_SERVER_TYPE", false);
        return isProduction ? TPDServerType.Production : TPDServerType.Sandbox;
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so
     * getAppId and getAppKey see the new values right away.
     */
    public final void saveConfig(TPDServerType serverType, int merchantId, String appKey) {
        sharedPreferences = TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putBoolean("TPD_SERVER_TYPE", isProduction(serverType))
            .putInt("TPD_APP_ID", merchantId)
            .putString("TPD_APP_KEY", appKey)
            .apply();
    }

    public final boolean isProduction(final TPDServerType serverType) {
        // Only Production gives true; Sandbox or null give false.
        return (serverType == TPDServerType.Production) ? true : false;
    }

    /**
     * Gets app id.
     *
     * @return App id.
     */
    public int getAppId() {
        return TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getInt("TPD_APP_ID", 0);
    }

    /**
     * Gets app key.
     *
     * @return App key.
     */
    public String getAppKey() {
        return TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getString("TPD_APP_KEY", "NA");
    }

    /**
     * Save cs key.
     */
    public void saveCsKey(final String val) {
        // Stores the key taken from a Line Pay prime answer under TPD_CS_KEY, replacing any
        // earlier one.
        sharedPreferences = TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("TPD_CS_KEY", val).apply();
    }

    /**
     * Configure RBA environment
     */
    public final void configureRba(TPDServerType serverType) {
        boolean isProduction = (serverType == TPDServerType.Production) ? true : false;
        // The RBA app id and key come from BaseRequest for the chosen server, not from the
        // merchant values that saveConfig stored.
        String appId = isProduction ? BaseRequest.getProductionAppId() : BaseRequest.getSandboxAppId();
        String appKey = isProduction ? BaseRequest.getProductionAppKey() : BaseRequest.getSandboxAppKey();
        ServerType rbaServerType = isProduction ? ServerType.Production : ServerType.Sandbox;
        sharedPreferences = TPDSetup.context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("TPD_RBA_APP_ID", appId)
            .putString("TPD_RBA_APP_KEY", appKey);
        // MerchantSetup.init runs before the editor's apply, so the RBA keys reach the preferences
        // only after it returns.
        MerchantSetup.init(TPDSetup.context, appId, appKey, rbaServerType);
        editor.apply();
    }
}
