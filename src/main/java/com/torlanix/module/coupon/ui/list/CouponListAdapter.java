/*
 * Feeds the coupon list RecyclerView: adapter position 0 is always a header row built around the
 * key-in view, and each later position p shows items.get(p - 1). getItemViewType maps a position
 * to a type code, onCreateViewHolder builds a holder for that code, and onBindViewHolder casts the
 * item and holder to the matching classes and pushes data and click listeners into them. Click
 * listener fields are read at bind time, except claimAllListener, which is handed over only when a
 * claim-all holder is created.
 */
package com.torlanix.module.coupon.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemClaimAllCouponViewHolder;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemEmptyViewHolder;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemHeaderViewHolder;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemSeparatorViewHolder;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListTicketViewHolder;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItemClaimAll;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItemSeparator;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicket;
import com.torlanix.module.coupon.ui.view.OnClickCouponListener;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListItemViewHolder> {

    /**
     * Given to each CouponTicketView created for type 19, so all ticket rows share one countdown
     * source.
     */
    @NonNull
    public final CountdownManager countdownManager;

    @NonNull
    public final CouponKeyInView keyInView;
    /**
     * Used for non-gift tickets on the ticket body, and also on the button unless the ticket type
     * is Collect.
     */
    @Nullable
    public OnClickCouponListener defaultClickListener;
    /**
     * Replaces defaultClickListener whenever the ticket's coupon is a gift coupon.
     */
    @Nullable
    public OnClickCouponListener secondaryClickListener;
    /**
     * Button listener for Collect tickets only; their body click still goes through
     * getTicketClickListener.
     */
    @Nullable
    public OnClickCouponListener collectClickListener;
    /**
     * Read only when a claim-all holder is created, so later changes do not reach existing
     * holders.
     */
    @Nullable
    public Function0<Unit> claimAllListener;

    /**
     * Data rows without the header; index i appears at adapter position i + 1. setItems stores the
     * given list itself, so later edits to it show up in the next count or bind.
     */
    public List<CouponListItem> items = new ArrayList<>();

    public List<CouponListItem> getItems() {
        return items;
    }

    public CouponListAdapter(@NonNull CountdownManager countdownManager, @NonNull CouponKeyInView keyInView) {
        this.countdownManager = countdownManager;
        this.keyInView = keyInView;
    }

    /**
     * use your ticket listener or secondary listener
     */
    @Nullable
    public final OnClickCouponListener getTicketClickListener(@NonNull CouponListTicket item) {
        // Either listener may be null, and the ticket then gets a null listener.
        if (item.getCoupon().isGiftCoupon()) {
            return secondaryClickListener;
        }
        return defaultClickListener;
    }

    public void refreshItem(int position) {
        // Converts an items index to an adapter position, e.g. refreshItem(2) notifies position 3.
        notifyItemChanged(position + 1); // +1 原因是Header Item
    }

    @Override
    public void onBindViewHolder(CouponListItemViewHolder holder, int position) {
        // holder.position = position 0 是 Header，所以 list 的 index = position - 1
        int dataPosition = position - 1;
        // Switches on the holder's type, so each cast matches what onCreateViewHolder built. Types
        // 4 and 5 fall to default and get no data; for the header at position 0, dataPosition is
        // -1 and is never read.
        switch (holder.getItemViewType()) {
            case 0: { // separator
                CouponListItemSeparator item = (CouponListItemSeparator) this.items.get(dataPosition);
                CouponListItemSeparatorViewHolder h = (CouponListItemSeparatorViewHolder) holder;
                h.titleView.setText(item.getTitle());

                break;
            }
            case 9: { // claim all coupon
                ((CouponListItemClaimAllCouponViewHolder) holder).bindUnclaimedCount(((CouponListItemClaimAll) this.items.get(dataPosition)).getClaimAllData());

                break;
            }
            case 19: { // ticket
                CouponListTicket item = (CouponListTicket) this.items.get(dataPosition);
                CouponListTicketViewHolder h = (CouponListTicketViewHolder) holder;
                // Collect tickets split clicks: the body uses the gift/default choice, the button
                // uses collectClickListener.
                switch (item.getTicketType()) {
                    case Collect:
                        // 領券中心使用 collect 按鈕
                        h.setTicketClickListener(this.getTicketClickListener(item));
                        h.setButtonClickListener(this.collectClickListener);

                        break;
                    // Every other ticket type sends both body and button clicks to the same
                    // gift/default listener.
                    default:
                        h.setTicketClickListener(this.getTicketClickListener(item));
                        h.setButtonClickListener(this.getTicketClickListener(item));

                        break;
                }
                h.bind(item);

                break;
            }
            default:
                break;
        }
    }

    @Override
    public CouponListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only codes 0, 19, 9, 4 and 5 produce a holder; any other code from an item's getViewType
        // returns null.
        switch (viewType) {
            case 0: // separator
                View titleView = inflater.inflate(R.layout.coupon_list_item_separator, parent, false);
                return new CouponListItemSeparatorViewHolder(titleView);
            case 19: // ticket
                // 使用 Coupon Ticket 畫面
                CouponTicketView ticketView = new CouponTicketView(parent.getContext());
                ticketView.setCountdownManager(countdownManager);

                return new CouponListTicketViewHolder(ticketView);
            case 9: // claim all coupon
                View view = inflater.inflate(R.layout.coupon_list_item_claim_all_coupon, parent, false);
                return new CouponListItemClaimAllCouponViewHolder(view, claimAllListener);
            case 4: // empty
                View emptyView = inflater.inflate(R.layout.coupon_list_item_empty, parent, false);
                return new CouponListItemEmptyViewHolder(emptyView);
            case 5: // header
                View headerView = inflater.inflate(R.layout.coupon_list_item_header, parent, false);
                return new CouponListItemHeaderViewHolder(headerView, keyInView);
            default:
                return null;
        }
    }

    public void setDefaultClickListener(@Nullable OnClickCouponListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    /**
     * An empty items list still yields 1, so the header row is always present.
     */
    @Override
    public int getItemCount() {
        // + 1 for Header
        return this.items.size() + 1;
    }

    /**
     * @param position The position of the item within the adapter's data set.
     * @return Header : 5, otherwise the view type of the CouponListItem
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with items [separator, ticket], positions 0, 1, 2 give types 5, 0, 19.
        return (position == 0) ? 5 : this.items.get(position - 1).getViewType();
    }

    public void setItems(List<CouponListItem> items) {
        // Only swaps the reference; no notify call is made here.
        this.items = items;
    }

    public void setSecondaryClickListener(@Nullable OnClickCouponListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    public void setClaimAllListener(@Nullable Function0<Unit> claimAllListener) {
        this.claimAllListener = claimAllListener;
    }

    public void setCollectClickListener(@Nullable OnClickCouponListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }
}
