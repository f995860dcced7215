/*
 * RecyclerView adapter for the point-exchange list. Each item's view-type number picks its row:
 * 889 is a coupon ticket, 5 the my-coupons button, 4 a separator and 9 the empty view, while any
 * other number gets a blank View. Ticket taps open coupon detail, exchange taps go to the callback
 * and the my-coupons button opens the collected-coupons tab. setItems replaces the list without
 * notifying, so callers must notify afterwards.
 */
package com.torlanix.module.coupon.ui.point;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.router.args.coupon.CouponMainNavigator;
import com.torlanix.base.router.args.coupon.CouponMainTabEnum;
import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.ecoupon.helper.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.list.viewholder.CouponListItemViewHolder;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.point.viewholder.CouponPointExchangeListEmptyViewHolder;
import com.torlanix.module.coupon.ui.point.viewholder.CouponPointExchangeListMyCouponBtnViewHolder;
import com.torlanix.module.coupon.ui.point.viewholder.CouponPointExchangeListSeparatorViewHolder;
import com.torlanix.module.coupon.ui.point.viewholder.CouponPointTicketViewHolder;
import com.torlanix.module.coupon.ui.point.viewholder.type.CouponPointExchangeListMyCouponBtn;
import com.torlanix.module.coupon.ui.point.viewholder.type.CouponPointExchangeListSeparator;
import com.torlanix.module.coupon.ui.point.viewholder.type.PointExchangeCouponTicket;
import com.torlanix.module.coupon.ui.view.OnClickCouponListener;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;

import java.util.ArrayList;
import java.util.List;

public class CouponPointExchangeListAdapter extends RecyclerView.Adapter<CouponListItemViewHolder> {

	/**
	 * setItems stores the caller's list itself, so clearItems empties that same list object.
	 */
	public List<CouponListItem> items = new ArrayList<>();
	/**
	 * One countdown manager is shared by every ticket view this adapter creates.
	 */
	public final CountdownManager countdownManager = new CountdownManager();
	public final LayoutInflater inflater;
	public final Context context;

	/**
	 * The callback is only handed to ticket holders when they are bound, so setting it later
	 * affects only rows bound afterwards.
	 */
	public OnClickExchangeCallBack callback;

	public CouponPointExchangeListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setCallback(OnClickExchangeCallBack callback) {
		this.callback = callback;
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public final OnClickCouponListener createCouponClickListener() {
		return coupon -> {
			openCouponDetail(coupon);
		};
	}

	public final void openCouponDetail(Coupon coupon) {
		// Gift discount types open the full coupon detail with the gift source tag, and all other
		// types open the product route. Both pass 0L as the second argument.
		if (ECouponUtils.isGiftType(coupon.getDiscountTypeDef())) {
			NyRouteDestinations.couponDetailRouteFull(coupon.getPriceMultiplier(), 0L, "arg_from_point_exchange_gift_coupon")
					.navigate(context);
		} else {
			NyRouteDestinations.couponProductRoute(coupon.getPriceMultiplier(), 0L, "arg_from_point_exchange")
					.navigate(context);
		}
	}

	/**
	 * The clicked view is not used; the route always goes to the CollectedCouponList tab.
	 */
	public final void openCollectedCoupons(View v) {
		CouponMainNavigator mainNavigator = new CouponMainNavigator(context);
		mainNavigator.buildRoute(CouponMainTabEnum.CollectedCouponList).navigate(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public void onBindViewHolder(CouponListItemViewHolder viewHolder, int position) {
		// The casts below assume the item at this position matches the holder's view type. Types 9
		// and unknown have nothing to bind.
		int itemViewType = viewHolder.getItemViewType();
		switch (itemViewType) {
			case 4:
				CouponPointExchangeListSeparator separatorItem = (CouponPointExchangeListSeparator) items.get(position);
				CouponPointExchangeListSeparatorViewHolder separatorViewHolder = (CouponPointExchangeListSeparatorViewHolder) viewHolder;
				separatorViewHolder.titleView.setText(separatorItem.getTitle());
				break;
			case 5:
				CouponPointExchangeListMyCouponBtn myCouponBtnItem = (CouponPointExchangeListMyCouponBtn) items.get(position);
				CouponPointExchangeListMyCouponBtnViewHolder myCouponBtnViewHolder = (CouponPointExchangeListMyCouponBtnViewHolder) viewHolder;
				myCouponBtnViewHolder.myCouponMoreButton.setText(myCouponBtnItem.getButtonText());
				break;
			case 889:
				PointExchangeCouponTicket couponTicket = (PointExchangeCouponTicket) items.get(position);
				CouponPointTicketViewHolder couponTicketViewHolder = (CouponPointTicketViewHolder) viewHolder;
				// The callback and a new coupon listener are set on every bind, because recycled
				// holders can move between positions.
				couponTicketViewHolder.setExchangeCallBack(callback);
				couponTicketViewHolder.setCouponListener(createCouponClickListener());
				couponTicketViewHolder.bind(couponTicket);
				break;
		}
	}

	@Override
	public CouponListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CouponListItemViewHolder viewHolder;
		View view;
		switch (viewType) {
			case 889:
				// Ticket rows are built in code rather than inflated, and get the shared countdown
				// manager.
				CouponTicketView couponTicketView = new CouponTicketView(context);
				couponTicketView.setCountdownManager(countdownManager);
				viewHolder = new CouponPointTicketViewHolder(couponTicketView);
				break;
			case 5:
				view = inflater.inflate(R.layout.my_coupon_more_layout, parent, false);
				Button myCouponMoreButton = view.findViewById(R.id.my_coupon_more_button);
				CmsColor.getInstance().applyPrimaryButtonStyle(myCouponMoreButton);
				// The listener is set once at creation because its action doesn't depend on the
				// row's position.
				myCouponMoreButton.setOnClickListener(v -> {
					openCollectedCoupons(v);
				});

				viewHolder = new CouponPointExchangeListMyCouponBtnViewHolder(view);
				break;
			case 4:
				view = inflater.inflate(R.layout.coupon_list_item_separator, parent, false);
				viewHolder = new CouponPointExchangeListSeparatorViewHolder(view);
				break;
			case 9:
				view = inflater.inflate(R.layout.coupon_point_exchange_empty, parent, false);
				viewHolder = new CouponPointExchangeListEmptyViewHolder(view);
				break;
			default:
				// Unknown view types get an empty plain View, so this method never returns null.
				viewHolder = new CouponListItemViewHolder(new View(context));
				break;
		}
		return viewHolder;
	}

	public void setItems(List<CouponListItem> items) {
		this.items = items;
	}

	public interface OnClickExchangeCallBack {

		void onExchangeClick(Coupon coupon);
	}
}
