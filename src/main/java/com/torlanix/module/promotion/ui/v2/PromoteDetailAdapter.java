/*
 * Feeds a promotion detail list to a RecyclerView from a list of wrappers, each of which reports
 * its own view type. getItemViewType asks the wrapper at a position for its type.
 * onCreateViewHolder turns that type into a matching layout and holder, and onBindViewHolder
 * passes the same wrapper to that holder's bind. The click listener is handed to holders as they
 * are created, so setClickListener must run before the first layout. setWrappers must run before
 * the RecyclerView asks for the item count.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.viewholder.IPromoteDetailViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailCountDownViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailCurrencyPriceDisclaimerViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailSalePageViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailShopHeadViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailTitleViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteImgViewHolder;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteMemberViewHolder;
import com.torlanix.module.promotion.ui.v2.wrapper.IPromoteDetailWrapper;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteSalePageWrapper;
import com.torlanix.module.promotion.ui.view.PromoteSaleItemForBasketView;

import java.util.List;

public class PromoteDetailAdapter extends RecyclerView.Adapter<IPromoteDetailViewHolder> {

    /**
     * Callbacks that the holders forward user actions and the countdown end to.
     */
    public interface PromoteItemClickListener {

        /**
         * Raised by the countdown holder on each refresh that finds the end time reached.
         */
        void onCountDownFinish();

        void onShareClick(PromotionV2Data promotionV2Data);

        void onDetailInfoClick(PromotionV2Data promotionV2Data);

        void onSaleListClick(PromoteSalePageList promoteSalePageList);

        void onSaleItemClick(PromoteSalePageWrapper promoteSalePageWrapper, int pos);
    }

    /**
     * Backing list: its order defines adapter positions, and each element's getViewType picks the
     * holder.
     */
    public List<IPromoteDetailWrapper> wrappers;

    public PromoteItemClickListener clickListener;

    @Override
    public void onBindViewHolder(IPromoteDetailViewHolder holder, int position) {
        // holder is a raw type, so a wrapper whose view type does not match the holder's wrapper
        // type fails with a ClassCastException inside bind.
        holder.bind(wrappers.get(position), position);
    }

    @Override
    public IPromoteDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // view types as reported by IPromoteDetailWrapper.getViewType()
        if (viewType == 3) {
            View v = inflater.inflate(R.layout.promote_img_layout, parent, false);
            return new PromoteImgViewHolder(v);
        } else if (viewType == 8) {
            View v = inflater.inflate(R.layout.promote_member_level_layout, parent, false);
            return new PromoteMemberViewHolder(v);
        } else if (viewType == 1) {
            View v = inflater.inflate(R.layout.promotedetail_layout, parent, false);
            return new PromoteDetailViewHolder(v, clickListener);
        } else if (viewType == 2) {
            // Sale items use a view built in code instead of an inflated layout.
            PromoteSaleItemForBasketView v = new PromoteSaleItemForBasketView(parent.getContext());
            return new PromoteDetailSalePageViewHolder(v, clickListener);
        } else if (viewType == 4) {
            View v = inflater.inflate(R.layout.promotedetail_countdown_layout, parent, false);
            return new PromoteDetailCountDownViewHolder(v, clickListener);
        } else if (viewType == 5) {
            View v = inflater.inflate(R.layout.promotedetail_title_layout, parent, false);
            return new PromoteDetailTitleViewHolder(v);
        } else if (viewType == 7) {
            View v = inflater.inflate(R.layout.promotedetail_shop_head_layout, parent, false);
            return new PromoteDetailShopHeadViewHolder(v);
        } else if (viewType == 10) {
            // The disclaimer layout comes from the app-wide resources and gets 10 dp of padding on
            // every side, converted to pixels with the current display density.
            View view = inflater.inflate(com.torlanix.R.layout.currency_price_disclaimer_layout, parent, false);
            int padding = UiUtils.dpToPx(10f, parent.getContext().getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            return new PromoteDetailCurrencyPriceDisclaimerViewHolder(view);
        }
        return null;
    }

    /**
     * Only replaces the reference; no notify call is made here.
     */
    public void setWrappers(List<IPromoteDetailWrapper> wrappers) {
        this.wrappers = wrappers;
    }

    /**
     * Affects only holders created after this call, since existing holders keep the listener they
     * were built with.
     */
    public void setClickListener(PromoteItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappers.get(position).getViewType();
    }

}
