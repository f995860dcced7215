/*
 * Gson fills the three private fields from the PointsPayId, PairsPrice and PairsPoints keys; the
 * class offers getters only, and a missing key leaves 0 or null.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One points-plus-cash price of a sale page.
 */
public class PointsPayPairs implements Serializable {
    @SerializedName("PointsPayId")
    private int pointsPayId;
    @SerializedName("PairsPrice")
    private BigDecimal pairsPrice;
    @SerializedName("PairsPoints")
    private int pairsPoints;

    public int getPointsPayId() {
        return pointsPayId;
    }

    public BigDecimal getPairsPrice() {
        return pairsPrice;
    }

    public int getPairsPoints() {
        return pairsPoints;
    }
}
