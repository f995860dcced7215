/*
 * Builds signed JSON requests and sends them to a backend chosen by the stored server type.
 * sendQuotaRequest checks the network and gathers device attributes into a body. It signs that
 * body with HMAC-SHA256 and puts the Base64 signature in the security-code header, next to the app
 * id and key that MerchantSetup reads from preferences, then hands everything to HttpPostTask.
 * When building the request fails, the callback gets a mapped error code and reportError posts the
 * message and stack to the client-error endpoint, signed and headed the same way.
 */
package app.renririx;

import android.content.Context;
import android.util.Base64;

import app.net.Header;
import app.net.ErrorReportTask;
import app.net.HttpPostTask;
import app.net.ResponseCallback;
import app.net.IdHasher;
import util.DeviceInfo;
import util.ValueUtils;

import java.util.LinkedList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper {
    /**
     * Only Production maps to the production base. Sandbox and every other value, including null
     * (the == tests do not throw), use the sandbox base. For example, Production gives
     * productionUrl() + "/shadow/clientError".
     */
    public static String getClientErrorUrl(ServerType serverType) {
        String path;
        if (serverType == ServerType.Sandbox) {
            path = Endpoints.sandboxUrl();
        } else if (serverType == ServerType.Production) {
            path = Endpoints.productionUrl();
        } else {
            path = Endpoints.sandboxUrl();
        }
        return path + "/shadow/clientError";
    }


    /**
     * The MAC key is the fixed prefix plus the argument. Both callers pass the package name here,
     * not the app key. Base64 flag NO_WRAP keeps the output free of line breaks.
     */
    public static String hmacBase64(String appKey, String message) {
        String merKey = "YOUR_HMAC_SECRET" + appKey;
        // String.getBytes() without a charset uses the platform default, which is UTF-8 on
        // Android, so key and message bytes depend on that encoding.
        SecretKeySpec signingKey = new SecretKeySpec(merKey.getBytes(), "HmacSHA256");
        byte[] encodedBytes = Base64.encode(hmacSha256(message.getBytes(), signingKey), Base64.NO_WRAP);
        return new String(encodedBytes);
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        // A null or empty trace gives "", so the errorStack field is still present in the report.
        if (stackTrace == null || stackTrace.length == 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            // Each frame becomes "ClassName: line " and method and file names are dropped. Two
            // frames give something like "a.B: 10 c.D: 20 ", with a trailing space. getLineNumber
            // is negative when the line is unknown or the frame is native.
            stringBuilder.append(element.getClassName() + ": " + element.getLineNumber() + " ");
        }
        return stringBuilder.toString();
    }

    /**
     * params is the Base64 HMAC of the body and travels as security-code. App id and key come from
     * the MerchantSetup preferences, so before any setup they are "0" and "NA".
     */
    public static List<Header> buildHeaders(Context context, String params) {
        List<Header> headers = new LinkedList<>();
        headers.add(new Header("Content-Type", "application/json"));
        headers.add(new Header("app-id", String.valueOf(MerchantSetup.getInstance(context).getAppId())));
        headers.add(new Header("app-key", MerchantSetup.getInstance(context).getAppKey()));
        headers.add(new Header("h2", context.getPackageName()));
        headers.add(new Header("sdk-version", "A1.0.3"));
        // The language code is read from the default locale on every call, for example "en".
        headers.add(new Header("Content-Language", java.util.Locale.getDefault().getLanguage()));
        headers.add(new Header("security-code", params));
        return headers;
    }

    /**
     * c1 is the stored device id and identifier is the IdHasher device hash. Root status is sent
     * as 1 or 0 rather than a boolean.
     */
    public static JSONObject buildRequestBody(Context context, String c1, String identifier) throws JSONException {
        JSONObject requestBody = new JSONObject();
        requestBody.put("c1",c1);
        requestBody.put("language", DeviceInfo.getLocaleTag());
        requestBody.put("isRoot", DeviceInfo.isRooted() ? 1 : 0);
        requestBody.put("osVersion", "Android " + android.os.Build.VERSION.RELEASE);
        requestBody.put("sdkVersion", "A1.0.3");
        requestBody.put("model", android.os.Build.MODEL);
        requestBody.put("identifier", identifier);
        requestBody.put("imei", DeviceInfo.getDeviceIdLegacy(context));
        JSONObject extra = new JSONObject();
        extra.put("android_id", DeviceInfo.getAndroidId(context));
        extra.put("product", android.os.Build.PRODUCT);
        extra.put("device", android.os.Build.DEVICE);
        extra.put("brand", android.os.Build.BRAND);
        extra.put("serial", DeviceInfo.getSerialNumberSafe(context));
        extra.put("manufacturer", android.os.Build.MANUFACTURER);
        extra.put("user_platform", "android");
        // getServerType only ever returns Production or Sandbox, so this field is always one of
        // those two strings.
        extra.put("server_type", MerchantSetup.getInstance(context).getServerType().equals(app.renririx.ServerType.Sandbox)?"sandbox":"production");
        requestBody.put("extra", extra);
        return requestBody;
    }

    /**
     * A null exception is ignored. Any failure while building or sending the report is caught and
     * dropped, so this method never throws into its caller.
     */
    public static void reportError(Context context, Exception e) {
        if (e == null) return;
        try {
            JSONObject json = new JSONObject();
            json.put("errorMessage", e.getMessage());
            json.put("errorStack", formatStackTrace(e.getStackTrace()));
            String body = json.toString();
            // The signature covers exactly the string that is sent as the body, keyed with the
            // package name.
            String authKey = hmacBase64(context.getPackageName(), body);
            List<Header> headers = buildHeaders(context, authKey);
            String host = getClientErrorUrl(MerchantSetup.getInstance(context).getServerType());
            ErrorReportTask task = new ErrorReportTask(headers, body, host);
            task.send();
        } catch (Exception e2) {
        }
    }

    public static void sendQuotaRequest(Context context, String c1, int code, ResponseCallback callback) {
        // The early return happens only when a callback exists. With a null callback and no
        // network, the method goes on to build and send the request.
        if (!ValueUtils.isNetworkAvailable(context) && callback != null) {
            callback.onError(-3, "Internet Unavailable");
            return;
        }
        String host = ApiHelper.getDeviceUrl(MerchantSetup.getInstance(context).getServerType());
        // The hashed device value goes into the body as identifier, separate from the c1 id.
        String localCode = IdHasher.deviceHash(context);
        try {
            JSONObject requestBody = buildRequestBody(context, c1, localCode);
            String authKey = hmacBase64(context.getPackageName(), requestBody.toString());
            List<Header> headers = buildHeaders(context, authKey);

            // code is passed through to HttpPostTask unchanged; MerchantSetup uses 6 here.
            HttpPostTask httpPostTask = new HttpPostTask(context, headers, requestBody, host, callback, code);
            httpPostTask.send();
        } catch (Exception e) {
            if (callback != null) {
                int customCode;
                String customReason;
                // A JSONException from building the body maps to 88004 and any other exception to
                // -4. The callback is told first, then the exception is reported.
                if (e instanceof JSONException) {
                    customCode = 88004;
                    customReason = "Parameter Wrong Format";
                } else {
                    customCode = -4;
                    customReason = "Unknown Error";
                }
                callback.onError(customCode, customReason);
            }
            reportError(context, e);
        }
    }

    // Logging is disabled; messages are discarded.
    public static void logMessage(String message) {
    }

    /**
     * Returns null for null data, a null key, or any failure such as an unknown algorithm or an
     * invalid key. The algorithm comes from the key spec, here HmacSHA256, which gives 32 bytes.
     */
    public static byte[] hmacSha256(byte[] data, SecretKeySpec secretKeySpec) {
        if (data == null) return null;
        if (secretKeySpec == null) return null;
        try {
            Mac mac = Mac.getInstance(secretKeySpec.getAlgorithm());
            mac.init(secretKeySpec);
            return mac.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Production and Sandbox map to their base URLs and any other constant yields "NA/device". For
     * example, Sandbox gives sandboxUrl() + "/device".
     */
    public static String getDeviceUrl(ServerType serverType) {
        String path;
        switch (serverType) {
            case Production:
                path = Endpoints.productionUrl();
                break;
            case Sandbox:
                path = Endpoints.sandboxUrl();
                break;
            default:
                path = "NA";
                break;
        }
        return path + "/device";
    }
}
