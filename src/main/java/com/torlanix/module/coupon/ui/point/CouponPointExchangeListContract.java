/*
 * Declares the presenter and view pair for the point-exchange screen. The presenter loads the
 * member's coupon points and exchanges a coupon through a given channel. The view shows the
 * loading, empty, error and list states, along with the point balance, expiry date, exchange
 * points and each exchange result.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.module.infomodule.BasePresenter;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.List;

public interface CouponPointExchangeListContract {
	interface Presenter extends BasePresenter<View> {

		/**
		 * The member's point balance from the last load (null before the first).
		 */
		BigDecimal getTotalBalancePoint();

		/**
		 * Both arguments carry RxJava's NonNull annotation, so callers must supply a coupon and an
		 * exchange channel.
		 */
		void exchangeCoupon(@NonNull Coupon coupon, @NonNull CouponManager.CouponExchangeChannel channel);

		void loadCouponPoints();
	}

	interface View {

		/**
		 * Load failures reach the view as a GetCouponPointListException rather than a plain
		 * Throwable.
		 */
		void showLoadError(GetCouponPointListException exception);

		void hideLoading();

		void showEmpty();

		void showCouponList(@NonNull final List<CouponListItem> items);

		void showMessage(String message);

		void hideEmpty();

		void showPointBalance(BigDecimal pointBalance);

		void showExpireDate(TorlanixDate expireDate);

		void showExchangePoints(BigDecimal exchangePoints);

		void showSuccess();

		void showExchangeResult(Coupon coupon, String message);
	}
}
