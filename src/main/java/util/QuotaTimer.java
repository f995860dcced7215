package util;

import app.net.Quota;

/**
 * Token refill for a Quota. Times are milliseconds, and unlimited quotas are never touched.
 */
public class QuotaTimer {

    /**
     * Refill any quotas that have been elapsed.
     */
    public static void refill(Quota q, long now) {
        // If the quota is unlimited, we don't need to refill anything!
        if (q.isUnlimited()) {
            return;
        }

        // If the last refill time is in the future, don't try to refill tokens.
        if (q.getTimestamp() > now ) {
            return;
        }

        // Discard a negative count so that it doesn't roll over.
        if (q.getQuotaLeft() < 0) {
            q.setQuotaLeft(0);
        }

        // getQuotaPeriod must be positive, since zero makes the division throw. E.g.
        // last refill 0, now 125000, interval 60 gives 125 s and 2 tokens, capped at getQuotaMax.
        long elapsed_time = (now - q.getTimestamp()) / 1000;
        int further_refill = (int) (elapsed_time / q.getQuotaPeriod());
        int returned_quota = q.getQuotaLeft() + further_refill;
        if (returned_quota >= q.getQuotaMax()) {
            returned_quota = q.getQuotaMax();
        }

        q.setQuotaLeft(returned_quota);
    }

    /**
     * Based on the amount of time we had until the next refill event, advance the last
     * refill time to be the time that the last refill possibly could have been.
     */
    public static void advanceRefillTime(Quota q, long now) {
        // If the quota is unlimited, we don't need to refill anything!
        if (q.isUnlimited()) {
            return;
        }

        Long new_refill_time;

        // If the last refill time is in the future, use the current time as the refill
        // time.
        if (q.getTimestamp() > now) {
            new_refill_time = now;
        } else {
            // Move forward by the whole refill intervals that have passed.
            long further_refill = (now - q.getTimestamp()) / 1000 / q.getQuotaPeriod() * q.getQuotaPeriod() * 1000;
            // Rounds down to whole intervals. With the same numbers the time moves to 120000, so
            // the 5 leftover seconds count toward the next refill.
            new_refill_time = q.getTimestamp() + further_refill;
        }

        q.setTimestamp(new_refill_time);
    }
}
