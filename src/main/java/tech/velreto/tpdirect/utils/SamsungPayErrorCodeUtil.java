/*
 * Turns the error codes the pay app reports into constant names through one shared instance.
 */
package tech.velreto.tpdirect.utils;

/** Text for the error codes that Samsung Pay reports. */
public final class SamsungPayErrorCodeUtil {
    private static final SamsungPayErrorCodeUtil INSTANCE = new SamsungPayErrorCodeUtil();

    public static SamsungPayErrorCodeUtil getInstance() {
        return INSTANCE;
    }

    public String getMessage(int errorCode) {
        switch (errorCode) {
            case -1:
                return "ERROR_NONE";
            case -7:
                return "ERROR_USER_CANCELED";
            case -103:
                return "ERROR_SPAY_SETUP_NOT_COMPLETED";
            case -104:
                return "ERROR_SPAY_APP_NEED_TO_UPDATE";
            // Any code not listed, 0 and positive ones included, gives ERROR_UNKNOWN.
            default:
                return "ERROR_UNKNOWN";
        }
    }
}
