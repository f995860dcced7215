/*
 * Takes coupon codes typed on the key-in screen. It requests the coupon through the repository and
 * reports the outcome to the view on the main thread. When the user is logged out it stores the
 * code in preferences and sends them to login, and takeSavedCoupon later replays the stored code.
 * Every subscription goes into the shared disposable helper so it can be cleared together with the
 * screen. After a successful take it tells the coupon manager that the list changed.
 */
package com.torlanix.module.coupon.ui.keyin;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper;
import com.torlanix.module.coupon.service.TakeCouponException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

public class CouponKeyInPresenter implements CouponKeyInContract.Presenter {

    public final CouponKeyInContract.View view;

    public final CompositeDisposableHelper disposableHelper;
    public final CouponManager couponManager;

    public final CouponSharePreferenceHelper sharePreferenceHelper;
    public final CouponMainRepo couponRepo;

    /**
     * The warning visibility is pushed to the view right away, so the view must already be
     * inflated when this presenter is built.
     */
    @Inject
    public CouponKeyInPresenter(CouponManager couponManager,
                         CouponKeyInContract.View view,
                         CompositeDisposableHelper disposableHelper,
                         boolean showWarning,
                         CouponSharePreferenceHelper sharePreferenceHelper,
                         CouponMainRepo couponRepo) {
        this.couponManager = couponManager;
        this.view = view;
        this.disposableHelper = disposableHelper;
        this.sharePreferenceHelper = sharePreferenceHelper;
        this.couponRepo = couponRepo;
        view.setWarningVisible(showWarning);
    }

    /**
     * Static accessors that expose the injected manager and view.
     */
    public static CouponManager getCouponManager(CouponKeyInPresenter presenter) {
        return presenter.couponManager;
    }

    public static CouponKeyInContract.View getView(CouponKeyInPresenter presenter) {
        return presenter.view;
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStatusHelper.isLoggedIn();
    }

    /**
     * Login is checked again here, because takeCoupon can also be reached from takeSavedCoupon and
     * from the view's login dialog.
     */
    @Override
    public void takeCoupon(String couponCode) {
        if (LoginStatusHelper.isLoggedIn()) {
            this.view.showLoading();
            disposableHelper.add(

                this.couponRepo.takeCoupon(couponCode, CouponType.All.getValue())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<MemberCouponSetupReturnData>() {
                        @Override
                        public void onNext(MemberCouponSetupReturnData memberCouponSetupReturnData) {
                           CouponKeyInPresenter.this.view.dismissToast();
                           // Only GIFT_COUPON opens the gift dialog; every other type, including
                           // unrecognised ones, shows the plain success toast.
                           com.torlanix.base.config.CouponType type = com.torlanix.base.config.CouponType.from(memberCouponSetupReturnData.getMemberCouponSetupItem().getECouponType());
                           switch (type) {
                               case GIFT_COUPON:
                                   CouponKeyInPresenter.this.view.showGiftCouponSuccess(memberCouponSetupReturnData.getMessage(), memberCouponSetupReturnData.getMemberCouponSetupItem());
                                   break;
                               default:
                                   CouponKeyInPresenter.this.view.showCollectSuccess();
                                   break;
                           }
                           // Runs after both success branches, so other coupon lists refresh
                           // whichever message was shown.
                           CouponKeyInPresenter.this.couponManager.emitListUpdated();
                        }

                        @Override
                        public void onError(@NonNull Throwable t) {
                            // A TakeCouponException carries a message from the server side that is
                            // shown in a dialog; any other error gets the generic failure toast.
                            if (t instanceof TakeCouponException) {
                                CouponKeyInPresenter.this.view.showTakeCouponError(((TakeCouponException) t).getMessage());
                            } else {
                                CouponKeyInPresenter.this.view.showGetCouponError();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    })

            );
        } else {
            // The code is saved before navigating, so takeSavedCoupon can pick it up once the user
            // returns logged in.
            this.sharePreferenceHelper.saveCouponCode(couponCode);
            this.view.navigateToLogin();
        }
    }

    /**
     * The saved code is cleared even when the user is still logged out, so a cancelled login drops
     * the pending code instead of retrying it later.
     */
    public void takeSavedCoupon() {
        if (this.sharePreferenceHelper.hasSavedCouponCode()) {
            if (this.isLoggedIn()) {
                this.takeCoupon(sharePreferenceHelper.getSavedCouponCode());
            }
            this.sharePreferenceHelper.clearSavedCouponCode();
        }
    }
}
