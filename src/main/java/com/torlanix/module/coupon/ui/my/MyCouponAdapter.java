/*
 * Feeds a list of my-coupon items into a recycler view, picking a view holder from each item's own
 * view type. getItemViewType reads that type from the item. onCreateViewHolder builds a ticket
 * view tied to the shared countdown manager, a header holding the key-in view, a more row carrying
 * the click listener, or a blank view for any other type. onBindViewHolder binds data only into
 * ticket holders.
 */
package com.torlanix.module.coupon.ui.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.my.viewholder.MyCouponHeaderViewHolder;
import com.torlanix.module.coupon.ui.my.viewholder.MyCouponListItemMoreViewHolder;
import com.torlanix.module.coupon.ui.my.viewholder.MyCouponListViewHolder;
import com.torlanix.module.coupon.ui.my.viewholder.MyCouponTicketViewHolder;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListItem;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponListViewHolder> {

    public final Context context;
    public final CountdownManager countdownManager;
    public final CouponKeyInView keyInView;
    /**
     * Starts empty, so getItemCount is 0 until setItems runs; setItems stores the caller's list
     * itself.
     */
    public List<MyCouponListItem> items = new ArrayList<>();
    public View.OnClickListener clickListener;


    public MyCouponAdapter(Context context, CountdownManager countdownManager, CouponKeyInView keyInView) {
        this.context = context;
        this.countdownManager = countdownManager;
        this.keyInView = keyInView;
    }

    @NonNull
    @Override
    public MyCouponListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type is the item's getViewType() result; any type not matched below gets a plain
        // empty view.
        switch (viewType) {
            // coupon ticket
            case 13:
                CouponTicketView couponTicketView = new CouponTicketView(parent.getContext());
                couponTicketView.setCountdownManager(countdownManager);
                return new MyCouponTicketViewHolder(couponTicketView);
            // header
            case 999:
                LinearLayout v = new LinearLayout(parent.getContext());
                return new MyCouponHeaderViewHolder(v, keyInView);
            // "more" item
            case 2:
                // Inflated with a null parent, so the layout attributes on the XML root are not
                // applied against the list.
                View moreView = LayoutInflater.from(context).inflate(R.layout.my_coupon_more_layout, null);
                MyCouponListItemMoreViewHolder myCouponListItemMoreViewHolder = new MyCouponListItemMoreViewHolder(moreView);
                // The listener is read when the holder is created, so a later setClickListener
                // does not reach more rows that already exist.
                myCouponListItemMoreViewHolder.setMoreClickListener(clickListener);
                return myCouponListItemMoreViewHolder;
            default:
                return new MyCouponListViewHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponListViewHolder holder, int position) {

        // Only ticket holders get data; header, more and blank holders keep what they were built
        // with.
        if (holder instanceof MyCouponTicketViewHolder) {
            ((MyCouponTicketViewHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Does not notify the recycler view, so the caller must trigger a refresh after replacing the
     * items.
     */
    public void setItems(@NonNull List<MyCouponListItem> items) {
        this.items = items;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must match a case in onCreateViewHolder: 13 for a ticket, 999 for the
        // header, 2 for the more row; anything else gets a blank view.
        return items.get(position).getViewType();
    }
}
