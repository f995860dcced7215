package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * The shop's CRM member cards, one a level, and the page that describes them.
 */
public class CrmShopMemberCardData {
    public List<MemberCardInfo> MemberCardList;
    public MemberCardSetting MemberCardSetting;

    /** Where the member card levels are described. */
    public static class MemberCardSetting {
        public String CustomInfoPageUrl;
    }
}
