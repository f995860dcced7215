/*
 * Declares one callback, refreshPoint, with no arguments or result.
 */
package com.torlanix.reward.mypoint;

public interface RewardRefreshPoint {
    void refreshPoint();
}
