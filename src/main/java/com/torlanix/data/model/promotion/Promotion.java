package com.torlanix.data.model.promotion;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * A shop promotion as the sidebar reads it (shop introduction's promotion list): its condition and
 * discount type and the targets (categories or sale pages) it applies to.
 */
public class Promotion {
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList;
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
}
