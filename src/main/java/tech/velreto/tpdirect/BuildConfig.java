package tech.velreto.tpdirect;

/** Build settings of the card SDK (the build writes no BuildConfig for it): logging is off. */
public final class BuildConfig {
    public static final Boolean ENABLE_LOG = Boolean.FALSE;

    private BuildConfig() {
    }
}
