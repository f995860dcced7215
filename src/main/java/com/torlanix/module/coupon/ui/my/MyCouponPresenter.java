/*
 * Loads the coupons of one coupon type from the repository, wraps them into list rows and hands
 * them to the view, reloading on resume, on the view's retry button and whenever the coupon
 * manager reports a list update. The constructor links the view to this presenter and subscribes
 * to update events. Every subscription, including that one, goes into the shared
 * CompositeDisposable, so clearSubscriptions stops both pending loads and further update-driven
 * reloads.
 */
package com.torlanix.module.coupon.ui.my;

import androidx.annotation.Nullable;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.my.wrapper.CouponDetailNavigationTarget;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponKeyInItem;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListItem;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListTicket;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponMoreItem;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCouponPresenter implements MyCouponContract.Presenter {

	public final MyCouponContract.View view;
	public final CompositeDisposable disposables;
	public final CouponType couponType;
	public final CouponMainRepo couponRepo;

	@Inject
	public MyCouponPresenter(CouponManager couponManager
			, MyCouponContract.View view
			, CompositeDisposable disposables
			, CouponType couponType
			, CouponMainRepo couponRepo) {
		this.view = view;
		this.disposables = disposables;
		this.couponType = couponType;
		this.couponRepo = couponRepo;

		// The view gets the presenter and type before any load, because its retry button calls
		// back into the presenter.
		this.view.setPresenter(this);
		this.view.setFragmentType(couponType);

		// The content of the update events is ignored; any batch of events triggers a full reload
		// for this presenter's coupon type.
		Disposable disposable = couponManager.subscribeListUpdated(new Consumer<List<CouponManager.CouponListUpdatedEvent>>() {
			@Override
			public void accept(List<CouponManager.CouponListUpdatedEvent> couponListUpdatedEvents) throws Exception {
				loadCoupons();
			}
		});
		if (disposable != null) {
			this.disposables.add(disposable);
		}
	}

	/**
	 * Picks where tapping a ticket leads, checking the percent, price or shipping e-coupon case
	 * first, so a coupon that is also a gift coupon goes to ProductDetail. A coupon matching no
	 * branch yields null, and its ticket is built with a null target.
	 */
	public final @Nullable CouponDetailNavigationTarget toNavigationTarget(Coupon coupon) {
		CouponDetailNavigationTarget navigationTarget = null;
		if (coupon.isByPercentOrPriceType() || coupon.isShippingECoupon()) {
			navigationTarget = new CouponDetailNavigationTarget.ProductDetail(
					coupon.getPriceMultiplier()
					, coupon.eCouponSlaveId
					, "arg_from_my_coupon"
			);
		} else if (coupon.isGiftCoupon()) {
			// Gift coupons that are also shipping or percent coupons get the direct-gift source
			// tag; every other gift coupon gets the my-gift tag.
			if (coupon.isShippingCoupon() || coupon.isPercentCoupon()) {
				navigationTarget = new CouponDetailNavigationTarget.Detail(
						coupon.getPriceMultiplier()
						, coupon.eCouponSlaveId
						, "arg_from_direct_gift_coupon_list"
				);
			} else {
				navigationTarget = new CouponDetailNavigationTarget.Detail(
						coupon.getPriceMultiplier()
						, coupon.eCouponSlaveId
						, "arg_from_my_gift_coupon"
				);
			}
		}
		return navigationTarget;
	}

	@Override
	public void onResume() {
		loadCoupons();
	}

	public final void loadCoupons() {
		// Results are observed on the main thread because onSuccess updates views. Each call adds
		// a new subscription without cancelling earlier ones, so two quick reloads both deliver.
		Disposable disposable = couponRepo.getCouponList(couponType)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSingleObserver<List<Coupon>>() {
					@Override
					public void onSuccess(List<Coupon> couponList) {
						List<MyCouponListItem> wrapperList = new ArrayList<>();
						// A non-empty result always gives the key-in row, one ticket per coupon
						// and the more row. For example, 2 coupons give 4 rows.
						if (couponList.isEmpty()) {
							view.showEmpty();
						} else {
							wrapperList.add(MyCouponKeyInItem.ITEM);
							CouponTicketViewInfoParser couponTicketViewInfoParser =
									new CouponTicketViewInfoParser(view.getContext());
							for (Coupon coupon : couponList) {
								CouponDetailNavigationTarget navigationTarget = toNavigationTarget(coupon);
								wrapperList.add(new MyCouponListTicket(
										couponTicketViewInfoParser.createUseDateViewInfo(coupon)
										, navigationTarget
								));
							}
							wrapperList.add(MyCouponMoreItem.ITEM);
							view.showCouponList(wrapperList);
						}
					}

					@Override
					public void onError(Throwable throwable) {
						// No retry happens here; the error view's button calls onResume to load
						// again.
						view.showError();
					}
				});

		disposables.add(disposable);
	}

	/**
	 * clear disposes every added subscription, including the update subscription made in the
	 * constructor, but leaves the composite usable for later loads.
	 */
	public void clearSubscriptions() {
		disposables.clear();
	}

}
