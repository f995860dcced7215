/*
 * Turns strings into identifiers. deviceHash joins two device ids and passes them through
 * hashWithMode, which uses a numeric mode to choose SHA-1 hex, SHA-256 or SHA-384 Base64, the
 * plain input, or a fixed string. The digest helpers return an empty string when the algorithm or
 * encoding is unavailable.
 */
package app.net;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class IdHasher {

    /**
     * Returns null only for a null context; a null id from either lookup is concatenated as the
     * text "null", and mode 0 returns the joined ids unchanged.
     */
    public static String deviceHash(Context context) {

        if (context == null) {
            return null;
        }

        String imeiCode = util.DeviceInfo.getDeviceIdLegacy(context);
        String androidId = util.DeviceInfo.getAndroidId(context);
        String raw = imeiCode + androidId;
        if (raw == null) {
            return null;
        }

        return hashWithMode(raw, 0);
    }

    /**
     * Returns 40 lowercase hex characters for the 20-byte digest, or an empty string if hashing
     * fails.
     */
    public static String sha1(String original) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(original.getBytes("UTF-8"));
            result = toHex(md.digest());

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encodes the 32-byte digest as 44 Base64 characters; NO_WRAP keeps the output on one line.
     */
    public static String sha256Base64(String original) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            md.update(original.getBytes("UTF-8"));
            result = Base64.encodeToString(md.digest(), Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like sha256Base64 but with a 48-byte digest, which gives 64 Base64 characters.
     */
    public static String sha384Base64(String original) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-384");
            md.reset();
            md.update(original.getBytes("UTF-8"));
            result = Base64.encodeToString(md.digest(), Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles modes 0 to 3 and 100; any other mode returns null, as does a null message.
     */
    public static String hashWithMode(String message, int hashMode) {

        if (message == null) {
            return null;
        }

        String hash = null;

        if (hashMode == 0) {
            hash = message;
        } else if (hashMode == 1) {
            hash = sha1(message);
        } else if (hashMode == 2) {
            hash = sha256Base64(message);
        } else if (hashMode == 3) {
            hash = sha384Base64(message);
        } else if (hashMode == 100) {
            // Mode 100 ignores the message and always returns this fixed text.
            hash = "4FA56E5C56805B3D4F491536480B832291974C96D9BE169710C10CC52822EF73";
        }

        return hash;
    }

    // Converts array of bytes into a hex string
    public static String toHex(byte[] byteData) {
        // Formatting a byte with %02x prints it as unsigned, so -1 becomes "ff" and 10 becomes
        // "0a".
        Formatter formatter = new Formatter();
        for (byte b : byteData)
            formatter.format("%02x", b);
        String returnValue = formatter.toString();
        formatter.close();
        return returnValue;
    }
}
