/*
 * Models each row of the promotion grid as an item that reports a view type, a column span and how
 * to fill its view holder. The adapter keeps a flat list of these items. It uses an item's view
 * type to choose which holder to create, exposes its span size per index, and calls bindViewHolder
 * with the current PromotionDetail. Banners, section headers and footers span 2 columns, while
 * product cells and the empty filler take 1. Left and right product cells set mirrored margins,
 * and the free-gift target variants also show the must-buy line.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.enumator.ListMode;
import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.view.PromoteSaleItemView;
import com.torlanix.ui.PromoteV1Mode;
import com.torlanix.ui.ShoppingCartPromoteV1Mode;

import java.util.ArrayList;

public abstract class IPromotionItem {

    /**
     * Pixel sizes shared by every item. They are computed once, when the class is first loaded, by
     * passing 8 and 5 with the app's display metrics to UiUtils.dpToPx, so the app resources must
     * be reachable by then.
     */
    public static int outerMargin;
    public static int innerMargin;

    static {
        innerMargin = UiUtils.dpToPx(8, TorlaNixApp.getResources2().getDisplayMetrics());
        outerMargin = UiUtils.dpToPx(5, TorlaNixApp.getResources2().getDisplayMetrics());
    }

    public static int getOuterMargin() {
        return outerMargin;
    }

    public static int getInnerMargin() {
        return innerMargin;
    }

    /**
     * These view type numbers must match the adapter's onCreateViewHolder switch: 1 header banner,
     * 2 free-gift header banner, 3 product, 4 section header, 5 empty filler, 6 footer.
     * bindViewHolder casts the holder to the class that switch creates for the same number, so
     * changing one without the other gives a ClassCastException.
     */
    public abstract int getViewType();

    /**
     * Number of grid columns this row takes: 2 for a full-width row, 1 for a single cell.
     */
    public abstract int getSpanSize();

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail);

    /**
     * Full-width banner used for every promotion kind except free gift. Binding hands the whole
     * detail to the header view.
     */
    public static class PromotionHeadBanner extends IPromotionItem {

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.HeaderHolder headerHolder = (PromoteViewHolder.HeaderHolder) holder;
            headerHolder.headerView.bind(promotionDetail);
        }
    }

    /**
     * Banner for free-gift promotions. Its holder is created with the adapter's click listener,
     * unlike the plain banner's.
     */
    public static class PromotionFreeGiftHeadBanner extends IPromotionItem {

        @Override
        public int getViewType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.FreeGiftHeaderHolder headerHolder = (PromoteViewHolder.FreeGiftHeaderHolder) holder;
            headerHolder.headerView.bind(promotionDetail);
        }
    }

    /**
     * Section title row for one category. The title field is worked out again on every bind from
     * the detail passed in, not fixed in the constructor.
     */
    public static class PromotionSectionHeader extends IPromotionItem {

        public String title;
        public int categoryId;
        public String categoryName;
        public ListMode listMode;

        public PromotionSectionHeader(String categoryName, int categoryId, ListMode listMode) {
            super();
            this.categoryName = categoryName;
            this.categoryId = categoryId;
            this.listMode = listMode;
        }


        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.SectionViewHolder headerHolder = (PromoteViewHolder.SectionViewHolder) holder;
            // The style is reset first because this header shares view type 4, and so recycled
            // SectionViewHolders, with the free-gift target header, which applies its own style
            // and background.
            headerHolder.sectionView.setDefaultStyle();
            // For reach-quantity fixed-price promotions the title is a fixed localized "products"
            // string rather than the category name. The adapter's buildProductItems uses that same
            // string when it creates the header.
            if (!PromoteHelper.isReachQtyFixedPrice(promotionDetail.PromotionConditionType,
                    promotionDetail.PromotionConditionDiscountType)) {
                title = categoryName;
            } else {
                title = TorlaNixApp.getContext().getString(com.torlanix.R.string.promotion_products);
            }
            headerHolder.sectionView.setTitle(title);
        }
    }

    /**
     * Header above the free-gift target products. Binding ignores the detail and always shows the
     * fixed target title on the target background color.
     */
    public static class PromotionFreeGiftTargetSectionHeader extends IPromotionItem {

        public ArrayList<SalePageShort> salePages;
        public int categoryIndex;

        public PromotionFreeGiftTargetSectionHeader(int categoryIndex, ArrayList<SalePageShort> salePages) {
            super();
            this.categoryIndex = categoryIndex;
            this.salePages = salePages;
        }


        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.SectionViewHolder headerHolder = (PromoteViewHolder.SectionViewHolder) holder;
            headerHolder.sectionView.setFreeGiftTargetStyle();
            headerHolder.sectionView.setTitle(TorlaNixApp.getResources2().getString(R.string
                    .promotion_header_freegift_target));
            headerHolder.sectionView
                    .setBackgroundColor(TorlaNixApp.getResources2().getColor(com.torlanix.R.color.promote_freegift_target_product_bg));
        }
    }

    /**
     * Single-column product cell. The isShoppingCartMode flag picks which add-to-cart button mode
     * the sale item view receives. position is the product's index within its section.
     */
    public abstract static class PromotionProduct extends IPromotionItem {

        public SalePageShort salePage;
        public int position;
        public boolean isShoppingCartMode;

        public PromotionProduct(SalePageShort salePage, boolean isShoppingCartMode, int position) {
            super();
            this.salePage = salePage;
            this.isShoppingCartMode = isShoppingCartMode;
            this.position = position;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.ProductViewHolder productHolder = (PromoteViewHolder.ProductViewHolder) holder;
            productHolder.saleItemView.setData(salePage);

            // Both branches set a newly created mode object, so a recycled view never keeps the
            // mode of the row it showed before.
            if (isShoppingCartMode) {
                productHolder.saleItemView.setAddShoppingCartBtnMode(new ShoppingCartPromoteV1Mode());
            } else {
                productHolder.saleItemView.setAddShoppingCartBtnMode(new PromoteV1Mode());
            }
        }
    }

    public static class RightPromotionProduct extends PromotionProduct {

        public RightPromotionProduct(SalePageShort salePage, boolean isShoppingCartMode, int position) {
            super(salePage, isShoppingCartMode, position);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);
            // New RelativeLayout params are built on every bind and replace whatever the recycled
            // view had. The margins are outer on the left, none on top, inner on the right, and
            // inner at the bottom as the gap between rows.
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.setMargins(getOuterMargin(), 0, getInnerMargin(), getInnerMargin());
            holder.itemView.setLayoutParams(lp);
            // Plain product rows hide the must-buy line. The free-gift target subclasses run this
            // and then show the line again.
            if (holder.itemView instanceof PromoteSaleItemView) {
                ((PromoteSaleItemView) holder.itemView).hideMustBuyItemLine();
            }
        }
    }

    /**
     * Mirror of RightPromotionProduct, with the inner margin on the left and the outer margin on
     * the right. The bottom gap is the same.
     */
    public static class LeftPromotionProduct extends PromotionProduct {

        public LeftPromotionProduct(SalePageShort salePage, boolean isShoppingCartMode, int position) {
            super(salePage, isShoppingCartMode, position);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.setMargins(getInnerMargin(), 0, getOuterMargin(), getInnerMargin());
            holder.itemView.setLayoutParams(lp);
            if (holder.itemView instanceof PromoteSaleItemView) {
                ((PromoteSaleItemView) holder.itemView).hideMustBuyItemLine();
            }
        }
    }

    /**
     * Free-gift target cell in the same column as RightPromotionProduct. It runs the parent's full
     * binding, sets the same margins again, and then shows the must-buy line that the parent hid.
     */
    public static class RightFreeGiftTargetProduct extends RightPromotionProduct {

        public RightFreeGiftTargetProduct(SalePageShort salePageShort, boolean isShoppingCartMode, int position) {
            super(salePageShort, isShoppingCartMode, position);
        }

        /**
         * Keeps type 3 so the adapter still creates a ProductViewHolder, which the inherited
         * binding casts to.
         */
        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.setMargins(getOuterMargin(), 0, getInnerMargin(), getInnerMargin());
            holder.itemView.setLayoutParams(lp);

            if (holder.itemView instanceof PromoteSaleItemView) {
                ((PromoteSaleItemView) holder.itemView).showMustBuyItemLine();
            }
        }
    }

    /**
     * Left-side counterpart of RightFreeGiftTargetProduct, using LeftPromotionProduct's margins
     * and then showing the must-buy line.
     */
    public static class LeftFreeGiftTargetProduct extends LeftPromotionProduct {

        public LeftFreeGiftTargetProduct(SalePageShort salePageShort, boolean isShoppingCartMode, int position) {
            super(salePageShort, isShoppingCartMode, position);
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            super.bindViewHolder(holder, promotionDetail);
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            lp.setMargins(getInnerMargin(), 0, getOuterMargin(), getInnerMargin());
            holder.itemView.setLayoutParams(lp);
            if (holder.itemView instanceof PromoteSaleItemView) {
                ((PromoteSaleItemView) holder.itemView).showMustBuyItemLine();
            }
        }
    }

    /**
     * Full-width "more" row under a category. A click reports the category id and list mode to the
     * listener held by the footer holder, and does nothing if that listener is null.
     */
    public static class FooterItem extends IPromotionItem {

        public int categoryId;
        public String categoryName;
        public ListMode listMode;

        public FooterItem(String categoryName, int categoryId, ListMode listMode) {
            super();
            this.categoryName = categoryName;
            this.categoryId = categoryId;
            this.listMode = listMode;
        }


        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.FooterHolder footerHolder = (PromoteViewHolder.FooterHolder) holder;
            footerHolder.moreView.setText(TorlaNixApp.getResources2().getString(R.string.promotion_more_target));
            footerHolder.moreView.setBackgroundColor(footerHolder.itemView.getContext().getColor(com.torlanix.module.base.R.color.bg_body));
            footerHolder.moreView.setTextColor(CmsColor.getInstance().getRegularLinkColor());
            // A new click listener is set on every bind, so a recycled footer reports this item's
            // category and not the category of the row it showed before.
            footerHolder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (footerHolder.listener != null) {
                        footerHolder.listener.onFooterMoreClick(categoryId, listMode);
                    }
                }
            });
        }
    }

    /**
     * Shares view type 6 and its layout with FooterItem, but a click passes the section index and
     * the whole target product list to onTargetMoreClick.
     */
    public static class TargetFooterItem extends IPromotionItem {

        public int categoryIndex;
        public ArrayList<SalePageShort> salePages;

        public TargetFooterItem(int categoryIndex, ArrayList<SalePageShort> salePages) {
            super();
            this.categoryIndex = categoryIndex;
            this.salePages = salePages;
        }


        @Override
        public int getViewType() {
            return 6;
        }

        @Override
        public int getSpanSize() {
            return 2;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
            PromoteViewHolder.FooterHolder footerHolder = (PromoteViewHolder.FooterHolder) holder;
            footerHolder.moreView.setText(TorlaNixApp.getResources2().getString(R.string.promotion_more_target));
            footerHolder.moreView.setBackgroundColor(footerHolder.itemView.getContext().getColor(com.torlanix.module.base.R.color.bg_body));
            footerHolder.moreView.setTextColor(CmsColor.getInstance().getRegularLinkColor());
            footerHolder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (footerHolder.listener != null) {
                        footerHolder.listener.onTargetMoreClick(categoryIndex, salePages);
                    }
                }
            });
        }
    }

    /**
     * One-column blank cell that pads a section with an odd number of products, so binding has
     * nothing to fill.
     */
    public static class EmptyItem extends IPromotionItem {

        @Override
        public int getViewType() {
            return 5;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotionDetail) {
        }
    }
}
