package config;

/** Whether the card SDK's device service writes its log (util.Logger): off. */
public final class LogConfig {
    public static Boolean enabled = Boolean.FALSE;

    private LogConfig() {
    }
}
