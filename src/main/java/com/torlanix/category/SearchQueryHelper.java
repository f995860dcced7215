/*
 * Holds a mutable SearchQuery, filled with default search parameters, and exposes its fields
 * through getters. Callers change the search by writing to the members of the public query field.
 * The pay-type and shipping-type lists are returned as comma-separated strings. toString writes
 * every field into one line of "name: value" pairs.
 */
package com.torlanix.category;

import android.text.TextUtils;

import java.util.ArrayList;

public class SearchQueryHelper {
    public SearchQuery query = new SearchQuery();

    public boolean isDisplayScore() {
        return this.query.displayScore;
    }

    public boolean isResearch() {
        return this.query.isResearch;
    }

    public String getKeyword() {
        return this.query.keyword;
    }

    public int getMaxCount() {
        return this.query.maxCount;
    }

    public String getMaxPrice() {
        return this.query.maxPrice;
    }

    public String getMaxPriceFA() {
        return this.query.maxPriceFA;
    }

    public String getMinPrice() {
        return this.query.minPrice;
    }

    public String getMinPriceFA() {
        return this.query.minPriceFA;
    }

    public SearchOrderByEnum getOrderBy() {
        return this.query.orderBy;
    }

    public String getPayTypes() {
        // An empty list gives "". ["A", "B"] gives "A, B".
        if (this.query.payTypes.isEmpty()) {
            return "";
        }
        return TextUtils.join(", ", this.query.payTypes);
    }

    public double getScoreThreshold() {
        return this.query.scoreThreshold;
    }

    public String getSearchType() {
        return this.query.searchType;
    }

    public String getShippingTypes() {
        if (this.query.shippingTypes.isEmpty()) {
            return "";
        }
        return TextUtils.join(", ", this.query.shippingTypes);
    }

    public String getShopCategoryId() {
        return this.query.shopCategoryId;
    }

    public int getShopId() {
        return this.query.shopId;
    }

    public int getStartIndex() {
        return this.query.startIndex;
    }

    @Override
    public String toString() {
        // Uses the getters, so the lists show as their joined strings. With defaults the output
        // starts "shopId: 0, keyword: , ".
        String format = "shopId: " + this.getShopId() + ", ";
        format += "keyword: " + this.getKeyword() + ", ";
        format += "orderBy: " + this.getOrderBy() + ", ";
        format += "startIndex: " + this.getStartIndex() + ", ";
        format += "maxCount: " + this.getMaxCount() + ", ";
        format += "displayScore: " + this.isDisplayScore() + ", ";
        format += "shopCategoryId: " + this.getShopCategoryId() + ", ";
        format += "minPrice: " + this.getMinPrice() + ", ";
        format += "maxPrice: " + this.getMaxPrice() + ", ";
        format += "minPriceFA: " + this.getMinPriceFA() + ", ";
        format += "maxPriceFA: " + this.getMaxPriceFA() + ", ";
        format += "payType: " + this.getPayTypes() + ", ";
        format += "shippingType: " + this.getShippingTypes() + ", ";
        format += "scoreThreshold: " + this.getScoreThreshold() + ", ";
        format += "isResearch: " + this.isResearch() + ", ";
        return format + "searchType: " + this.getSearchType();
    }

    /**
     * Plain data holder with all fields public. SearchQueryHelper reads it, and callers write to
     * it.
     */
    public static class SearchQuery {
        public int maxCount;
        public boolean displayScore;
        public String shopCategoryId;
        public int shopId;
        public String keyword;
        public SearchOrderByEnum orderBy;
        public int startIndex;
        public String minPrice;
        public String maxPrice;
        public String minPriceFA;
        public String maxPriceFA;
        public ArrayList<String> payTypes;
        public ArrayList<String> shippingTypes;
        public double scoreThreshold;
        public boolean isResearch;
        public String searchType;

        /**
         * Defaults: start index 0, 50 results per request, empty strings for the text filters,
         * score threshold 0.8 and isResearch true.
         */
        public SearchQuery() {
            this.shopId = 0;
            this.keyword = "";
            this.orderBy = SearchOrderByEnum.c;
            this.startIndex = 0;
            this.maxCount = 50;
            this.displayScore = false;
            this.shopCategoryId = "";
            this.minPrice = "";
            this.maxPrice = "";
            this.minPriceFA = "";
            this.maxPriceFA = "";
            // The lists are created empty rather than null, so getPayTypes and getShippingTypes
            // can call isEmpty without a null check.
            this.payTypes = new ArrayList<>();
            this.shippingTypes = new ArrayList<>();
            this.scoreThreshold = 0.8;
            this.isResearch = true;
            this.searchType = "";
        }
    }
}
