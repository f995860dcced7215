package com.torlanix.data.model.memberzone;

/**
 * GetTotalBalancePoint answer: its code, message and the member's points.
 */
public class TotalBalancePointReturnCode {
    public String ReturnCode;
    public TotalBalancePointData Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public TotalBalancePointData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
