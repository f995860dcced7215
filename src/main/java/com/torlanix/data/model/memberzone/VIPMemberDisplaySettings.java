package com.torlanix.data.model.memberzone;

/**
 * GetVIPMemberDisplaySettings answer: its code, message and the shop's member-zone display settings.
 */
public class VIPMemberDisplaySettings {
    public String ReturnCode;
    public VIPMemberDisplaySettingsData Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public VIPMemberDisplaySettingsData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
