package com.torlanix.data.model.notify;

import java.util.ArrayList;
import java.util.List;

/**
 * GetAllAppProfileDataV2 answer, and the body UpdateAppProfileDataV2 posts back after a switch
 * has been changed in APPPushProfileList.
 */
public class NotifyProfileReturnCode {
    public String ReturnCode;
    public ProfileData Data;
    public String Message;

    public static class ProfileData {
        public List<NotifyProfile> APPPushProfileList = new ArrayList<>();
    }
}
