/*
 * Shows banner materials as a swipeable carousel. The constructor only looks up the pager, the
 * indicator and the container. bind reads the material list and CmsSpaceInfo and sets the
 * container's background and padding. It then computes one pager height as the tallest banner at
 * the width left inside the padding. Last, it builds a new CmsCarouselAdapter with that list and
 * height and attaches it to the InfiniteAutoScrollViewPager and its OverflowIndicator. Clicks
 * reach the shared OnCmsItemClickListener through the adapter.
 */
package com.torlanix.cms.viewholder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsViewHelper;
import com.torlanix.cms.item.CmsItemBannerD_1Carousel;
import com.torlanix.cms.views.CmsCarouselAdapter;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public class CmsBannerD_1CarouselViewHolder extends CmsViewHolder<CmsItemBannerD_1Carousel> {

    public InfiniteAutoScrollViewPager pager;
    public OverflowIndicator indicator;
    public ConstraintLayout container;
    public CmsAdapter.OnCmsItemClickListener clickListener;

    public CmsBannerD_1CarouselViewHolder(View itemView, CmsAdapter.OnCmsItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        pager = itemView.findViewById(R.id.cms_item_view_carousel_view);
        indicator = itemView.findViewById(R.id.cms_item_view_carousel_indicator);
        container = itemView.findViewById(R.id.cms_item_view_carousel);
    }

    @Override
    public void bind(CmsItemBannerD_1Carousel item) {
        List<CmsBannerMaterial> list = item.getData().getCmsBannerMaterial();
        CmsSpaceInfo cmsSpaceInfo = item.getData().getCmsSpaceInfo();
        CmsViewHelper cmsViewHelper = new CmsViewHelper();
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        final int defaultPadding = 5;
        // The side padding has no dp default here: it is 0 unless custom spacing supplies a
        // percentage of the screen width.
        int paddingLeft;
        int paddingRight;
        int paddingTop = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());
        int paddingBottom = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());

        // The colour string must parse with Color.parseColor or it throws
        // IllegalArgumentException.
        container.setBackgroundColor(Color.parseColor(cmsSpaceInfo.getBackgroundColor()));

        // Custom spacing is given as a percentage of the screen size
        boolean isCustomSpacing = cmsSpaceInfo.getSpacingSetting().equalsIgnoreCase("custom");
        if (isCustomSpacing) {
            if (cmsSpaceInfo.getPaddingLeft() != null) {
                // Example: on a 1080 px wide screen, 5 gives 5400 / 100 = 54 px, and the integer
                // division truncates.
                paddingLeft = screenWidth * cmsSpaceInfo.getPaddingLeft().intValue() / 100;
            } else {
                paddingLeft = 0;
            }

            if (cmsSpaceInfo.getPaddingRight() != null) {
                paddingRight = screenWidth * cmsSpaceInfo.getPaddingRight().intValue() / 100;
            } else {
                paddingRight = 0;
            }

            if (cmsSpaceInfo.getPaddingBottom() != null) {
                paddingBottom = screenHeight * cmsSpaceInfo.getPaddingBottom().intValue() / 100;
            }
            // A turned-on title keeps the 5 default top padding.
            if (!item.getData().getCmsTitle().isTurnOn() && cmsSpaceInfo.getPaddingTop() != null) {
                paddingTop = screenHeight * cmsSpaceInfo.getPaddingTop().intValue() / 100;
            }
        } else {
            paddingLeft = 0;
            paddingRight = 0;
        }

        if (item.getData().getCmsTitle().isHide()) {
            // This zeroes the padding of both itemView and container and hides the container,
            // so nothing from an earlier bind is left.
            itemView.setPadding(0, 0, 0, 0);
            container.setPadding(0, 0, 0, 0);
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        if (isCustomSpacing) {
            // Banner heights are derived from the width left inside the side padding, for example
            // 1080 - 54 - 54 = 972 px.
            screenWidth = screenWidth - paddingLeft - paddingRight;
        }

        // height is the largest height of any banner, so every page fits in one fixed pager
        // height. An empty list leaves it at 0.
        int height = 0;
        for (CmsBannerMaterial material : list) {
            // Default height-to-width ratio of the banner image
            double defaultCmsBannerPercentage = 0.57;
            int currHeight;
            if (material.getImgHeight() == 0) {
                // Height 0 means no size was given: 972 * 0.57 = 554.04, which the cast makes 554
                // px.
                currHeight = (int) (screenWidth * defaultCmsBannerPercentage);
            } else {
                currHeight = cmsViewHelper.calculateBannerHeight(material.getImgHeight(), material.getImgWidth(), screenWidth);
            }
            height = Math.max(currHeight, height);
        }

        // A new adapter is created on every bind, so pages from an earlier item are not reused.
        CmsCarouselAdapter adapter = new CmsCarouselAdapter(itemView.getContext(), list, height);
        adapter.setOnItemClickListener(clickListener);
        NyConfigV2 nyConfigV2 = NyConfigV2.INSTANCE;
        // The auto-scroll delay is set only for a positive configured value. Otherwise the pager
        // keeps the delay it already had.
        if (nyConfigV2.carouselSetting().autoScrollSeconds() > 0.0) {
            pager.setAutoScrollDelayMillis((int) nyConfigV2.carouselSetting().autoScrollSeconds() * 1000);
        }
        pager.setIsShowTransform(false);
        pager.setPagerHeight(height);
        pager.setAdapter(adapter);
        indicator.setupWithViewPager(pager, true);
    }
}
