package com.torlanix.data.model.notify;

/**
 * UpdateVipMemberEmailNotification answer; API0002 carries a message for the member.
 */
public class UpdateEmailNotification {
    public String ReturnCode;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessagae() {
        return Message;
    }
}
