/*
 * A RelativeLayout that shows one of three states for the presenter: the coupon list, an empty
 * view or an error view. initView inflates the layout, styles both buttons and sets up the list.
 * setupAdapter, or setAdapter in tests, must run before any show call because each of them touches
 * the adapter. setViewModel must run before the empty button or the list's more row is tapped, and
 * setCouponAnalytics before trackEcouponView.
 */
package com.torlanix.module.coupon.ui.my;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.CouponMainTabs;
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;
import com.torlanix.module.coupon.ui.main.CouponMainViewModel;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.TestOnly;

public class MyCouponView extends RelativeLayout implements MyCouponContract.View {

	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	public View emptyView;
	public Button emptyButton;
	public View errorView;
	public Button errorButton;
	public MyCouponAdapter adapter;
	public MyCouponContract.Presenter presenter;
	public CountdownManager countdownManager;
	public CouponAnalytics analytics;

	public CouponMainViewModel viewModel;

	public CouponType fragmentType;

	public MyCouponView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.my_coupon, this);

		// The background color comes from the shared CmsColor instance, like the button styles
		// below.
		setBackgroundColor(CmsColor.getInstance().getRegularBlack94Color());

		emptyView = findViewById(R.id.my_coupon_empty);
		emptyButton = findViewById(R.id.my_coupon_empty_button);
		CmsColor.getInstance().applyPrimaryButtonStyle(emptyButton);
		emptyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String scheme;
				// Gift maps to "giftecoupon", shipping to "freeshippingecoupon" and any other type
				// to "ecoupon". This is the same mapping navigateToCouponList uses, and the same
				// tab is opened.
				if (fragmentType == CouponType.GIFT_COUPON) {
					scheme = "giftecoupon";
				} else if (fragmentType == CouponType.SHIPPING_COUPON) {
					scheme = "freeshippingecoupon";
				} else {
					scheme = "ecoupon";
				}
				viewModel.navigateToTab(CouponMainTabs.CouponList.getStopByScheme(), scheme);
			}
		});

		errorView = findViewById(R.id.my_coupon_error);
		errorButton = findViewById(R.id.coupon_common_action_button);
		CmsColor.getInstance().applyPrimaryButtonStyle(errorButton);
		errorButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry reuses onResume, which only reloads the coupons.
				presenter.onResume();
			}
		});

		progressBar = findViewById(R.id.my_coupon_progressbar);

		recyclerView = findViewById(R.id.my_coupon_recyclerview);
		// A span count of 1 makes the grid a single vertical column.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new MyCouponDecoration());

		// Created here so setupAdapter can share it with the adapter, so initView has to run
		// before setupAdapter.
		countdownManager = new CountdownManager();
	}

	/**
	 * Only direct children are checked. The recyclerView stays visible in every state, which is
	 * why the empty and error paths also clear the adapter. Every other child, including the
	 * progress bar, is set to GONE.
	 */
	private void showOnlyView(View onlyView) {
		int children = this.getChildCount();
		for (int i = 0; i < children; ++i) {
			View currentView = this.getChildAt(i);
			if (currentView == onlyView ||
					currentView == recyclerView) {
				currentView.setVisibility(VISIBLE);
			} else {
				currentView.setVisibility(GONE);
			}
		}
	}

	public void setViewModel(CouponMainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	/**
	 * The clicked view is ignored; any click on the adapter's more row opens the coupon list tab.
	 */
	public final void onNavigateClick(View v) {
		navigateToCouponList();
	}

	public final void navigateToCouponList() {
		String scheme;
		switch (this.fragmentType) {
			case GIFT_COUPON:
				scheme = "giftecoupon";
				break;
			case SHIPPING_COUPON:
				scheme = "freeshippingecoupon";
				break;
			default:
				scheme = "ecoupon";
				break;
		}

		viewModel.navigateToTab(CouponMainTabs.CouponList.getStopByScheme(), scheme);
	}

	@Override
	public void showEmpty() {
		progressBar.setVisibility(GONE);
		// The adapter gets a fresh empty list and is notified, so old tickets don't stay visible
		// in the recyclerView behind the empty view.
		adapter.setItems(new ArrayList<>());
		adapter.notifyDataSetChanged();
		showOnlyView(emptyView);
	}

	@Override
	public void showError() {
		progressBar.setVisibility(GONE);
		adapter.setItems(new ArrayList<>());
		adapter.notifyDataSetChanged();
		showOnlyView(errorView);
	}

	@Override
	public void showCouponList(List<MyCouponListItem> items) {
		progressBar.setVisibility(GONE);
		// An empty list falls back to showEmpty, although the presenter never sends an empty list
		// itself.
		if (items.isEmpty()) {
			showEmpty();
		} else {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			showOnlyView(recyclerView);
		}
	}

	public void trackEcouponView() {
		// The event name is a string resource from the base module, not this module's R.
		analytics.track(getContext().getString(com.torlanix.module.base.R.string.ga_my_ecoupon));
	}

	@Override
	public void setPresenter(MyCouponContract.Presenter presenter) {
		this.presenter = presenter;
	}

	public void setupAdapter(CouponKeyInView myCouponKeyInView) {
		// The key-in view comes from the caller, and the countdown manager from initView is shared
		// with every ticket row.
		adapter = new MyCouponAdapter(getContext(), countdownManager, myCouponKeyInView);
		recyclerView.setAdapter(adapter);
		adapter.setClickListener(this::onNavigateClick);
	}

	@TestOnly
	public void setAdapter(MyCouponAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void setFragmentType(CouponType type) {
		this.fragmentType = type;
	}

	public void setCouponAnalytics(CouponAnalytics analytics) {
		this.analytics = analytics;
	}
}
