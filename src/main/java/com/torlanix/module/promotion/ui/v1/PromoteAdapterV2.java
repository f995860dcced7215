/*
 * Drives the promotion detail RecyclerView. updatePromotionDetail classifies the promotion from
 * the detail's condition type and discount type. It then rebuilds a flat list of IPromotionItem
 * rows: a banner followed by category, product or free-gift target rows, and it refreshes the
 * whole view. The RecyclerView callbacks read that list. Each item's view type selects the holder
 * to inflate, its span size is exposed per index, and binding is delegated to the item together
 * with the current detail. Holders receive the click listener when they are created, so the
 * listener should be set before the list is first laid out.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.enumator.ListMode;
import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.ShopCategorySalePageListData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.promotion.ui.view.PromoteSaleItemView;

import java.util.ArrayList;

public class PromoteAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public PromotionDetail promotionDetail;
    /**
     * Empty after construction and replaced only by updatePromotionDetail, so the list shows
     * nothing until that method runs.
     */
    public ArrayList<IPromotionItem> items;

    public static final View inflateView(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return view;
    }

    /**
     * Passed into holders at creation time, so holders created earlier keep whatever value this
     * field had then.
     */
    public OnPromoteItemClickListener itemClickListener = null;

    /**
     * Column span for the row at index, for a grid's span lookup. It throws if index is outside
     * items.
     */
    public int getItemSpanSize(int index) {
        return items.get(index).getSpanSize();
    }

    /**
     * When true, category and discount product rows are left out. Free-gift promotions still list
     * all their target products, built in shopping-cart mode with no footer.
     */
    public boolean isLimited;

    public PromoteAdapterV2(PromotionDetail promotionDetail, boolean isLimited) {
        this.promotionDetail = promotionDetail;
        this.items = new ArrayList<>();
        this.isLimited = isLimited;
        notifyDataSetChanged();
        setHasStableIds(true);
    }

    public interface OnPromoteItemClickListener {

        void onBannerClick();

        void onProductClick(SalePageShort product);

        void onFooterMoreClick(int categoryId, ListMode listMode);

        void onTargetMoreClick(int categoryIndex, ArrayList<SalePageShort> salePages);

        void onSectionClick(int position);
    }

    /**
     * Each of these four checks classifies the current detail from the same two fields through
     * PromoteHelper. updatePromotionDetail tests them in a fixed order, so a detail that matches
     * more than one kind takes the first branch that applies.
     */
    public boolean isMultiTierPromotion() {
        return PromoteHelper.isTotalPriceType(promotionDetail.PromotionConditionType,
                promotionDetail.PromotionConditionDiscountType);
    }

    public boolean isFreeGiftPromotion() {
        return PromoteHelper.isTotalPriceFreeGift(promotionDetail.PromotionConditionType,
                promotionDetail.PromotionConditionDiscountType);
    }

    public boolean isSpecialPromotion() {
        return PromoteHelper.isTotalQtyType(promotionDetail.PromotionConditionType,
                promotionDetail.PromotionConditionDiscountType);
    }

    public boolean isDiscountPromotion() {
        return PromoteHelper.isReachQtyFixedPrice(promotionDetail.PromotionConditionType,
                promotionDetail.PromotionConditionDiscountType);
    }

    public void updatePromotionDetail(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
        this.items = new ArrayList<>();
        // If the detail matches none of the four kinds, items stays empty and the list is cleared.
        if (isMultiTierPromotion() || isSpecialPromotion()) {
            this.items.add(new IPromotionItem.PromotionHeadBanner());

            if (!isLimited) {
                ArrayList<IPromotionItem> categoryItems = buildCategoryItems(this.promotionDetail
                        .ShopCategorySalePageList, false);
                this.items.addAll(categoryItems);
            }
        } else if (isDiscountPromotion()) {
            this.items.add(new IPromotionItem.PromotionHeadBanner());
            if (!isLimited) {
                this.items.addAll(buildProductItems(this.promotionDetail.TargetSalePageList, false));
            }
        } else if (isFreeGiftPromotion()) {
            // Free-gift promotions get their own banner and then the target products. When not
            // limited, the category sections are added after the targets.
            this.items.add(new IPromotionItem.PromotionFreeGiftHeadBanner());
            if (isLimited) {
                ArrayList<IPromotionItem> targetItems = buildFreeGiftTargetItems(this.promotionDetail
                        .TargetSalePageList, true);
                this.items.addAll(targetItems);
            } else {
                ArrayList<IPromotionItem> targetItems = buildFreeGiftTargetItems(this.promotionDetail
                        .TargetSalePageList, false);
                this.items.addAll(targetItems);

                ArrayList<IPromotionItem> categoryItems = buildCategoryItems(this.promotionDetail
                        .ShopCategorySalePageList, false);
                this.items.addAll(categoryItems);
            }
        }
        // A full refresh is used because the whole list object has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Flattens the categories into rows. Each category gives a section header, then its products
     * alternating between a left cell for an even index and a right cell for an odd index, then a
     * footer with the category's parent id and list mode. For example, a category with 3 products
     * gives header, left, right, left, footer: 5 rows. Product indices restart at 0 in each
     * category.
     */
    public final ArrayList<IPromotionItem> buildCategoryItems(ArrayList<ShopCategorySalePageListData> categoryList, boolean
            isShoppingCartMode) {

        ArrayList<IPromotionItem> list = new ArrayList<>();

        int categoryCount = categoryList.size();
        if (categoryCount == 0) {
            return list;
        }

        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) {
            ShopCategorySalePageListData category = categoryList.get(categoryIndex);
            String categoryName = category.getName();
            IPromotionItem item = new IPromotionItem.PromotionSectionHeader(categoryName, category.getParentCategoryId(),
                    ListMode.getListMode(category.getListmode()));
            list.add(item);
            //Item
            int itemCount = categoryList.get(categoryIndex).getData().size();
            for (int index = 0; index < itemCount; index++) {
                // Elements of getData are cast to SalePageShort, so any other element type throws
                // ClassCastException.
                SalePageShort product = (SalePageShort) categoryList.get(categoryIndex).getData().get(index);
                IPromotionItem leftItem;
                IPromotionItem rightItem;
                if (index % 2 == 0) {
                    leftItem = new IPromotionItem.LeftPromotionProduct(product, isShoppingCartMode, index);
                    list.add(leftItem);
                } else {
                    rightItem = new IPromotionItem.RightPromotionProduct(product, isShoppingCartMode, index);
                    list.add(rightItem);
                }
            }

            item = new IPromotionItem.FooterItem(category.getName(), category.getParentCategoryId(),
                    ListMode.getListMode(category.getListmode()));
            list.add(item);
        }

        return list;
    }

    /**
     * Builds the single section of a reach-quantity fixed-price (discount) promotion. It has a
     * header titled with the fixed products string, category id 0 and a null list mode, followed
     * by alternating left and right cells, with no footer or filler. An empty list gives no header
     * either.
     */
    public final ArrayList<IPromotionItem> buildProductItems(ArrayList<SalePageShort> salePageList, boolean
            isShoppingCartMode) {
        ArrayList<IPromotionItem> list = new ArrayList<>();

        int productCount = salePageList.size();
        if (productCount == 0) {
            return list;
        }

        String categoryName = TorlaNixApp.getResources2().getString(R.string.promotion_products);
        IPromotionItem item = new IPromotionItem.PromotionSectionHeader(categoryName, 0, null);
        list.add(item);

        for (int index = 0; index < productCount; index++) {
            SalePageShort product = salePageList.get(index);
            IPromotionItem leftItem;
            IPromotionItem rightItem;
            if (index % 2 == 0) {
                leftItem = new IPromotionItem.LeftPromotionProduct(product, isShoppingCartMode, index);
                list.add(leftItem);
            } else {
                rightItem = new IPromotionItem.RightPromotionProduct(product, isShoppingCartMode, index);
                list.add(rightItem);
            }
        }

        return list;
    }

    /**
     * In shopping-cart mode every target product is listed and no footer is added. Otherwise at
     * most 10 cells are shown, and a footer follows only when the list is longer. For example, 13
     * targets outside cart mode give header, 10 cells and footer: 12 rows. 7 targets give header,
     * 7 cells and one empty filler: 9 rows.
     */
    public final ArrayList<IPromotionItem> buildFreeGiftTargetItems(ArrayList<SalePageShort> salePageList, boolean
            isShoppingCartMode) {
        ArrayList<IPromotionItem> list = new ArrayList<>();

        int productCount = salePageList.size();
        if (productCount == 0) {
            return list;
        }

        if (isShoppingCartMode) {
            productCount = salePageList.size();
            IPromotionItem item = new IPromotionItem.PromotionFreeGiftTargetSectionHeader(0, salePageList);
            list.add(item);
        } else if (salePageList.size() > 10) {
            IPromotionItem item = new IPromotionItem.PromotionFreeGiftTargetSectionHeader(0, salePageList);
            list.add(item);
            productCount = 10;
        } else {
            productCount = salePageList.size();
            IPromotionItem item = new IPromotionItem.PromotionFreeGiftTargetSectionHeader(0, salePageList);
            list.add(item);
        }


        for (int index = 0; index < productCount; index++) {

            SalePageShort product = salePageList.get(index);

            IPromotionItem leftItem;
            IPromotionItem rightItem;
            if (index % 2 == 0) {
                leftItem = new IPromotionItem.LeftFreeGiftTargetProduct(product, isShoppingCartMode, index);
                list.add(leftItem);
            } else {
                rightItem = new IPromotionItem.RightFreeGiftTargetProduct(product, isShoppingCartMode, index);
                list.add(rightItem);
            }
        }

        // Added an empty view as a placeholder if items is odd.
        if (productCount % 2 != 0) {
            // productCount is the number of cells actually shown, so after capping to 10 no filler
            // is added.
            list.add(new IPromotionItem.EmptyItem());
        }

        if (!isShoppingCartMode) {
            if (salePageList.size() > 10) {
                IPromotionItem item = new IPromotionItem.TargetFooterItem(0, salePageList);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so a row's id follows its position in the current list, not its
        // content.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type outside 1 to 6.
        RecyclerView.ViewHolder holder = null;
        // view types as returned by IPromotionItem.getViewType()
        switch (viewType) {
            case 1:
                holder = new PromoteViewHolder.HeaderHolder(inflateView(parent,
                        com.torlanix.module.promotion.R.layout.promotion_header_layout));
                break;
            case 2:
                holder = new PromoteViewHolder.FreeGiftHeaderHolder(inflateView(parent,
                        com.torlanix.module.promotion.R.layout.promotion_header_free_gift_layout),
                        itemClickListener);
                break;
            case 3:
                // Product cells are PromoteSaleItemView instances built in code rather than
                // inflated, which is what the product items' itemView instanceof checks rely on.
                PromoteSaleItemView saleItemView = new PromoteSaleItemView(parent.getContext());
                holder = new PromoteViewHolder.ProductViewHolder(saleItemView, itemClickListener);
                break;
            case 4:
                holder = new PromoteViewHolder.SectionViewHolder(inflateView(parent,
                        com.torlanix.module.promotion.R.layout.promotion_section_layout), itemClickListener);
                break;
            case 5:
                holder = new PromoteViewHolder.EmptyHolder(inflateView(parent,
                        com.torlanix.module.promotion.R.layout.promotion_empty_layout));
                break;
            case 6:
                holder = new PromoteViewHolder.FooterHolder(inflateView(parent,
                        com.torlanix.module.promotion.R.layout.promotion_footer_layout), itemClickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is delegated to the item, which casts the holder to the class created here for
        // its own view type.
        items.get(position).bindViewHolder(holder, promotionDetail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnPromoteItemClickListener(OnPromoteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
