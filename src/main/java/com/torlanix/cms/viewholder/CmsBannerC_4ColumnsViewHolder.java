/*
 * Shows four banner images in a two-by-two grid. The constructor sets a CmsColumnsView to two
 * columns and two rows and adds four CmsImageView cells. bind styles the row from CmsSpaceInfo,
 * then pairs cell i with banner material i by child index. A paired cell is sized, wired to the
 * shared listener and loaded through CmsViewHelper with FIT_CENTER. A cell without a material has
 * its drawable and listener removed.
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
import com.torlanix.cms.item.CmsItemBannerC_4Columns;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

public class CmsBannerC_4ColumnsViewHolder extends CmsViewHolder<CmsItemBannerC_4Columns> {

    public CmsAdapter.OnCmsItemClickListener clickListener;

    public CmsColumnsView columnsView;

    public CmsBannerC_4ColumnsViewHolder(View itemView, CmsAdapter.OnCmsItemClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        columnsView = itemView.findViewById(R.id.cms_item_view_columns_columnsview);
        // Two columns by two rows give four slots for the four cells added below.
        columnsView.setColumn(2);
        columnsView.setRow(2);

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        CmsImageView imageView;
        // Inflating against columnsView with attachToRoot false supplies its layout params without
        // attaching. addView then appends, so child order matches material order.
        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);

        imageView = (CmsImageView) inflater.inflate(R.layout.cms_item_view_columns_img, columnsView, false);
        columnsView.addView(imageView);
    }

    @Override
    public void bind(CmsItemBannerC_4Columns item) {
        CmsBanner data = item.getData();
        CmsViewHelper cmsViewHelper = new CmsViewHelper();
        CmsSpaceInfo cmsSpaceInfo = item.getData().getCmsSpaceInfo();
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        final int defaultMargin = 10;
        final int defaultPadding = 5;
        // Left and right padding stay at the 10 default unless the row is hidden, because custom
        // spacing here only changes top and bottom.
        int paddingLeft = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingRight = UiUtils.dpToPx(defaultMargin, itemView.getResources().getDisplayMetrics());
        int paddingTop = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());
        int paddingBottom = UiUtils.dpToPx(defaultPadding, itemView.getResources().getDisplayMetrics());

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.getBackgroundColor()));

        // Custom spacing is given as a percentage of the screen height
        boolean isCustomSpacing = cmsSpaceInfo.getSpacingSetting().equalsIgnoreCase("custom");
        if (isCustomSpacing) {
            if (cmsSpaceInfo.getPaddingBottom() != null) {
                // Integer arithmetic: on a 1600 px tall screen, 3 gives 4800 / 100 = 48 px, and
                // intValue() drops any fractional percentage.
                paddingBottom = screenHeight * cmsSpaceInfo.getPaddingBottom().intValue() / 100;
            }
            if (cmsSpaceInfo.getPaddingTop() != null) {
                // With the title turned on, the custom top percentage is ignored and the default
                // stays.
                if (!data.getCmsTitle().isTurnOn()) {
                    paddingTop = screenHeight * cmsSpaceInfo.getPaddingTop().intValue() / 100;
                }
            }
        }

        // A hidden title hides the grid and zeroes the itemView padding. The cells keep whatever
        // the previous bind set on them.
        if (item.getData().getCmsTitle().isHide()) {
            columnsView.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, 0);
        } else {
            columnsView.setVisibility(View.VISIBLE);
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // count is four here, so materials past index 3 are never shown.
            int count = columnsView.getChildCount();
            for (int i = 0; i < count; i++) {
                View imgView = columnsView.getChildAt(i);
                // Cells without a material are cleared, so a recycled holder shows no earlier
                // image or click target.
                if (imgView instanceof CmsImageView && cmsViewHelper.hasItemAt(data.getCmsBannerMaterial(), i)) {
                    CmsBannerMaterial material = data.getCmsBannerMaterial().get(i);
                    // A nonzero height uses the material's own pixel size and clears any earlier
                    // ratio. Height 0 gives a square cell through a ratio of 1.
                    if (material.getImgHeight() != 0) {
                        ((CmsImageView) imgView).setPicHeight(material.getImgHeight());
                        ((CmsImageView) imgView).setPicWidth(material.getImgWidth());
                        ((CmsImageView) imgView).setPercentage(null);
                    } else {
                        // Square banner image by default
                        double defaultCmsBannerPercentage = 1;
                        ((CmsImageView) imgView).setPercentage(defaultCmsBannerPercentage);
                    }
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this iteration's material, so each cell
                            // reports its own banner.
                            clickListener.onBannerClick(material);
                        }
                    });
                    // FIT_CENTER scales the image to fit inside the cell and keeps its aspect
                    // ratio, unlike the FIT_XY used by the one- and three-column holders.
                    cmsViewHelper.loadBannerImage(
                            itemView.getContext(),
                            (ImageView) imgView,
                            material.getImgUrl(),
                            ImageView.ScaleType.FIT_CENTER,
                            material.isPresetImage()
                    );
                } else if (imgView instanceof ImageView) {
                    ((ImageView) imgView).setImageDrawable(null);
                    imgView.setOnClickListener(null);
                }
            }
        }
    }
}
