/*
 * Binds one CMS header row made of an auto-scrolling banner carousel above two square promo
 * images. The constructor looks up the four child views once, and bind fills them for each item.
 * bind sizes the pager from the carousel banners, gives it a fresh CmsCarouselAdapter and ties the
 * indicator to it, then sets up the first two promo banners. The listener passed to the
 * constructor is shared: the carousel adapter gets it, and each promo image's click handler calls
 * its onBannerClick.
 */
package com.torlanix.cms.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsViewHelper;
import com.torlanix.cms.item.CmsItemHeaderB_1CarouselWith2Image;
import com.torlanix.cms.views.CmsCarouselAdapter;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import java.util.List;

public class CmsHeaderBCarouselWithTwoImageViewHolder extends CmsViewHolder<CmsItemHeaderB_1CarouselWith2Image> {

    /**
     * Kept from construction and reused on every bind, both for carousel page clicks and for the
     * two promo image clicks.
     */
    public CmsAdapter.OnCmsItemClickListener clickListener;
    public InfiniteAutoScrollViewPager carouselViewPager;
    public OverflowIndicator carouselIndicator;
    public SquareImageView leftImage;
    public SquareImageView rightImage;

    public CmsHeaderBCarouselWithTwoImageViewHolder(View itemView, CmsAdapter.OnCmsItemClickListener onCmsItemClickListener) {
        super(itemView);
        clickListener = onCmsItemClickListener;
        carouselViewPager = itemView.findViewById(R.id.cms_item_view_carousel_view);
        carouselIndicator = itemView.findViewById(R.id.cms_item_view_carousel_indicator);
        leftImage = itemView.findViewById(R.id.cms_item_view_carousel_img_left);
        rightImage = itemView.findViewById(R.id.cms_item_view_carousel_img_right);
    }

    @Override
    public void bind(CmsItemHeaderB_1CarouselWith2Image item) {
        List<CmsBannerMaterial> carousel = item.getData().getCarouselItems();
        // carousel height is the tallest banner scaled to screen width; unknown sizes fall back to 57% of the width
        CmsViewHelper cmsViewUtil = new CmsViewHelper();
        int deviceWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int carouselBestHeight = 0;
        for (CmsBannerMaterial data : carousel) {
            int bannerHeight = 0;
            // A height of 0 counts as an unknown size even if a width is present. With a 1080 px
            // screen the fallback is (int) (1080 * 0.57) = 615 px.
            if (data.getImgHeight() == 0) {
                bannerHeight = (int) (deviceWidth * 0.57);
            } else {
                bannerHeight = cmsViewUtil.calculateBannerHeight(data.getImgHeight(), data.getImgWidth(), deviceWidth);
            }
            // The pager gets a single height, so it keeps the maximum and every page fits. With an
            // empty carousel the height stays 0.
            if (bannerHeight > carouselBestHeight) {
                carouselBestHeight = bannerHeight;
            }
        }
        // A new adapter is built on every bind, so a recycled holder drops the previous item's
        // pages instead of reusing them.
        CmsCarouselAdapter mCarouselAdapter = new CmsCarouselAdapter(itemView.getContext(), carousel, carouselBestHeight);
        mCarouselAdapter.setOnItemClickListener(clickListener);
        // A non-positive setting is skipped, so the pager keeps its current delay.
        if (NyConfigV2.carouselSetting().autoScrollSeconds() > 0) {
            // Seconds become milliseconds, so a setting of 4 gives 4000.
            carouselViewPager.setAutoScrollDelayMillis((int) NyConfigV2.carouselSetting().autoScrollSeconds() * 1000);
        }
        carouselViewPager.setIsShowTransform(false);
        // The height is set before the adapter is attached, so pages are laid out at the final
        // size.
        carouselViewPager.setPagerHeight(carouselBestHeight);
        carouselViewPager.setAdapter(mCarouselAdapter);
        // This runs after setAdapter so the indicator is set up against the adapter just attached.
        carouselIndicator.setupWithViewPager(carouselViewPager, true);

        List<CmsBannerMaterial> promoteBanners = item.getData().getBanner();
        // hasItemAt guards the index, so a short or empty banner list skips the left image instead
        // of calling get(0) out of range.
        if (cmsViewUtil.hasItemAt(promoteBanners, 0)) {
            // This is final so the anonymous click handler below can capture it. Each bind
            // captures the banner of the current item.
            final CmsBannerMaterial leftBanner = promoteBanners.get(0);
            // The banner object itself is stored as the view's tag.
            leftImage.setTag(leftBanner);
            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onBannerClick(leftBanner);
                }
            });
            // FIT_XY stretches the image to fill the square view without keeping its aspect ratio.
            cmsViewUtil.loadBannerImage(itemView.getContext(), leftImage, leftBanner.getImgUrl(), ImageView.ScaleType.FIT_XY, true);
        }
        // The right image needs a second entry, and is cleared without one; any entries after
        // index 1 are not shown.
        if (cmsViewUtil.hasItemAt(promoteBanners, 1)) {
            final CmsBannerMaterial rightBanner = promoteBanners.get(1);
            rightImage.setTag(rightBanner);
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onBannerClick(rightBanner);
                }
            });
            cmsViewUtil.loadBannerImage(itemView.getContext(), rightImage, rightBanner.getImgUrl(), ImageView.ScaleType.FIT_XY, true);
        } else {
            // Tag, drawable and listener are all cleared, so a recycled holder neither shows nor
            // responds to the banner of an earlier item.
            rightImage.setTag(null);
            rightImage.setImageDrawable(null);
            rightImage.setOnClickListener(null);
        }
    }
}
