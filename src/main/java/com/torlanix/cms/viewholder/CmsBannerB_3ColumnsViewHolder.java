/*
 * Shows three banner images side by side. The constructor sets a CmsColumnsView to three columns
 * and one row and fills it with three inflated CmsImageView cells. bind applies the row background
 * and spacing from CmsSpaceInfo, then walks the cells by index and pairs cell i with banner
 * material i. A paired cell is sized, given a click lambda that goes through onMaterialClick to
 * the shared listener, and loaded through CmsViewHelper. An unpaired cell loses its drawable and
 * listener.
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
import com.torlanix.cms.item.CmsItemBannerB_3Columns;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

public class CmsBannerB_3ColumnsViewHolder extends CmsViewHolder<CmsItemBannerB_3Columns> {

    public CmsAdapter.OnCmsItemClickListener clickListener;

    public CmsColumnsView columnsView;

    public CmsBannerB_3ColumnsViewHolder(View itemView, CmsAdapter.OnCmsItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        columnsView = itemView.findViewById(R.id.cms_item_view_columns_columnsview);
        columnsView.setColumn(3);
        columnsView.setRow(1);

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        CmsImageView imageView;
        // Each cell is inflated with columnsView for its layout params but not attached, then
        // appended, so child indexes 0, 1 and 2 line up with material indexes.
        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

    }

    @Override
    public void bind(CmsItemBannerB_3Columns item) {
        CmsBanner data = item.getData();
        CmsViewHelper cmsViewHelper = new CmsViewHelper();
        CmsSpaceInfo cmsSpaceInfo = item.getData().getCmsSpaceInfo();
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        final int defaultMargin = 10;
        final int defaultPadding = 5;
        // The side padding keeps its 10 default even with custom spacing, because only top and
        // bottom are read from CmsSpaceInfo here.
        int paddingLeft = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingRight = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingTop = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());
        int paddingBottom = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.getBackgroundColor()));

        // Custom spacing is given as a percentage of the screen height
        boolean isCustomSpacing = cmsSpaceInfo.getSpacingSetting().equalsIgnoreCase("custom");
        if (isCustomSpacing) {
            if (cmsSpaceInfo.getPaddingBottom() != null) {
                // Example: on a 2000 px tall screen, paddingBottom 2 gives 2000 * 2 / 100 = 40 px.
                paddingBottom = screenHeight * cmsSpaceInfo.getPaddingBottom().intValue() / 100;
            }
            if (cmsSpaceInfo.getPaddingTop() != null) {
                // A turned-on title keeps the 5 default top padding in place of the custom value.
                if (!data.getCmsTitle().isTurnOn()) {
                    paddingTop = screenHeight * cmsSpaceInfo.getPaddingTop().intValue() / 100;
                }
            }
        }

        // A hidden title removes the whole row and its padding, and no cell is bound.
        if (item.getData().getCmsTitle().isHide()) {
            columnsView.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columnsView.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // The loop follows the child count, which is three here, so materials past index 2 are
            // never read.
            int count = columnsView.getChildCount();
            for (int i = 0; i < count; i++) {
                View imgView = columnsView.getChildAt(i);
                // Cells without a matching material are cleared, so a recycled holder shows no
                // earlier image or click target.
                if (imgView instanceof CmsImageView && cmsViewHelper.hasItemAt(data.getCmsBannerMaterial(), i)) {
                    CmsBannerMaterial material = data.getCmsBannerMaterial().get(i);
                    // A nonzero height uses the material's own pixel size and clears any earlier
                    // ratio with null. Height 0 falls back to a ratio of 1.
                    if (material.getImgHeight() != 0) {
                        ((CmsImageView) imgView).setPicHeight(material.getImgHeight());
                        ((CmsImageView) imgView).setPicWidth(material.getImgWidth());
                        ((CmsImageView) imgView).setPercentage(null);
                    } else {
                        // Square banner image by default
                        double defaultCmsBannerPercentage = 1;
                        ((CmsImageView) imgView).setPercentage(defaultCmsBannerPercentage);
                    }
                    // The lambda captures this iteration's material, so each cell reports its own
                    // banner.
                    imgView.setOnClickListener(v -> onMaterialClick(material, v));
                    // FIT_XY stretches each image to fill its cell regardless of aspect ratio.
                    cmsViewHelper.loadBannerImage(
                            itemView.getContext(),
                            (ImageView) imgView,
                            material.getImgUrl(),
                            ImageView.ScaleType.FIT_XY,
                            material.isPresetImage()
                    );
                } else if (imgView instanceof ImageView) {
                    ((ImageView) imgView).setImageDrawable(null);
                    imgView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Forwards a cell click to the shared listener with the material captured at bind time. The
     * view argument is not used.
     */
    public final void onMaterialClick(CmsBannerMaterial material, View v) {
        clickListener.onBannerClick(material);
    }
}
