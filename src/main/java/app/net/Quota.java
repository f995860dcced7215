package app.net;

/**
 * The device-fingerprint request quota that the device service grants (DDCA_QUOTA_*): at most
 * [quotaMax] requests per [quotaPeriod] seconds, [quotaLeft] of them left since [timestamp]
 * (epoch millis) when the period last began. Each value is null until the service has sent it.
 */
public class Quota {
    private Long timestamp;
    private Integer quotaLeft;
    private Integer quotaPeriod;
    private Integer quotaMax;

    public Quota(Long timestamp, Integer quotaLeft, Integer quotaPeriod, Integer quotaMax) {
        this.timestamp = timestamp;
        this.quotaLeft = quotaLeft;
        this.quotaPeriod = quotaPeriod;
        this.quotaMax = quotaMax;
    }

    /** True while a value is missing: such a quota is neither stored nor counted down in time. */
    public boolean isIncomplete() {
        return timestamp == null || quotaLeft == null || quotaPeriod == null || quotaMax == null;
    }

    /** A quota the service has not limited yet (incomplete, or with no positive period). */
    public boolean isUnlimited() {
        return isIncomplete() || quotaPeriod <= 0;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getQuotaLeft() {
        return quotaLeft;
    }

    public void setQuotaLeft(Integer quotaLeft) {
        this.quotaLeft = quotaLeft;
    }

    public Integer getQuotaPeriod() {
        return quotaPeriod;
    }

    public void setQuotaPeriod(Integer quotaPeriod) {
        this.quotaPeriod = quotaPeriod;
    }

    public Integer getQuotaMax() {
        return quotaMax;
    }

    public void setQuotaMax(Integer quotaMax) {
        this.quotaMax = quotaMax;
    }
}
