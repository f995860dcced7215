package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/**
 * One CRM member card level of the shop; a hidden level is not shown as the next level to reach.
 */
public class MemberCardInfo {
    public int Level;
    @SerializedName("IsHiddenLevel")
    public Boolean isHiddenLevel;
}
