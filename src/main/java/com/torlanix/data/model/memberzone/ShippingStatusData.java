package com.torlanix.data.model.memberzone;

/**
 * The member's order counts by shipping state.
 */
public class ShippingStatusData {
    public int WaitingToShippingCount;
    public int ShippingFinishCount;
    public int ShippingArrivedCount;
}
