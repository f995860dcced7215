/*
 * Each field maps a capitalised JSON key to a lower-camel name through @SerializedName, and each
 * getter returns its field unchanged.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One loyalty point transaction: its code, date, points (negative when spent or expired), where it
 * came from (occur type name) and its display texts.
 */
public class TransactionInfo {
    @SerializedName("Code")
    public String code;
    @SerializedName("Date")
    public TorlanixDate date;
    /**
     * BigDecimal holds the point amount exactly as the JSON number gives it, with no
     * floating-point rounding.
     */
    @SerializedName("Points")
    public BigDecimal points;
    /**
     * Starts as an empty string, so an answer without an OccurType key leaves it empty instead of
     * null. The other String fields have no default and stay null in that case.
     */
    @SerializedName("OccurType")
    public String occurType = "";
    @SerializedName("DisplayForOccurType")
    public String displayForOccurType;
    @SerializedName("DisplayForOrderId")
    public String displayForOrderId;
    @SerializedName("Description")
    public String description;
    @SerializedName("DisplayForOccurInfo")
    public String displayForOccurInfo;

    public String getCode() {
        return code;
    }

    public TorlanixDate getDate() {
        return date;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public String getOccurType() {
        return occurType;
    }

    public String getDisplayForOccurType() {
        return displayForOccurType;
    }

    public String getDisplayForOrderId() {
        return displayForOrderId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayForOccurInfo() {
        return displayForOccurInfo;
    }
}
