/*
 * Holds one process-wide instance that keeps merchant settings (app id, app key, a production
 * flag), a device id and request-quota counters in a single private SharedPreferences file. It
 * also acts as the callback for the quota request. init or getInstance creates the instance, and
 * when no device id is stored, consumeQuota(6) sends a device request through ApiHelper. onSuccess
 * stores the server's quota limits and its c1 id, while onError reports the failure and falls back
 * to a random id. Getters read preferences on every call rather than caching, so values saved with
 * apply are visible right away.
 */
package app.renririx;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.net.Quota;
import app.net.ResponseCallback;
import util.Logger;
import util.QuotaTimer;
import util.ValueUtils;

import org.json.JSONObject;

public final class MerchantSetup implements ResponseCallback {
    /**
     * Assigned by init without locking and by getInstance under a class lock; it is the only
     * instance the rest of the code uses.
     */
    public static MerchantSetup instance = null;
    /**
     * Every preference read and write goes through this context. When it is null, editor() returns
     * null and the save methods do nothing.
     */
    public Context context;

    public MerchantSetup(Context context, String appId, String appKey, ServerType serverType) {
        // A null context leaves the object with no context and stores nothing.
        if (context == null) return;
        this.context = context;
        saveParams(appId, appKey, serverType);
    }

    /**
     * A repeat call keeps the existing instance and its original context and only overwrites the
     * stored parameters.
     */
    public static void init(Context context, String appId, String appKey, ServerType serverType) {
        ApiHelper.logMessage("init start.");
        if (context == null) return;
        if (instance == null) {
            ApiHelper.logMessage("setup start");
            instance = new MerchantSetup(context, appId, appKey, serverType);
            ApiHelper.logMessage("setup end");
        } else {
            ApiHelper.logMessage("save param start");
            instance.saveParams(appId, appKey, serverType);
            ApiHelper.logMessage("save param end");
        }
        // The random id is saved before consumeQuota, so getDeviceId inside that call returns it
        // as c1. onSuccess may replace it with the server's id.
        if (isBlank(instance.getDeviceId())) {
            ApiHelper.logMessage("save deviceId start");
            instance.saveDeviceId(instance.generateDeviceId());
            instance.consumeQuota(6);
            ApiHelper.logMessage("save deviceId end");
        }
        ApiHelper.logMessage("init end");
    }

    /**
     * A whitespace-only string counts as blank.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

    /**
     * Double-checked lazy creation from stored preferences, with defaults "0", "NA" and Sandbox.
     * Unlike init, it does not generate an id before consumeQuota, so the request may carry an
     * empty c1.
     */
    public static MerchantSetup getInstance(Context context) {
        if (instance == null) {
            synchronized (MerchantSetup.class) {
                if (instance == null) {
                    SharedPreferences sp = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                    ServerType serverType = readServerType(context);
                    // The constructor calls saveParams, so the values just read, defaults
                    // included, are written back.
                    instance = new MerchantSetup(context, sp.getString("DDCA_APP_ID", "0"), sp.getString("DDCA_APP_KEY", "NA"), serverType);
                    if (isBlank(instance.getDeviceId())) {
                        instance.consumeQuota(6);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(JSONObject responseBody) {
        // Max and period are always overwritten by the server values. Quota left and the timestamp
        // are filled only when absent, so existing counters survive; a first response with max 10
        // sets left to 10 and the timestamp to now. getString throws when a key is missing, and
        // because the device id is saved last, that can store the quota without the id.
        try {
            Quota quota = loadQuota();
            Integer max = ValueUtils.parseInteger(responseBody.getString("DDCA_QUOTA_MAX"));
            Integer period = ValueUtils.parseInteger(responseBody.getString("DDCA_QUOTA_PERIOD"));
            quota.setQuotaMax(max);
            quota.setQuotaPeriod(period);
            if (quota.getQuotaLeft() == null) quota.setQuotaLeft(max);
            if (quota.getTimestamp() == null) quota.setTimestamp(System.currentTimeMillis());
            saveQuota(quota);
            saveDeviceId(responseBody.getString("c1"));
        } catch (Exception e) {
            Logger.logError("CDMSetup", "exception occurred while doing DDCA request, e :" + Log.getStackTraceString(e));
            ApiHelper.reportError(context, e);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Any non-200 code is reported. Either way a random device id is stored if none exists
        // yet.
        if (code != 200) {
            ApiHelper.reportError(context, new Exception("Request failed: " + code + " " + message));
        }
        if (isBlank(getDeviceId())) {
            saveDeviceId(generateDeviceId());
        }
    }

    /**
     * Returns a new editor on each call, so each caller must apply its own changes.
     */
    public final SharedPreferences.Editor editor() {
        if (context == null) return null;
        return context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE).edit();
    }

    /**
     * The counters are refilled and the refill time is advanced for the current time before
     * checking. For example, left 3 becomes 2 and a request is sent. The quota is saved even when
     * no request goes out, so refill changes persist.
     */
    public void consumeQuota(int functionCode) {
        long now = System.currentTimeMillis();
        Quota quota = loadQuota();
        QuotaTimer.refill(quota, now);
        QuotaTimer.advanceRefillTime(quota, now);

        if (ValueUtils.hasQuotaLeft(quota)) {
            if (quota.getQuotaLeft() != null && quota.getQuotaLeft() >= 1) {
                quota.setQuotaLeft(quota.getQuotaLeft() - 1);
            }
            ApiHelper.sendQuotaRequest(context, getDeviceId(), functionCode, this);
        }
        saveQuota(quota);
    }

    public final void saveQuota(Quota quota) {
        // An incomplete quota is never written, which leaves previously stored values in place.
        if (quota == null || quota.isIncomplete()) return;
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putString("DDCA_QUOTA_MAX", quota.getQuotaMax().toString());
            editor.putString("DDCA_QUOTA_PERIOD", quota.getQuotaPeriod().toString());
            editor.putString("DDCA_QUOTA_LEFT", quota.getQuotaLeft().toString());
            editor.putString("DDCA_QUOTA_TIMESTAMP", quota.getTimestamp().toString());
            editor.apply();
        }
    }

    /**
     * The server type is stored as a boolean that is true only for Production, so reading it back
     * turns any other type into Sandbox.
     */
    public final void saveParams(String appId, String appKey, ServerType serverType) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putString("DDCA_APP_KEY", appKey)
                    .putString("DDCA_APP_ID", appId)
                    .putBoolean("DDCA_SERVER_TYPE", isProduction(serverType))
                    .apply();
        }
    }

    public final boolean isProduction(ServerType serverType) {
        return serverType == ServerType.Production;
    }

    /**
     * Values are stored as strings. Missing keys yield "" for the parse methods, so absent fields
     * come back as whatever they return for "".
     */
    public final Quota loadQuota() {
        SharedPreferences sp = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        Integer quotaLeft = ValueUtils.parseInteger(sp.getString("DDCA_QUOTA_LEFT", ""));
        Integer quotaMax = ValueUtils.parseInteger(sp.getString("DDCA_QUOTA_MAX", ""));
        Integer quotaPeriod = ValueUtils.parseInteger(sp.getString("DDCA_QUOTA_PERIOD", ""));
        Long quotaTimeStampLastReset = ValueUtils.parseLong(sp.getString("DDCA_QUOTA_TIMESTAMP", ""));
        return new Quota(quotaTimeStampLastReset, quotaLeft, quotaPeriod, quotaMax);
    }

    public void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putString("DDCA_DEVICE_ID", deviceId).apply();
        }
    }

    /**
     * The fixed "V014" prefix plus 60 random characters gives a 64-character id.
     */
    public String generateDeviceId() {
        return "V014" + ValueUtils.randomString(60);
    }

    public String getAppId() {
        return context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE).getString("DDCA_APP_ID", "0");
    }

    public String getAppKey() {
        return context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE).getString("DDCA_APP_KEY", "NA");
    }

    public ServerType getServerType() {
        return readServerType(context);
    }

    public static ServerType readServerType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        // A missing flag reads as false, so nothing stored means Sandbox.
        return sp.getBoolean("DDCA_SERVER_TYPE", false) ? ServerType.Production : ServerType.Sandbox;
    }

    // Prefers the id stored under TPD_C1 and falls back to the locally saved device id.
    public String getDeviceId() {
        // saveDeviceId writes only DDCA_DEVICE_ID, so any id under TPD_C1 still wins after a save.
        SharedPreferences sp = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        String deviceId = sp.getString("TPD_C1", "");
        return isBlank(deviceId) ? sp.getString("DDCA_DEVICE_ID", "") : deviceId;
    }
}
