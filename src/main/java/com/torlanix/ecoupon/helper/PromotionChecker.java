/*
 * Decides which promotion, if any, to report through PromotionCheckerListener. loadPromotions
 * first checks the 24-hour trigger window and the broadcast flag in
 * PromotionSharePreferenceHelper, then requests eCoupons and coupons from the injected repo. Each
 * response stores its list, sets its loaded flag and calls checkFirstDownloadResult, which waits
 * until every enabled source has answered. It then tries, in order, a V1 first-download eCoupon, a
 * V1 first-download coupon, a V2 present checked with the server, and finally an unshared draw-out
 * eCoupon or NoResult. All subscriptions share one CompositeDisposableHelper, so cancelRequests
 * drops them together.
 */
package com.torlanix.ecoupon.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.MigrationUtils;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.modulecontract.ModuleProvider;
import com.torlanix.base.modulecontract.coupon.ICouponHelper;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.data.bffmodel.coupon.CouponCheckData;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation;
import com.torlanix.data.model.memberzone.presentvalidation.ReturnCode;
import com.torlanix.ecoupon.helper.di.DaggerPromotionCheckerComponent;

import java.util.List;

import javax.inject.Inject;

public class PromotionChecker {

    /**
     * Both lists stay null until their fetch emits and are not cleared by loadPromotions; the
     * eCoupon helpers below treat a null list as having no coupons.
     */
    public List<ECouponDetail> eCouponDetails;
    public List<CouponCheckData> couponCheckDataList;

    @Inject
    public PromotionCheckerRepo mPromotionCheckerRepo;

    /**
     * Set by the matching onNext; shouldCheckPromotions reads them to hold the decision until
     * every enabled source has answered.
     */
    public boolean eCouponLoaded = false;
    public boolean couponLoaded = false;

    public final PromotionSharePreferenceHelper sharedPreferenceHelper;

    public final CompositeDisposableHelper compositeDisposable = new CompositeDisposableHelper();

    public interface PromotionCheckerListener {
        void onPromotionChecked(@NonNull PromotionCheckResult promotionCheckResult);
    }

    public final PromotionCheckerListener listener;

    public PromotionChecker(@NonNull PromotionSharePreferenceHelper promotionSharePreferenceHelper,
            @Nullable PromotionCheckerListener callback) {

        listener = callback;
        sharedPreferenceHelper = promotionSharePreferenceHelper;
        // Fills mPromotionCheckerRepo, which loadPromotions dereferences, so injection has to
        // happen here before any load.
        DaggerPromotionCheckerComponent.create().inject(this);
    }

    public void cancelRequests() {
        compositeDisposable.clear();
    }

    public void loadPromotions() {
        // Reset before any request so the decision waits for this round's responses rather than
        // flags left from a previous call.
        eCouponLoaded = false;
        couponLoaded = false;

        // With no stored trigger time getLastTriggerTime returns 0, so the window counts as
        // expired on a first run.
        if (!sharedPreferenceHelper.isLastTriggerExpired() ||
                sharedPreferenceHelper.isECouponShareBroadcast()) {
            // Not 24 hours yet, or already broadcast: report no result.
            if (listener != null) {
                listener.onPromotionChecked(PromotionCheckResult.NoResult.INSTANCE);
            }
            return;
        }

        // A disabled module's request is skipped; if both are disabled no request runs and the
        // listener receives nothing from this load.
        if (ECouponUtils.isECouponEnabled() && !eCouponLoaded) {
            compositeDisposable.add(mPromotionCheckerRepo.fetchECoupons().subscribeWith(
                new NySubscriber<List<ECouponDetail>>() {
                    @Override public void onNext(List<ECouponDetail> eCouponDetails) {
                        PromotionChecker.this.eCouponDetails = eCouponDetails;
                        eCouponLoaded = true;
                        // With both modules enabled, the first response returns early in
                        // shouldCheckPromotions, so the decision runs on the later arrival.
                        checkFirstDownloadResult();
                    }
                }));
        }

        if (NyConfigV2.INSTANCE.isCouponEnabled() && !couponLoaded) {
            compositeDisposable.add(mPromotionCheckerRepo.fetchCoupons().subscribeWith(
                new NySubscriber<List<CouponCheckData>>() {
                    @Override public void onNext(List<CouponCheckData> result) {
                        couponCheckDataList = result;
                        couponLoaded = true;
                        checkFirstDownloadResult();
                    }
                }));
        }
    }

    // TODO: 目前 firstDownloadV1Coupon 或 V2初次領取 會略過 showDrawOut 判斷
    @VisibleForTesting
    public void checkFirstDownloadResult() {
        if (!shouldCheckPromotions()) {
            return;
        }

        // First match wins: V1 eCoupon, then V1 coupon, then the draw-out path for logged-in users
        // or once the V2 dialog was shown, otherwise the V2 server check.
        if (isFirstDownloadV1ECoupon()) {
            PromotionCheckResult.FirstDownloadV1ECoupon firstDownloadV1ECoupon =
                new PromotionCheckResult.FirstDownloadV1ECoupon(getFirstDownloadECoupon(),
                    countFirstDownloadECoupons());
            if (listener != null) {
                listener.onPromotionChecked(firstDownloadV1ECoupon);
            }
        } else if (isFirstDownloadV1Coupon()) {
            CouponCheckData couponCheckData =
                ModuleProvider.getInstance().getCouponHelper().findFirstDownloadCoupon(couponCheckDataList);

            PromotionCheckResult.FirstDownloadV1Coupon firstDownloadV1Coupon =
                new PromotionCheckResult.FirstDownloadV1Coupon(
                    couponCheckData);

            if (listener != null) {
                listener.onPromotionChecked(firstDownloadV1Coupon);
            }
        } else if (LoginStatusHelper.isLoggedIn() || sharedPreferenceHelper.isFirstDownloadV2DialogShown()) {
            dispatchDrawOutOrNoResult();
        } else {
            // This branch makes a further request; it joins the same disposables, so
            // cancelRequests also drops it.
            compositeDisposable.add(
                mPromotionCheckerRepo.fetchFirstDownloadPresent().subscribeWith(new NySubscriber<MemberPresentValidation>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request falls back to the draw-out check, so the listener still
                        // gets a result.
                        dispatchDrawOutOrNoResult();
                    }

                    @Override
                    public void onNext(MemberPresentValidation data) {

                        // Only return code API0001 with non-null data counts as an available V2
                        // present; anything else goes to the draw-out check.
                        if ((data.getReturnCode() == ReturnCode.API0001)
                            && data.getData() != null) {
                            PromotionCheckResult.FirstDownloadV2 firstDownloadV2 =
                                PromotionCheckResult.FirstDownloadV2.INSTANCE;
                            if (listener != null) {
                                listener.onPromotionChecked(firstDownloadV2);
                            }
                        } else {
                            dispatchDrawOutOrNoResult();
                        }
                    }
                }));
        }
    }

    public final void dispatchDrawOutOrNoResult() {
        // hasUnsharedECoupons returns false for a null list, so an unloaded eCoupon list ends in
        // NoResult. When no share list is stored it returns true for any non-null list.
        boolean result = sharedPreferenceHelper.hasUnsharedECoupons(eCouponDetails);
        if (result) {
            // Find shareable eCoupon
            int index = sharedPreferenceHelper.findFirstUnsharedIndex(eCouponDetails);
            if (index >= 0 && !eCouponDetails.isEmpty()) {
                PromotionCheckResult.ECouponDrawOut eCouponDrawOut =
                    new PromotionCheckResult.ECouponDrawOut(eCouponDetails.get(index));

                if (listener != null) {
                    listener.onPromotionChecked(eCouponDrawOut);
                }

                return;
            }
        }

        if (listener != null) {
            listener.onPromotionChecked(PromotionCheckResult.NoResult.INSTANCE);
        }
    }

    public final boolean shouldCheckPromotions() {
        // A disabled module counts as loaded: with eCoupons enabled and coupons disabled, this
        // turns true as soon as eCouponLoaded is set.
        return (eCouponLoaded || !ECouponUtils.isECouponEnabled())
                && (couponLoaded || !NyConfigV2.INSTANCE.isCouponEnabled());
    }

    /**
     * 是否是首次下載可領的現金卷 (若有多張可領的 Coupon, 取回來排列後的第一張)
     */
    public final boolean isFirstDownloadV1Coupon() {
        ICouponHelper couponHelper = ModuleProvider.getInstance().getCouponHelper();
        CouponCheckData couponCheckData = couponHelper.findFirstDownloadCoupon(couponCheckDataList);

        if (couponCheckData == null) {
            return false;
        }

        boolean isFirstDownloadDialogShown = sharedPreferenceHelper.isFirstDownloadDialogShown();
        boolean isFirstDownloadPicked = sharedPreferenceHelper.isFirstDownloadPicked();

        // Either stored flag suppresses the V1 coupon; they are set through
        // markFirstDownloadDialogShown and markFirstDownloadPicked.
        if (isFirstDownloadDialogShown || isFirstDownloadPicked) {
            return false;
        }

        // 需要再過濾出未過期、可領取的
        return couponHelper.isNowInRange(couponCheckData.getCouponStartTime(), couponCheckData.getCouponEndTime());
    }

    public final boolean isFirstDownloadV1ECoupon() {
        ECouponDetail eCouponDetail = getFirstDownloadECoupon();
        if (eCouponDetail == null) {
            return false;
        }

        boolean isFirstDownloadECouponDialogShown = sharedPreferenceHelper.isECouponFirstDownloadDialogShown();
        boolean isFirstDownloadECouponPicked = sharedPreferenceHelper.isECouponFirstDownloadPicked();

        if (isFirstDownloadECouponDialogShown || isFirstDownloadECouponPicked) {
            // 避免重複觸發的保護
            return false;
        }

        // Validity is tested against the app register date, not the current time, so the eCoupon
        // qualifies only if registration fell inside its inclusive period.
        long eApplyDate = MigrationUtils.getInstance().getAppRegisterDate();
        return ECouponUtils.isWithinValidPeriod(eApplyDate, eCouponDetail);
    }

    public final int countFirstDownloadECoupons() {
        // Counts every firstdownload eCoupon, while getFirstDownloadECoupon returns only the
        // first, so the V1 result carries both. Each TypeDef must be non-null.
        if (eCouponDetails == null) {
            return 0;
        }

        int count = 0;
        for (ECouponDetail couponDetail : eCouponDetails) {
            if (ECouponUtils.isFirstDownloadType(couponDetail.TypeDef)) {
                count++;
            }
        }

        return count;
    }

    public final ECouponDetail getFirstDownloadECoupon() {
        if (eCouponDetails == null) {
            return null;
        }

        // Returns the earliest match in list order, or null when the list is unloaded or has no
        // firstdownload entry.
        for (ECouponDetail eCouponDetail : eCouponDetails) {
            if (ECouponUtils.isFirstDownloadType(eCouponDetail.TypeDef)) {
                return eCouponDetail;
            }
        }

        return null;
    }

}
