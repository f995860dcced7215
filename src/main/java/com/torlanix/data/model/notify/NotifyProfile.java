package com.torlanix.data.model.notify;

/**
 * One app push switch of the notify profile: its NotifyProfileType name and whether it is on.
 * SettingsRepository flips switchValue in place and posts the whole profile back.
 */
public class NotifyProfile {
    public String type;
    public boolean switchValue;
}
