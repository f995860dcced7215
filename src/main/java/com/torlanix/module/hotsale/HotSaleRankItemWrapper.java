/*
 * Adapts a HotSaleData entry to IProductInfoTextData so ranking items can be read as product text
 * fields; the title comes from the sale page title and the subtitle is always null.
 */
package com.torlanix.module.hotsale;

import androidx.annotation.Nullable;

import com.torlanix.base.views.productinfo.IProductInfoTextData;
import com.torlanix.data.bffmodel.hotsale.HotSaleData;

import java.math.BigDecimal;

public class HotSaleRankItemWrapper implements IProductInfoTextData {
    /**
     * Must be set before any getter other than getSubtitle is called, since those dereference it
     * without a check.
     */
    public HotSaleData hotSaleData;

    @Nullable
    @Override
    public String getPicUrl() {
        return hotSaleData.getPicUrl();
    }

    @Override
    public BigDecimal getSuggestPrice() {
        return hotSaleData.getSuggestPrice();
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public BigDecimal getPrice() {
        return hotSaleData.getPrice();
    }

    @Override
    public int getSalePageId() {
        return hotSaleData.getSalePageId();
    }

    @Override
    public String getTitle() {
        return hotSaleData.getSalePageTitle();
    }
}
