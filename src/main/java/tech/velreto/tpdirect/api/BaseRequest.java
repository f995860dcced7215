package tech.velreto.tpdirect.api;

/**
 * The app id and key with which the SDK registers the device with the card server's risk service
 * (TPDSetup.configureRba), one pair per server type. They are read from their settings (Java
 * system properties "tpdirect.rba.<sandbox|production>.app-id" / ".app-key"); none is built in.
 */
public final class BaseRequest {
    private BaseRequest() {
    }

    public static String getProductionAppId() {
        return setting("production", "app-id");
    }

    public static String getProductionAppKey() {
        return setting("production", "app-key");
    }

    public static String getSandboxAppId() {
        return setting("sandbox", "app-id");
    }

    public static String getSandboxAppKey() {
        return setting("sandbox", "app-key");
    }

    private static String setting(String serverType, String name) {
        return System.getProperty("tpdirect.rba." + serverType + "." + name, "");
    }
}
