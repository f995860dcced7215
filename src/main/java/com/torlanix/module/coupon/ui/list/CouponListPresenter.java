/*
 * Backs a coupon list screen for one CouponType. loadCouponList fetches coupons from
 * CouponMainRepo, keeps those of the presenter's type, sorts them into status groups with
 * getCouponGroup, and builds the list items the view shows. A claim made while logged out saves
 * the coupon id and offline flag in preferences; the next onResume then reloads in refreshing mode
 * and retries the claim through collectSavedCoupon. A finished claim runs prepareExchange against
 * the current couponListItems, so the list must be built first, then swaps the ticket to a Use
 * action. One-shot requests go into disposableHelper and the update subscription into
 * dataDisposable; onStop releases both, and onResume subscribes again.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.config.CouponType;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponData;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper;
import com.torlanix.module.coupon.service.GetCouponListException;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItemClaimAll;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItemEmpty;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicket;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicketAction;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class CouponListPresenter implements CouponListContract.Presenter {

    public final Context context;

    public final CouponListContract.View view;

    /**
     * The list most recently handed to the view. findItemByCouponId and markCouponAsUsed read it,
     * so a claim can only locate its ticket once a load has assigned this field.
     */
    public List<CouponListItem> couponListItems = new ArrayList<>();

    public final CouponManager couponManager;

    public final CouponMainRepo couponMainRepo;

    /**
     * Subscription to list-update events. It is set in subscribeCouponUpdates and disposed in
     * disposeUpdates, separately from disposableHelper.
     */
    public Disposable dataDisposable;

    public final CompositeDisposableHelper disposableHelper;

    public final CouponSharePreferenceHelper sharePreferenceHelper;

    public final CouponType couponType;

    public final CouponTicketViewInfoParser ticketViewInfoParser;

    /**
     * Set once the available count has been sent to the view, so notifyAvailableCount reports at
     * most once per presenter.
     */
    public boolean ecouponCountShown = false;

    /**
     * Three states: null or false let onResume reload, while true skips exactly one reload and is
     * then reset to null.
     */
    public Boolean pendingRefresh = null;

    /**
     * Each coupon falls into exactly one group; HIDDEN coupons are grouped but never turned into
     * list items.
     */
    public enum Group {
        // Collected coupons
        COLLECTED,
        // Collected coupons whose use time has not started
        COLLECTED_NOT_STARTED,
        // Coupons that can be collected
        AVAILABLE,
        // Coupons with none left
        INVALID,
        // Coupons the member does not qualify for
        UNQUALIFIED,
        // Coupons not shown in the list
        HIDDEN
    }

    @Inject
    public CouponListPresenter(Context context, CouponManager couponManager, CouponListContract.View view, CompositeDisposableHelper disposableHelper, CouponSharePreferenceHelper sharePreferenceHelper, CouponType couponType, CouponMainRepo couponMainRepo) {
        this.context = context;
        this.couponManager = couponManager;
        this.view = view;
        this.disposableHelper = disposableHelper;
        this.sharePreferenceHelper = sharePreferenceHelper;
        this.couponType = couponType;
        this.couponMainRepo = couponMainRepo;

        // Registers with the view inside the constructor, so the view can call back as soon as
        // injection completes.
        this.view.setPresenter(this);

        this.ticketViewInfoParser = new CouponTicketViewInfoParser(this.context);
    }

    @Override
    public boolean isExchangeAvailable() {
        // Depends only on login state, and that state also decides how offline coupons are grouped
        // in getCouponGroup.
        return LoginStatusHelper.isLoggedIn();
    }

    @Override
    public void loadCoupons() {
        if (isExchangeAvailable()) {
            view.showLoading();
            Disposable d = couponMainRepo.claimAllCoupon().observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NySubscriber<ReturnCode>() {

                @Override
                public void onNext(ReturnCode returnCode) {
                    ReturnCodeType returnCodeType = ReturnCodeType.from(returnCode.getReturnCode());
                    // Only API0001 triggers a list reload without refreshing. Any other code hides
                    // the loading indicator and shows the server message.
                    if (returnCodeType == ReturnCodeType.API0001) {
                        view.showEmptyView();
                        setLoading(false);
                    } else {
                        view.hideLoading();
                        view.showMessage(returnCode.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    view.showMessage(null);
                }
            });
            // Tracking the request lets onStop cancel it if the screen stops before the response
            // arrives.
            disposableHelper.add(d);
        } else {
            view.showNetworkError();
        }
    }

    @Override
    public void claimCoupon(Coupon coupon) {
        // The coupon id passed on is the value of getPriceMultiplier, and isOfflineCoupon supplies
        // the offline flag.
        if (LoginStatusHelper.isLoggedIn()) {
            collectCouponById(coupon.getPriceMultiplier(), coupon.isOfflineCoupon());
        } else {
            // The saved id makes hasSavedCouponId true, so the next onResume reloads in refreshing
            // mode and retries this claim.
            saveCouponState(coupon);
            view.showKeyInDialog();
        }
    }

    @Override
    public void setLoading(boolean isRefreshing) {
        view.showLoading();
        loadCouponList(isRefreshing);
    }

    @Override
    public void setKeyInVisible(boolean keyInVisible) {
        pendingRefresh = keyInVisible;
    }

    @Override
    public CouponType getType() {
        return couponType;
    }

    @Override
    public void onResume() {
        if (pendingRefresh != null && pendingRefresh.equals(true)) {
            pendingRefresh = null;
        } else {
            setLoading(hasSavedCouponId());
        }
        // Runs on every resume because onStop disposes the subscription.
        subscribeCouponUpdates();
    }

    @Override
    public void onStop() {
        // Cancels pending one-shot requests; the update subscription is held separately and needs
        // its own dispose.
        disposableHelper.clear();
        disposeUpdates();
    }

    /**
     * Refreshing with the first-download flag set: if the saved offline coupon is missing or
     * already collected, preferences are cleared and the list is shown; otherwise the saved coupon
     * is collected. Refreshing without that flag always collects the saved coupon. In both
     * collecting paths couponListItems is not rebuilt, so prepareExchange searches the previous
     * list.
     */
    public void loadCouponList(final boolean isRefreshing) {
        Single<List<Coupon>> availableCoupons =
                couponMainRepo.getAvailableCoupons(getType());
        Disposable couponListDisposable =
                availableCoupons.observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<List<Coupon>>() {
                    @Override
                    public void onSuccess(@NonNull List<Coupon> coupons) {
                        if (isRefreshing) {
                            if (sharePreferenceHelper.isFirstDownload()) {
                                if (!hasUncollectedCoupon(coupons, sharePreferenceHelper.getCouponId())) {
                                    clearPreferences();
                                    couponListItems = buildListItems(filterByType(coupons, getType()));
                                    view.setCouponList(couponListItems);
                                    view.dismissKeyIn();
                                } else {
                                    collectSavedCoupon();
                                }
                            } else {
                                collectSavedCoupon();
                            }
                        } else {
                            couponListItems = buildListItems(filterByType(coupons, getType()));
                            view.setCouponList(couponListItems);
                            view.dismissKeyIn();
                        }
                        // Runs on every successful load and receives the unfiltered list, not the
                        // type-filtered one.
                        notifyAvailableCount(coupons);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof GetCouponListException) {
                            GetCouponListException ex = (GetCouponListException) e;
                            // An EMPTY error only switches the view to its refreshing state and
                            // returns; every other failure hides the empty view.
                            if (ex.errorCode == GetCouponListException.ErrorCode.EMPTY) {
                                view.showRefreshing();
                                return;
                            }
                        }
                        view.hideEmptyView();
                    }
                });

        disposableHelper.add(couponListDisposable);
    }

    public final void subscribeCouponUpdates() {
        // Each update event triggers a full non-refreshing reload.
        dataDisposable = couponManager.subscribeListUpdated(coupons -> reloadCoupons(coupons));
    }

    /**
     * The event contents are ignored; the whole list is fetched again.
     */
    public final void reloadCoupons(List<CouponManager.CouponListUpdatedEvent> coupons) throws Exception {
        setLoading(false);
    }

    /**
     * collectCoupon emits a message string, which prepareExchange uses to show a result and
     * possibly enrich dates before the ticket is marked used. For the two first-download errors,
     * the exception's dates are formatted into the alert text: three dates when the coupon is out
     * of its period, two when it was already collected. Other CollectCouponException codes show
     * the server's message, and any other error shows only a toast.
     */
    public final void collectCouponById(long couponId, boolean isOffline) {
        view.showLoading();
        Disposable disposable = couponMainRepo
                .collectCoupon(couponId, isOffline, couponType)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> prepareExchange(couponId, s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoading();
                        markCouponAsUsed(couponId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        if (e instanceof CollectCouponException) {
                            CollectCouponException exception = (CollectCouponException) e;
                            FirstDownloadCouponData firstDownloadByECouponIdData = exception.firstDownloadData;
                            switch (exception.errorCode) {
                                case FIRST_DOWNLOAD_INVALID:
                                    view.showAlert("",
                                            context.getString(
                                                    R.string.coupon_collect_first_download_error_not_in_date,
                                                    DateTimeFormatter.fromDate(
                                                            firstDownloadByECouponIdData.getFirstDownloadDateTime())
                                                            .format().toString(),
                                                    DateTimeFormatter.fromDate(
                                                            firstDownloadByECouponIdData.getStartDateTime())
                                                            .format().toString(),
                                                    DateTimeFormatter.fromDate(
                                                            firstDownloadByECouponIdData.getEndDateTime()).format()
                                                            .toString()));
                                    break;
                                case FIRST_DOWNLOAD_ALREADY_COLLECTED:
                                    view.showAlert("",
                                            context.getString(
                                                    R.string.coupon_collect_first_download_error_already_collect,
                                                    DateTimeFormatter.fromDate(
                                                            firstDownloadByECouponIdData.getFirstDownloadDateTime())
                                                            .format().toString(),
                                                    DateTimeFormatter.fromDate(
                                                            firstDownloadByECouponIdData.getTakenDateTime())
                                                            .format().toString()));
                                    break;
                                default:
                                    view.showAlert(context.getString(R.string.ecoupon_get_fail_title),
                                            exception.errorMessage);
                            }
                        } else {
                            view.showToast(context.getString(R.string.ecoupon_get_fail_title));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        disposableHelper.add(disposable);
    }

    /**
     * If the id has no ticket in couponListItems, the message passes through unchanged and nothing
     * is shown. A gift coupon gets a claim result, and a non-gift coupon gets a dialog unless the
     * message is empty. A relative coupon then waits for its use dates to be fetched before the
     * message continues.
     */
    public final Publisher<String> prepareExchange(long couponId, final String s) throws Exception {
        CouponListItem couponListItem = findItemByCouponId(couponId);
        if (couponListItem instanceof CouponListTicket) {
            Coupon coupon = ((CouponListTicket) couponListItem).getCoupon();
            if (coupon.isGiftCoupon()) {
                // The channel is Offline only when offline-only, Online only when online-only, and
                // All otherwise. For example, online=true and offline=true gives All, which leaves
                // both flags as they are.
                CouponManager.CouponExchangeChannel exchangeChannel = CouponManager.CouponExchangeChannel.All;
                if (!coupon.isOnline() && coupon.isOffline()) {
                    exchangeChannel = CouponManager.CouponExchangeChannel.Offline;
                } else if (coupon.isOnline() && !coupon.isOffline()) {
                    exchangeChannel = CouponManager.CouponExchangeChannel.Online;
                }
                switch (CouponManager.parseExchangeChannel(exchangeChannel.toString())) {
                    case Online:
                        coupon.setOffline(false);
                        coupon.setOnline(true);
                        break;
                    case Offline:
                        coupon.setOffline(true);
                        coupon.setOnline(false);
                        break;
                    default:
                        break;
                }
                view.showClaimResult(coupon, s);
            } else {
                if (!"".equals(s)) {
                    view.showDialog(s);
                }
            }
            // needs to fetch dates
            if (coupon.isRelative()) {
                return fetchCouponDates(s, coupon);
            }
            return Flowable.just(s);
        }
        return Flowable.just(s);
    }

    public final Flowable<String> fetchCouponDates(final String s, Coupon coupon) {
        // The id used for the status query is the same getPriceMultiplier value used everywhere
        // else.
        long couponId = coupon.getPriceMultiplier();
        return couponMainRepo
                .getMemberECouponStatusList(String.valueOf(couponId), getType())
                .map(eCouponStatusList -> {
                    ArrayList<ECouponMemberECouponStatusList> l = eCouponStatusList.MemberECouponStatusList;
                    // A null or empty status list falls back to a new empty entry, and only
                    // non-null dates are copied onto the coupon.
                    ECouponMemberECouponStatusList ecoupon = (l == null || l.isEmpty() ? new ECouponMemberECouponStatusList()
                                                                                        : eCouponStatusList.MemberECouponStatusList.get(0));
                    TorlanixDate usingEndDate = ecoupon.UsingEndDateTime;
                    if (usingEndDate != null) {
                        // This mutates the coupon held by the list ticket, so the shown item picks
                        // up the new dates.
                        coupon.setUseEndDate(usingEndDate);
                    }
                    TorlanixDate usingStartDate = ecoupon.UsingStartDateTime;
                    if (usingStartDate != null) {
                        coupon.setUseStartDate(usingStartDate);
                    }
                    return s;
                }).onErrorReturn(throwable -> s);
    }

    /**
     * Linear scan returning the first ticket whose coupon id matches. It returns null if the list
     * is null or nothing matches; non-ticket items are skipped.
     */
    public final CouponListItem findItemByCouponId(long couponId) {
        if (couponListItems != null) {
            for (int i = 0; i < couponListItems.size(); i++) {
                CouponListItem couponListItem = couponListItems.get(i);
                if (couponListItem instanceof CouponListTicket) {
                    Coupon coupon = ((CouponListTicket) couponListItem).getCoupon();
                    if (coupon.getPriceMultiplier() == couponId) {
                        return couponListItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A logged-out user loses the saved claim. If logged in and the claim is an offline
     * first-download while the repo reports not logged out, the promotion share is reset,
     * preferences are kept, and nothing is collected. Otherwise the claim is started and
     * preferences are cleared immediately, before the asynchronous result arrives.
     */
    public final void collectSavedCoupon() {
        if (!LoginStatusHelper.isLoggedIn()) {
            clearPreferences();
            view.dismissKeyIn();
        } else {
            long couponId = sharePreferenceHelper.getCouponId();
            boolean isOffline = sharePreferenceHelper.isFirstDownload();
            if (isOffline && !couponMainRepo.isLoggedOut()) {
                couponMainRepo.resetPromotionShare();
                view.hideLoading();
            } else {
                collectCouponById(couponId, isOffline);
                clearPreferences();
            }
        }
    }

    public final void clearPreferences() {
        sharePreferenceHelper.clearCouponId();
        sharePreferenceHelper.clearFirstDownload();
    }

    /**
     * Returns true only for an offline coupon with the given id whose status is neither COLLECTED
     * nor FIRST_DOWNLOAD_DEVICE_COLLECTED; an empty list gives false.
     */
    public final boolean hasUncollectedCoupon(List<Coupon> coupons, long couponId) {
        for (Coupon c : coupons) {
            if (couponId == c.getPriceMultiplier() && c.isOfflineCoupon()) {
                if (!Coupon.Status.COLLECTED.equals(c.getStatus()) && !Coupon.Status.FIRST_DOWNLOAD_DEVICE_COLLECTED.equals(c.getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Map<Group, List<Coupon>> groupCouponsByStatus(List<Coupon> coupons) {
        // All six groups are created up front, so get never returns null here and callers can use
        // each list directly; insertion order within a group follows the input.
        Map<Group, List<Coupon>> couponList = new HashMap<>();
        couponList.put(Group.COLLECTED, new ArrayList<Coupon>());
        couponList.put(Group.COLLECTED_NOT_STARTED, new ArrayList<Coupon>());
        couponList.put(Group.AVAILABLE, new ArrayList<Coupon>());
        couponList.put(Group.UNQUALIFIED, new ArrayList<Coupon>());
        couponList.put(Group.INVALID, new ArrayList<Coupon>());
        couponList.put(Group.HIDDEN, new ArrayList<Coupon>());
        for (Coupon coupon : coupons) {
            List<Coupon> list = couponList.get(getCouponGroup(coupon));
            list.add(coupon);
        }
        return couponList;
    }

    @VisibleForTesting
    public void notifyAvailableCount(List<Coupon> coupons) {
        // Reports only for ECOUPON screens with claim-all enabled. For example, three AVAILABLE
        // coupons give refreshItem(3), and later loads do nothing. When no coupon is available the
        // flag stays unset, so a later load can still report.
        if (couponMainRepo.isClaimAllEnabled() && getType() == CouponType.ECOUPON && !ecouponCountShown) {
            Map<Group, List<Coupon>> groups = groupCouponsByStatus(coupons);
            List<Coupon> available = groups.get(Group.AVAILABLE);
            if (available != null && !available.isEmpty()) {
                ecouponCountShown = true;
                view.refreshItem(available.size());
            }
        }
    }

    @VisibleForTesting
    public Group getCouponGroup(Coupon coupon) {
        // Logged-in offline coupons group BEFORE_USE_TIME and AFTER_USE_TIME with COLLECTED, while
        // logged out they show UNQUALIFIED as AVAILABLE and hide every collected status.
        if (coupon.isOfflineCoupon()) {
            if (isExchangeAvailable()) {
                switch (coupon.getStatus()) {
                    case BEFORE_USE_TIME:
                    case AFTER_USE_TIME:
                    case COLLECTED:
                        return Group.COLLECTED;
                    case AVAILABLE:
                        return Group.AVAILABLE;
                    case UNQUALIFIED:
                        return Group.UNQUALIFIED;
                    case NO_MORE_COUPONS:
                        return Group.INVALID;
                    default:
                        return Group.HIDDEN;
                }
            } else {
                switch (coupon.getStatus()) {
                    case AVAILABLE:
                    case UNQUALIFIED:
                        return Group.AVAILABLE;
                    case NO_MORE_COUPONS:
                        return Group.INVALID;
                    default:
                        return Group.HIDDEN;
                }
            }
        } else {
            // For other coupons, BEFORE_USE_TIME gets its own group and AFTER_USE_TIME falls to
            // the default, so it is hidden.
            switch (coupon.getStatus()) {
                case BEFORE_USE_TIME:
                    return Group.COLLECTED_NOT_STARTED;
                case COLLECTED:
                    return Group.COLLECTED;
                case AVAILABLE:
                    return Group.AVAILABLE;
                case UNQUALIFIED:
                    // A logged-out user sees an unqualified coupon as collectable.
                    if (LoginStatusHelper.isLoggedIn()) {
                        return Group.UNQUALIFIED;
                    } else {
                        return Group.AVAILABLE;
                    }
                case NO_MORE_COUPONS:
                    return Group.INVALID;
                default:
                    return Group.HIDDEN;
            }
        }
    }

    public final boolean hasSavedCouponId() {
        // The value -1 means no claim is saved.
        return sharePreferenceHelper.getCouponId() != -1;
    }

    public final void disposeUpdates() {
        if (dataDisposable != null) {
            dataDisposable.dispose();
        }
    }

    public final void saveCouponState(Coupon coupon) {
        // Stores the claim for a later resume; collectSavedCoupon reads the offline flag back
        // through isFirstDownload.
        sharePreferenceHelper.setCouponId(coupon.getPriceMultiplier());
        sharePreferenceHelper.setFirstDownload(coupon.isOfflineCoupon());
    }

    public void markCouponAsUsed(long couponId) {
        // The loop does not stop at the first hit, so every ticket with the id is replaced by a
        // Use ticket and removed from the view at its index. This replacement is built from the
        // context instead of the shared parser.
        for (int i = 0; i < couponListItems.size(); i++) {
            CouponListItem couponListItem = couponListItems.get(i);
            if (couponListItem instanceof CouponListTicket) {
                CouponListTicket couponListTicket = (CouponListTicket) couponListItem;
                if (couponListTicket.getCoupon().getPriceMultiplier() == couponId) {
                    couponListItems.set(i, new CouponListTicket(CouponListTicketAction.Use,
                            couponListTicket.getCoupon(),
                            context));
                    view.setCouponList(couponListItems);
                    view.removeItem(i);
                }
            }
        }
    }

    @VisibleForTesting
    public List<CouponListItem> buildListItems(List<Coupon> coupons) {
        // This local list shadows the field; callers assign the result to couponListItems
        // themselves.
        List<CouponListItem> couponListItems = new ArrayList<>();

        if (coupons.isEmpty()) {
            return couponListItems;
        }

        Map<Group, List<Coupon>> couponList = groupCouponsByStatus(coupons);
        List<Coupon> availableList = couponList.get(Group.AVAILABLE);
        List<Coupon> collectedList = couponList.get(Group.COLLECTED);
        List<Coupon> collectedNotStartedList = couponList.get(Group.COLLECTED_NOT_STARTED);
        List<Coupon> unqualifiedList = couponList.get(Group.UNQUALIFIED);
        List<Coupon> invalidList = couponList.get(Group.INVALID);

        // Coupons that are all HIDDEN give an empty result, the same as empty input.
        if (allListsEmpty(availableList, collectedList, collectedNotStartedList, unqualifiedList, invalidList)) {
            return couponListItems;
        }

        // Collected list and available list
        if (availableList.isEmpty() && collectedList.isEmpty() && collectedNotStartedList.isEmpty()) {
            couponListItems.add(new CouponListItemEmpty());
        } else {
            if (!availableList.isEmpty()) {
                // Sorts the grouped list in place; the groups are built fresh for each call.
                Collections.sort(availableList, new AvailableCouponComparator());
                if (couponMainRepo.isClaimAllEnabled() && getType() == CouponType.ECOUPON) {
                    couponListItems.add(new CouponListItemClaimAll(availableList.size()));
                }
                for (Coupon coupon : availableList) {
                    // Available Coupons
                    couponListItems.add(new CouponListTicket(CouponListTicketAction.Collect, coupon, ticketViewInfoParser));
                }
            }
            if (!collectedList.isEmpty()) {
                Collections.sort(collectedList, new CollectedCouponComparator());
                for (Coupon coupon : collectedList) {
                    // Collected Coupons
                    couponListItems.add(new CouponListTicket(CouponListTicketAction.Use, coupon, ticketViewInfoParser));
                }
            }
            if (!collectedNotStartedList.isEmpty()) {
                Collections.sort(collectedNotStartedList, new CollectedCouponComparator());
                for (Coupon coupon : collectedNotStartedList) {
                    // Collected coupons not yet usable
                    couponListItems.add(new CouponListTicket(CouponListTicketAction.NoAction, coupon, ticketViewInfoParser));
                }
            }
        }

        // Unqualified and invalid coupons are appended in input order, unsorted, after the
        // collectable and collected sections.
        if (!unqualifiedList.isEmpty()) {
            for (Coupon coupon : unqualifiedList) {
                // Unqualified coupons
                couponListItems.add(new CouponListTicket(CouponListTicketAction.NoAction, coupon, ticketViewInfoParser));
            }
        }

        if (!invalidList.isEmpty()) {
            for (Coupon coupon : invalidList) {
                // Invalid Coupons
                couponListItems.add(new CouponListTicket(CouponListTicketAction.NoAction, coupon, ticketViewInfoParser));
            }
        }
        return couponListItems;
    }

    @VisibleForTesting
    public boolean allListsEmpty(@NonNull List<Coupon> availableList, @NonNull List<Coupon> collectedList, @NonNull List<Coupon> collectedNotStartedList, @NonNull List<Coupon> unqualifiedList, @NonNull List<Coupon> invalidList) {
        // The HIDDEN group is not checked, since it never produces items.
        return availableList.isEmpty() && collectedList.isEmpty() && collectedNotStartedList.isEmpty() && unqualifiedList.isEmpty() && invalidList.isEmpty();
    }

    public List<Coupon> filterByType(List<Coupon> coupons, CouponType type) {
        List<Coupon> filteredCoupons = new ArrayList<>();
        switch (type) {
            case ECOUPON: {
                for (Coupon c : coupons) {
                    if (c.isByPercentOrPriceType()) {
                        filteredCoupons.add(c);
                    }
                }
                break;
            }
            case SHIPPING_COUPON: {
                for (Coupon c : coupons) {
                    if (c.isShippingECoupon()) {
                        filteredCoupons.add(c);
                    }
                }
                break;
            }
            case GIFT_COUPON: {
                for (Coupon c : coupons) {
                    if (c.isGiftCoupon()) {
                        filteredCoupons.add(c);
                    }
                }
                break;
            }
            // Any other type yields an empty list, which buildListItems turns into an empty
            // screen.
            default: {
            }
        }
        return filteredCoupons;
    }

    /**
     * Orders available coupons by collect date, earliest first.
     */
    @VisibleForTesting
    public static class AvailableCouponComparator implements Comparator<Coupon> {
        @Override
        public int compare(Coupon coupon1, Coupon coupon2) {
            long time1 = coupon1.getCollectStartDate().getTimeLong();
            long time2 = coupon2.getCollectStartDate().getTimeLong();
            // Comparing instead of subtracting the two longs keeps the sign correct even for
            // far-apart times.
            return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
        }
    }

    /**
     * Orders collected coupons by use start date, earliest first; equal dates keep their order
     * because Collections.sort is stable.
     */
    @VisibleForTesting
    public static class CollectedCouponComparator implements Comparator<Coupon> {
        @Override
        public int compare(Coupon coupon1, Coupon coupon2) {
            long time1 = coupon1.getStartDate().getTimeLong();
            long time2 = coupon2.getStartDate().getTimeLong();
            return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
        }
    }
}
