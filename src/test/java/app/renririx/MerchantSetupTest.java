package app.renririx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device-fingerprint quota of the card SDK: each request takes one from what is left, none is
 * sent when nothing is left, and the quota refills by whole periods.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantSetupTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // offline: a quota request is answered at once with "Internet Unavailable"
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs = context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
        prefs.edit().clear().putString("DDCA_DEVICE_ID", "device-1").commit();
        MerchantSetup.instance = null;
        MerchantSetup.init(context, "1", "key", ServerType.Sandbox);
    }

    @After
    public void tearDown() {
        MerchantSetup.instance = null;
    }

    private void storeQuota(long timestamp, int left) {
        prefs.edit()
                .putString("DDCA_QUOTA_MAX", "5")
                .putString("DDCA_QUOTA_PERIOD", "60")
                .putString("DDCA_QUOTA_LEFT", String.valueOf(left))
                .putString("DDCA_QUOTA_TIMESTAMP", String.valueOf(timestamp))
                .commit();
    }

    @Test
    public void eachRequestTakesOneAndNoneIsTakenWhenNothingIsLeft() {
        storeQuota(System.currentTimeMillis(), 1);

        MerchantSetup.instance.consumeQuota(1);
        assertEquals("0", prefs.getString("DDCA_QUOTA_LEFT", null));

        MerchantSetup.instance.consumeQuota(1);
        assertEquals("0", prefs.getString("DDCA_QUOTA_LEFT", null));
        // the failed (offline) request keeps the device id
        assertEquals("device-1", MerchantSetup.instance.getDeviceId());
    }

    @Test
    public void quotaRefillsOneRequestPerWholePeriodUpToItsMaximum() {
        long lastReset = System.currentTimeMillis() - 125_000;
        storeQuota(lastReset, 0);

        // 125 s at 60 s a period give back 2; the request takes 1
        MerchantSetup.instance.consumeQuota(1);
        assertEquals("1", prefs.getString("DDCA_QUOTA_LEFT", null));
        // the next period counts from the last whole period, not from now
        assertEquals(String.valueOf(lastReset + 120_000), prefs.getString("DDCA_QUOTA_TIMESTAMP", null));

        storeQuota(System.currentTimeMillis() - 3_600_000, 0);
        MerchantSetup.instance.consumeQuota(1);
        assertEquals("4", prefs.getString("DDCA_QUOTA_LEFT", null));
    }

    @Test
    public void serverAnswerSetsTheLimitsButKeepsTheRunningCount() throws Exception {
        storeQuota(System.currentTimeMillis(), 3);

        MerchantSetup.instance.onSuccess(new JSONObject()
                .put("DDCA_QUOTA_MAX", "10")
                .put("DDCA_QUOTA_PERIOD", "30")
                .put("c1", "device-2"));

        assertEquals("10", prefs.getString("DDCA_QUOTA_MAX", null));
        assertEquals("30", prefs.getString("DDCA_QUOTA_PERIOD", null));
        assertEquals("3", prefs.getString("DDCA_QUOTA_LEFT", null));
        assertEquals("device-2", MerchantSetup.instance.getDeviceId());
    }
}
