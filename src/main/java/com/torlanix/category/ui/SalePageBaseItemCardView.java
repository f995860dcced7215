/*
 * Shared base for product cards in a sale page list: a white RelativeLayout with elevation applied
 * in its constructor. Subclasses inflate a layout, fill pictureView and titleAndPriceLayout, and
 * supply the coming-soon label and sold-out view through the two abstract getters. The bind
 * methods then push product text, image and sold-out or coming-soon state into those views.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.ui.TorlaNixElevation;
import com.torlanix.base.views.productinfo.IProductInfoImage;
import com.torlanix.base.views.productinfo.IProductInfoSoldOut;
import com.torlanix.base.views.productinfo.IProductInfoTextData;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import java.util.Calendar;

public abstract class SalePageBaseItemCardView extends RelativeLayout {

    public ImageView pictureView;
    public ProductInfoTitleAndPriceLayout titleAndPriceLayout;

    public SalePageBaseItemCardView(Context context) {
        super(context);
        setupCard();
    }

    /**
     * Runs from the constructor before any subclass constructor body, so subclass fields are still
     * unset at this point.
     */
    private void setupCard() {
        TorlaNixElevation.applyElevation(this);
        setBackgroundColor(Color.WHITE);
    }

    public abstract TextView getIsComingSoon();
    public abstract ProductInfoSoldOutView getSoldOut();

    /**
     * priceDate is unboxed, so it must not be null. A start time later than now shows the
     * coming-soon text and hides the sold-out view; otherwise the label is hidden and the sold-out
     * state is applied.
     */
    public void updateComingSoonAndSoldOut(Long priceDate, IProductInfoSoldOut iProductInfo) {
        long todayTime = Calendar.getInstance().getTimeInMillis();
        long startTime = priceDate;
        if (startTime > todayTime) {
            getIsComingSoon().setVisibility(VISIBLE);
            getIsComingSoon().setText(getContext().getString(R.string.salepage_coming_soon));
            getSoldOut().setVisibility(GONE);
        } else {
            getIsComingSoon().setVisibility(GONE);
            setSoldOut(iProductInfo);
        }
    }

    public void bindTextData(IProductInfoTextData iProductInfo, String currencySymbol, String viewType) {
        // Does nothing until a subclass has assigned titleAndPriceLayout.
        if (titleAndPriceLayout == null) {
            return;
        }

        titleAndPriceLayout.setData(iProductInfo);
        titleAndPriceLayout.setFrom(currencySymbol);
        titleAndPriceLayout.setViewType(viewType);
    }


    public void setPic(IProductInfoImage picUrl) {
        if (pictureView != null) {
            ImageLoader.getInstance(getContext())
                    .loadImageOrBlur(picUrl.getImageUrl(), pictureView);
        }
    }

    public void setSoldOut(IProductInfoSoldOut iProductInfoSoldOut) {
        if (titleAndPriceLayout != null) {
            titleAndPriceLayout.setPriceColorBySoldOut(iProductInfoSoldOut);
        }
        if (getSoldOut() != null) {
            getSoldOut().setSoldOutVisibility(iProductInfoSoldOut);
        }
    }
}
