/*
 * Shows coupon history in a RecyclerView as three view types: history rows, separator lines and a
 * footer. Each item's getViewType picks its type. onCreateViewHolder builds the view for a type
 * and gives history rows a click listener that opens the offline coupon use screen.
 * onBindViewHolder casts the item at the position to the wrapper class that matches the holder's
 * type. setItems replaces the whole list and clear empties it, each followed by
 * notifyDataSetChanged.
 */
package com.torlanix.module.coupon.ui.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs;
import com.torlanix.module.coupon.ui.history.view.CouponHistoryItemHistoryView;
import com.torlanix.module.coupon.ui.history.viewholder.CouponHistoryItemFooterViewHolder;
import com.torlanix.module.coupon.ui.history.viewholder.CouponHistoryItemHistoryViewHolder;
import com.torlanix.module.coupon.ui.history.viewholder.CouponHistoryItemLineViewHolder;
import com.torlanix.module.coupon.ui.history.viewholder.CouponHistoryViewHolder;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItem;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItemFooter;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItemHistory;
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.routeargs.argsgen.NyCouponRoutes;
import com.torlanix.theme.AppCompatTintUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponHistoryAdapter extends RecyclerView.Adapter<CouponHistoryViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setItems runs; setItems stores the caller's list
     * reference rather than a copy.
     */
    public List<CouponHistoryItem> items = new ArrayList<>();

    /**
     * Used for navigation and for resolving the footer tint color; it is the context passed at
     * construction, not the parent's.
     */
    public Context context;

    public CouponHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * i is the value returned by getItemViewType for some position, so it follows the items'
     * getViewType values; any type other than 0, 1 or 2 yields null.
     */
    @Override
    public CouponHistoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // view types: 0 = history item, 1 = separator line, 2 = footer
        switch (i) {
            case 0:
                final CouponHistoryItemHistoryView view = new CouponHistoryItemHistoryView(viewGroup.getContext());
                // Each history holder gets its own listener; the click passes the coupon id,
                // serial id, type and verification type to the route.
                view.setOnCouponHistoryItemClickListener(new CouponHistoryItemHistoryView.OnCouponHistoryItemClickListener() {
                    @Override
                    public void onItemClick(long couponId, long couponSerialId, CouponType couponType, CouponVerificationType couponVerificationType) {
                        // The route arguments pass null for the fourth info field and for the
                        // outer args' second parameter, and true as the info's last flag;
                        // navigation starts from the adapter's stored context.
                        NyCouponRoutes.toCouponOfflineUse(NyRouteDestinations.INSTANCE,
                                new CouponOfflineUseActivityArgs(new CouponOfflineUseActivityInfo(
                                    couponId, couponSerialId, couponType, null,
                                    couponVerificationType, true), null)
                        ).navigate(context);
                    }
                });
                return new CouponHistoryItemHistoryViewHolder(view);

            case 1:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_history_item_line_view, viewGroup, false);
                return new CouponHistoryItemLineViewHolder(view2);

            case 2:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_history_item_footer_view, viewGroup, false);
                // The footer's time-point icon is tinted with black-40 for both color arguments,
                // so its tint does not change with view state.
                Drawable iconTimePointDrawable = AppCompatTintUtil.getTintedResourceDrawable(
                        R.drawable.coupon_history_timepoint_gray,
                        context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_40),
                        context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_40));
                ImageView iconImageView = (ImageView) view3.findViewById(R.id.iv_coupon_history_item_footer_circle);
                iconImageView.setImageDrawable(iconTimePointDrawable);
                return new CouponHistoryItemFooterViewHolder(view3);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(CouponHistoryViewHolder couponHistoryViewHolder, int i) {
        // The switch uses the holder's type while the cast uses the item at i; the two agree only
        // because getItemViewType reads the same item, so a wrapper reporting a type that doesn't
        // match its class would throw ClassCastException.
        switch (couponHistoryViewHolder.getItemViewType()) {
            case 0:
                CouponHistoryItemHistory itemHistory = (CouponHistoryItemHistory) items.get(i);
                ((CouponHistoryItemHistoryViewHolder)couponHistoryViewHolder).bind(itemHistory.getCouponHistory());
                break;
            // Separator lines carry no data, so there is nothing to bind.
            case 1:

                break;
            case 2:
                CouponHistoryItemFooter itemFooter = (CouponHistoryItemFooter) items.get(i);
                ((CouponHistoryItemFooterViewHolder)couponHistoryViewHolder).bind(itemFooter.getTime());
                break;
        }

    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from each item wrapper, so the wrappers alone decide which of the three
        // layouts is used.
        return items.get(position).getViewType();
    }

    public void setItems(List<CouponHistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
