package com.torlanix.data.model.notify;

/**
 * GetEmailNotificationSetting answer: the member's email (and SMS promotion) settings.
 */
public class EmailNotification {
    public String ReturnCode;
    public EmailNotificationData Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public EmailNotificationData getData() {
        return Data;
    }

    public String getMessagae() {
        return Message;
    }
}
