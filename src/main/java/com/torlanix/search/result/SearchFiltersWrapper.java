package com.torlanix.search.result;

import androidx.annotation.Nullable;

/**
 * What the search filters query gives a result list: the categories of the results and the pay and
 * shipping types on offer; each is null until set.
 */
public class SearchFiltersWrapper {

    @Nullable
    private CategoryData categoryData;

    @Nullable
    private PayAndShippingType payAndShippingType;

    @Nullable
    public CategoryData getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(@Nullable CategoryData categoryData) {
        this.categoryData = categoryData;
    }

    @Nullable
    public PayAndShippingType getPayAndShippingType() {
        return payAndShippingType;
    }

    public void setPayAndShippingType(@Nullable PayAndShippingType payAndShippingType) {
        this.payAndShippingType = payAndShippingType;
    }
}
