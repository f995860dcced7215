/*
 * Drives the checkout sale page list, where every row is an IShoppingCartWrapper that reports its
 * own view type. getItemType reads that type from the wrapper, onCreateViewHolder maps it to a
 * layout and holder class, and onBindViewHolder passes the same wrapper to the holder's bind.
 * Adding a row kind therefore needs both a wrapper type value and a case here. The click listener
 * and the two buy-extra components reach holders only at creation, so the listener must be set
 * before the first layout. Types without a case become hidden empty rows.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraComponent;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.ThresholdBuyExtraComponent;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.NoAvailableCheckoutPeriodSalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.SalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.SalePagePointsIsInsufficientItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.SoldOutSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.UnMappingOverseaSalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.UnMappingSalePageGiftCouponItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.UnMappingSalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder.UnPurchaseExtraSalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.BuyExtraViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.CheckSalePageSummaryViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.FreezerHeaderViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ItemEmptyViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.RefrigeratorHeaderViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ShippingDiscountHintViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ThresholdBuyExtraViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.CouponBlockViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion.DesignatePaymentPromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.GiftPromotionTitleViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.MatchedGiftPromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.NonMatchedGiftPromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.MatchedPromotionTitleViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.NonMatchedPromotionTitleViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.PromotionTitleViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.ShoppingCartPromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion.RewardPointPromotionHeaderViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion.RewardPointPromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartCheckSalePageAdapter extends CheckSalePageBaseAdapter
        implements ItemTouchHelperAdapter {

    /**
     * One listener instance serves every holder that receives it at creation, namely types 3, 4,
     * 7, 8, 9, 12, 14, 17, 21, 23, 25, 26, 27, 28, 31, 32, 35 and 36; the header, title and
     * summary types get none.
     */
    public interface OnItemClickListener {

        void onItemRemove(int salePageId);

        void onSalePageGiftCouponClick(BaseShoppingCartSalePageWrapper wrapper);

        void onSalePageClick(BaseShoppingCartSalePageWrapper wrapper);

        void onCouponClick();

        void onCouponSelect(int couponType, String couponTitle);

        void onPromotionClick(int promotionType, String promoId, boolean isGiftPromo);

        void onSalePageDetailClick(BaseShoppingCartSalePageWrapper wrapper);

        void onSalePageRemove(BaseShoppingCartSalePageWrapper wrapper);

        void onThresholdBuyExtraClick();

        void onBuyExtraClick();

        /**
         * Also reached through the adapter's own onItemBind, which forwards here unchanged.
         */
        void onItemBind(RecyclerView.ViewHolder currtHolder, int pos);

        void onSalePageListChange(SalePageList salePageList);

        void onDeliveryPeriodSelect(SelectedDeliveryPeriod spinnerDeliveryPeriod);

        void onMaxDeliveryCountSelect(SelectedMaxDeliveryCount selectedMaxDeliveryCount);

        void onSalePageListSelect(SalePageList salePageList);

        void onTemperatureHeaderClick(int position);
    }

    /**
     * Asked for a new view each time a type 15 holder is created.
     */
    public final BuyExtraComponent mBuyExtraComponent;

    /**
     * Works like mBuyExtraComponent, for type 16 holders.
     */
    public final ThresholdBuyExtraComponent mThresholdBuyExtraComponent;

    /**
     * Read inside onCreateViewHolder, so only holders created after setOnItemClickListener see a
     * non-null value.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Starts empty so getItemCount returns 0 before setItems; setItems replaces this reference
     * with the caller's list.
     */
    public List<IShoppingCartWrapper> items = new ArrayList<>();

    /**
     * Used only as the context of the hidden fallback view.
     */
    public FragmentActivity activity;

    public ShoppingCartCheckSalePageAdapter(FragmentActivity activity, BuyExtraComponent buyExtraComponent,
            ThresholdBuyExtraComponent thresholdBuyExtraComponent) {
        this.activity = activity;
        mBuyExtraComponent = buyExtraComponent;
        mThresholdBuyExtraComponent = thresholdBuyExtraComponent;
    }

    @Override
    public List<IShoppingCartWrapper> getItems() {
        return this.items;
    }

    @Override
    public int getItemType(int position) {
        // The view type comes from the data, not from the adapter. Example: a wrapper whose
        // getViewType returns 13 is shown by CheckSalePageSummaryViewHolder, while one returning
        // an unlisted value such as 5 gets the hidden empty row.
        return items.get(position).getViewType();
    }

    public IShoppingCartWrapper getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return getItems().get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder receives the same wrapper whose type selected it, so each holder's bind may
        // rely on that wrapper kind.
        holder.bind(this.getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Several types share a layout and differ only in holder: the sale page view layout serves
        // 3, 4, 7, 17, 25, 27 and 28, the promotion title layout serves 10, 11, 33 and 34, the
        // temperature layout serves 1 and 2, and the gift coupon item layout serves 23 and 26.
        switch (type) {
            case 3:
                return new SalePageItemViewHolder(layoutInflater.inflate(R.layout.shoppingcart_salepage_view, null),
                        this.onItemClickListener);
            case 4:
                return new SoldOutSalePageViewHolder(layoutInflater.inflate(R.layout.shoppingcart_salepage_view, null),
                        this.onItemClickListener);
            case 8:
                return new ShippingDiscountHintViewHolder(layoutInflater.inflate(R.layout.salepage_shipping_hint, null),
                        this.onItemClickListener);
            case 9:
                // Inflated against parent without attaching, so the layout root's layout params
                // are resolved and RecyclerView attaches the view itself.
                return new CouponBlockViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_coupon_block, parent, false),
                        this.onItemClickListener);
            case 10:
                return new MatchedPromotionTitleViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_promotion_layout_title, null));
            case 11:
                return new NonMatchedPromotionTitleViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_promotion_layout_title, null));
            // Three types share one holder and one layout, and the holder gets no type argument,
            // so any difference between them must come from the wrapper passed to bind.
            case 12:
            case 14:
            case 21:
                return new ShoppingCartPromotionViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_promotion, parent, false), this.onItemClickListener);
            case 13:
                return new CheckSalePageSummaryViewHolder(
                        layoutInflater.inflate(R.layout.check_salepage_summary, null));
            case 15:
                // The view comes from the component rather than from a layout file; whatever
                // createView returns becomes this row.
                return new BuyExtraViewHolder(mBuyExtraComponent.createView());
            case 16:
                return new ThresholdBuyExtraViewHolder(mThresholdBuyExtraComponent.createView());
            case 17:
                return new UnPurchaseExtraSalePageItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_view, parent, false),
                        this.onItemClickListener);
            // Types 1 and 2 inflate the same temperature layout, so the holder class alone decides
            // how it is filled.
            case 1:
                return new RefrigeratorHeaderViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_temperature_layout, null));
            case 2:
                return new FreezerHeaderViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_temperature_layout, null));
            case 7:
                return new UnMappingSalePageItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_view, null),
                        this.onItemClickListener);
            case 26:
                return new UnMappingSalePageGiftCouponItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_giftcouponitem_layout, null),
                        this.onItemClickListener);
            case 23:
                return new SalePageGiftCouponItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_giftcouponitem_layout, null),
                        this.onItemClickListener);
            case 27:
                return new NoAvailableCheckoutPeriodSalePageItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_view, parent, false),
                        this.onItemClickListener);
            // Gets no listener, while type 31 rows do.
            case 30:
                return new RewardPointPromotionHeaderViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_reward_promotion_header_layout, parent, false));
            case 31:
                return new RewardPointPromotionViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_reward_promotion_layout, parent, false),
                        this.onItemClickListener);
            case 32:
                return new DesignatePaymentPromotionViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_designate_promotion_layout, parent, false),
                        onItemClickListener);
            case 25:
                return new SalePagePointsIsInsufficientItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_view, parent, false),
                        this.onItemClickListener);
            case 28:
                return new UnMappingOverseaSalePageItemViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_salepage_view, null), this.onItemClickListener);
            case 33:
                return new PromotionTitleViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_promotion_layout_title, null));
            case 34:
                return new GiftPromotionTitleViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_promotion_layout_title, null));
            case 35:
                return new MatchedGiftPromotionViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_gift_promotion_matched, parent, false),
                        this.onItemClickListener);
            case 36:
                return new NonMatchedGiftPromotionViewHolder(
                        layoutInflater.inflate(R.layout.shoppingcart_gift_promotion_non_matched, parent, false),
                        this.onItemClickListener);
            default:
                // A GONE view takes no space, so an unknown type leaves no gap in the list.
                View view = new View(activity);
                view.setVisibility(View.GONE);
                return new ItemEmptyViewHolder(view);
        }
    }

    public void onItemBind(RecyclerView.ViewHolder currtHolder, int pos) {
        // Throws NullPointerException if called before setOnItemClickListener.
        onItemClickListener.onItemBind(currtHolder, pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Does not update holders that already exist, so set it before the first layout pass.
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(ArrayList<IShoppingCartWrapper> items) {
        // Replaces the list reference without copying or notifying, so callers must call a notify
        // method afterwards.
        this.items = items;
    }
}
