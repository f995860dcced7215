/*
 * Shows one full-width banner image. The constructor turns the CmsColumnsView into a one-by-one
 * grid and adds a single inflated CmsImageView. bind reuses that view for each item a recycled
 * holder shows. It sets the row background and padding from the banner's CmsSpaceInfo, then sizes
 * the image from the first material, routes its click to the shared OnCmsItemClickListener and
 * starts the load through CmsViewHelper.
 */
package com.torlanix.cms.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsViewHelper;
import com.torlanix.cms.item.CmsItemBannerA_1Column;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

public class CmsBannerA_1ColumnViewHolder extends CmsViewHolder<CmsItemBannerA_1Column> {

    public CmsAdapter.OnCmsItemClickListener clickListener;

    public CmsColumnsView columnsView;
    public CmsImageView imageView;

    public CmsBannerA_1ColumnViewHolder(View itemView, CmsAdapter.OnCmsItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        columnsView = itemView.findViewById(R.id.cms_item_view_columns_columnsview);
        columnsView.setColumn(1);
        columnsView.setRow(1);

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Inflating with columnsView as parent but attachToRoot false gives the cell columnsView's
        // layout params without attaching it, and addView then makes it the only child. The
        // layout's root must be a CmsImageView or the cast throws ClassCastException.
        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);
    }

    @Override
    public void bind(final CmsItemBannerA_1Column item) {
        CmsViewHelper cmsViewHelper = new CmsViewHelper();
        CmsBanner data = item.getData();
        CmsSpaceInfo cmsSpaceInfo = item.getData().getCmsSpaceInfo();
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        final int defaultMargin = 10;
        final int defaultPadding = 5;
        // The defaults are 10 passed through dpToPx for the sides and 5 for top and bottom, and
        // they stay unless custom spacing replaces them.
        int paddingLeft = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingRight = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingTop = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());
        int paddingBottom = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());

        // The colour string must be one Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.getBackgroundColor()));

        // Custom spacing is given as a percentage of the screen size
        boolean isCustomSpacing = cmsSpaceInfo.getSpacingSetting().equalsIgnoreCase("custom");
        if (isCustomSpacing) {
            if (cmsSpaceInfo.getPaddingLeft() != null) {
                // Integer arithmetic truncates: on a 1080 px wide screen, paddingLeft 3 gives 3240
                // / 100 = 32 px.
                paddingLeft = screenWidth * cmsSpaceInfo.getPaddingLeft().intValue() / 100;
            }
            if (cmsSpaceInfo.getPaddingRight() != null) {
                paddingRight = screenWidth * cmsSpaceInfo.getPaddingRight().intValue() / 100;
            }
            if (cmsSpaceInfo.getPaddingBottom() != null) {
                paddingBottom = screenHeight * cmsSpaceInfo.getPaddingBottom().intValue() / 100;
            }
            if (cmsSpaceInfo.getPaddingTop() != null) {
                // When the title is turned on, the custom top percentage is ignored and the 5
                // default stays.
                if (!data.getCmsTitle().isTurnOn()) {
                    paddingTop = screenHeight * cmsSpaceInfo.getPaddingTop().intValue() / 100;
                }
            }
        }

        CmsBannerMaterial material;
        // A hidden title collapses the whole row to no cell and zero padding, and no material is
        // sized or loaded.
        if (item.getData().getCmsTitle().isHide()) {
            columnsView.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columnsView.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // The cell is sized, wired and loaded only when hasItemAt reports a material at index
            // 0.
            if (cmsViewHelper.hasItemAt(data.getCmsBannerMaterial(), 0)) {
                material = data.getCmsBannerMaterial().get(0);
                if (material.getImgHeight() != 0) {
                    imageView.setPicHeight(material.getImgHeight());
                    imageView.setPicWidth(material.getImgWidth());
                    // With explicit pixel dimensions, null clears a ratio that an earlier bind may
                    // have set on this recycled view.
                    imageView.setPercentage(null);
                } else {
                    // Default height-to-width ratio of the banner image
                    double defaultCmsBannerPercentage = 0.57;
                    // A material with height 0 uses this ratio instead, and its width is not read.
                    imageView.setPercentage(defaultCmsBannerPercentage);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this bind's material, so a click reports the
                        // banner most recently bound.
                        clickListener.onBannerClick(material);
                    }
                });
                // FIT_XY stretches the bitmap to the cell bounds without keeping its aspect ratio.
                // The preset flag goes to loadBannerImage as given.
                cmsViewHelper.loadBannerImage(
                        itemView.getContext(),
                        imageView,
                        material.getImgUrl(),
                        ImageView.ScaleType.FIT_XY,
                        material.isPresetImage()
                );
            }
        }
    }
}
