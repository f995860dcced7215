/*
 * Gathers device facts: a telephony device id, the hardware serial, the secure Android id, a
 * language-country tag, and a root guess. The id and serial getters read values only when
 * READ_PHONE_STATE is granted, and otherwise return the fallback passed in. The wrapper methods
 * pass "" and swallow exceptions, so callers get an empty string instead of a failure. isRooted
 * combines four checks with short-circuit ||, so the build-tag test runs first and the shell
 * command runs only if every earlier check fails. Logger.debugLog only reads a flag, so the debug
 * calls here print nothing.
 */
package util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceInfo {
    @SuppressLint("MissingPermission")
    public static String getDeviceIdLegacy(Context context) {
        String deviceId = "";
        try {
            Logger.debugLog("DeviceUtil", "API >= 26 (Android Marshmallow)");
            // Any exception from the lookup leaves the "" result in place.
            deviceId = getDeviceId(context, deviceId);
        } catch (Exception e) {
            // Falls through and returns blank string
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getSerialNumber(Context context, String serialNumber) {
        // Without the permission, the caller's serialNumber is returned unchanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            serialNumber = Build.getSerial();
            Logger.debugLog("DeviceUtil", "serial =" + serialNumber);
        }
        return serialNumber;
    }

    public static String getSerialNumberSafe(Context context) {
        String serialNumber = "";
        try {
            Logger.debugLog("DeviceUtil", "API >= 28 (Android Pie)");
            serialNumber = getSerialNumber(context, serialNumber);
        } catch (Exception e) {
            // Falls through and returns blank string
        }
        return serialNumber;
    }

    public static String getAndroidId(Context context) {
        try {
            return android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Falls through and returns blank string
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(23)
    public static String getDeviceId(Context context, String deviceId) {
        // deviceId is the fallback; it is returned as given when the permission is missing or no
        // TelephonyManager is available.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        }
        return deviceId;
    }

    // Directories searched for root-related binaries
    public static String[] suSearchPaths = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/",
            "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/",
            "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/",
            "/system/app/Superuser.apk", "/cache", "/data", "/dev"
    };

    public static boolean isSuInstalled() {
        return isBinaryPresent("su");
    }

    public static boolean isBusyboxInstalled() {
        return isBinaryPresent("busybox");
    }

    /**
     * Joins each directory with the name and returns true at the first path that exists. For "su"
     * it checks /data/local/su, then /data/local/bin/su, and so on down the list.
     */
    public static boolean isBinaryPresent(String binaryName) {
        for (String path : suSearchPaths) {
            if (new File(path, binaryName).exists())
                return true;
        }
        return false;
    }

    // Asks "which su" whether an su binary is on the path
    public static boolean isSuAvailableViaShell() {
        Process process = null;
        try {
            // Runs which by its absolute path. If that binary is missing, exec throws and the
            // method returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String result = in.readLine();
            // Any first line of output counts as found, while no output gives null and so false.
            boolean su = result != null;
            // The child process is destroyed on both the success path and the exception path.
            process.destroy();
            return su;
        } catch (Exception e) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }

    public static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains is called.
        return (buildTags != null)
                && (buildTags.contains("test-keys"));
    }

    public static String getLocaleTag() {
        // Joins language and country with a hyphen. For example, en_US gives "en-US", and a locale
        // with no country gives "en-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    public static Boolean isRooted() {
        return hasTestKeys()
                || isSuInstalled()
                || isBusyboxInstalled()
                || isSuAvailableViaShell();
    }
}
