package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * GetVipMemberDisplayLink answer: the links the shop shows in the member zone.
 */
public class VipMemberDisplayLink {
    public String ReturnCode;
    public List<VipMemberDisplayLinkData> Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<VipMemberDisplayLinkData> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
