package com.torlanix.data.model.memberzone;

/**
 * GetCrmShopMemberCardInfo answer: the shop's CRM member cards (levels) and their settings.
 */
public class CrmShopMemberCard {
    public String ReturnCode;
    public CrmShopMemberCardData Data;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmShopMemberCardData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
