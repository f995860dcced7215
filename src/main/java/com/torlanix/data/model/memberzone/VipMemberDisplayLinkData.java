package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One member-zone link: its group (what it opens), text, order, and the sections it is toggled on for.
 */
public class VipMemberDisplayLinkData {
    @SerializedName("GroupName")
    public String groupName;
    @SerializedName("DisplayText")
    public String displayText;
    @SerializedName("Sort")
    public int sort;
    @SerializedName("IsEnable")
    public boolean isEnable;
    @SerializedName("PositionToggles")
    public List<String> positionToggles;
    @SerializedName("SectionPositionToggles")
    public List<String> sectionPositionToggles;
}
