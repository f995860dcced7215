package com.torlanix.data.model.referee;

/**
 * GetIsHasReferee answer: whether this device or member has a referring store employee, and who.
 */
public class IsHasRefereeInfo {
    public String ReturnCode;
    public HasRefereeInfo Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public HasRefereeInfo getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
