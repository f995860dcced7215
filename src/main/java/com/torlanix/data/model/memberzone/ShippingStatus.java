package com.torlanix.data.model.memberzone;

/**
 * GetShippingStatusForUser answer: how many of the member's orders wait for, are in and have
 * finished shipping.
 */
public class ShippingStatus {
    public String ReturnCode;
    public ShippingStatusData Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ShippingStatusData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
