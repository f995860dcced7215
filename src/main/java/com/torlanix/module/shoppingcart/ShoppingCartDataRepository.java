/*
 * Serves shopping-cart, send-to-cart, registration-setting and phantom-member data by calling the
 * API clients and reporting results through listener callbacks. Each request's subscription is
 * added to the caller's CompositeDisposableHelper, so the caller decides when pending requests are
 * disposed. A fetched cart is first restored into the shared shopping-cart data manager from the
 * raw JSON, and then parsed into ShoppingCartV4 for the listener. The registration check runs two
 * requests in a chain: a toggle request, and then, only when the toggle is true, the
 * member-setting request through fetchRegistrationSetting and requestRegistrationSetting.
 */
package com.torlanix.module.shoppingcart;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.modulecontract.ModuleProvider;
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataRepo;
import com.torlanix.base.modulecontract.shoppingcart.OnApiUnexpectedErrorListener;
import com.torlanix.base.modulecontract.shoppingcart.OnFetchCheckIsPhantomMemberListener;
import com.torlanix.base.modulecontract.shoppingcart.OnFetchCheckRegistrationSettingListener;
import com.torlanix.base.modulecontract.shoppingcart.OnFetchShoppingCartListener;
import com.torlanix.base.modulecontract.shoppingcart.OnSendToCartCompleteListener;
import com.torlanix.base.repo.sharedprefs.PromoCodePrefs;
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.memberzone.RegistrationSettingMemberData;
import com.torlanix.data.model.memberzone.RegistrationSettingToggle;
import com.torlanix.data.model.memberzone.VIPMemberRegistrationSetting;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class ShoppingCartDataRepository implements IShoppingCartDataRepo {
    @Override
    public void fetchShoppingCart(Context context,
                   @NonNull CompositeDisposableHelper disposableHelper,
                   @Nullable OnFetchShoppingCartListener shoppingCartListener,
                   @Nullable OnApiUnexpectedErrorListener apiErrorListener) {

        // The prefs supply the promo code and the promo-code pool group id sent with the cart
        // request.
        PromoCodePrefs sharedPrefs = new PromoCodePrefs(context);

        final NyConfigV2 config = NyConfigV2.INSTANCE;

        disposableHelper.add(NyShoppingCartApiClient.getShoppingCart(
                config.getShopId(),
                config.getVersionName(),
                ShoppingCartPrefs.Companion.getInstance(context).getCurrentPreviewType(),
                sharedPrefs.getPromoCode(),
                sharedPrefs.getPromoCodePoolGroupId(),
                config.getCouponQueryType())
            .subscribeWith(new NySubscriber<String>() {

                @Override
                public void onNext(String s) {
                    // The shared data manager is restored before the listener runs, so code
                    // reacting to the callback sees the same cart there.
                    ModuleProvider.getInstance().getShoppingCartDataManager()
                            .restoreFromJson(s);

                    // The string is parsed into a JsonElement and then mapped to ShoppingCartV4
                    // with the shared TorlaNixWSConfig Gson. Parsing happens even when no listener
                    // is set.
                    JsonParser parser = new JsonParser();
                    JsonElement jsonElement = parser.parse(s);


                    if (shoppingCartListener != null) {
                        shoppingCartListener.onShoppingCartFetched(
                                TorlaNixWSConfig.gson
                                        .fromJson(jsonElement, ShoppingCartV4.class));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    // The error is reported with the ApiServer host and code "101", which sets
                    // this path apart from ShoppingCartFetchSubscriber's "103".
                    if (apiErrorListener != null) {
                        apiErrorListener.onApiUnexpectedError(
                                ErrorDisplayCodeUtil.Host.ApiServer, "101", e
                        );
                    }
                }
            }));
    }

    @Override
    public void sendToCart(@NonNull CompositeDisposableHelper disposableHelper,
                   @NonNull final OnSendToCartCompleteListener sendToCartCompleteListener,
                   @NonNull String sendToCartParam) {
        disposableHelper.add(TorlaNixApiClient.sendToCart(
                NyConfigV2.INSTANCE.getShopId(),
                sendToCartParam)
                .subscribeWith(new NySubscriber<SendToCartReturnCode>() {
                    @Override
                    public void onNext(SendToCartReturnCode sendToCartReturnCode) {

                        // Return codes are compared with the enum constant names. API5101 means
                        // success. API5110 fails with the top-level message when data has more
                        // than one entry, and with the first entry's message when it has exactly
                        // one. API5109 fails with the top-level message. Any other code triggers
                        // no callback.
                        String returnCode = sendToCartReturnCode.getReturnCode();

                        if (returnCode.equals(ReturnCodeType.API5101.name())) {
                            sendToCartCompleteListener.onSendToCartSuccess();
                        } else if (returnCode.equals(ReturnCodeType.API5110.name())) {
                            String errorMessage = sendToCartReturnCode.getData().size() > 1 ?
                                    sendToCartReturnCode.getMessage()
                                    : sendToCartReturnCode.getData().get(0).getMessage();
                            sendToCartCompleteListener.onSendToCartFailed(errorMessage);
                        } else if (returnCode.equals(ReturnCodeType.API5109.name())) {
                            sendToCartCompleteListener.onSendToCartFailed(sendToCartReturnCode.getMessage());
                        }
                    }
                    // Only the base handling runs here; the send-to-cart listener is not told
                    // about stream errors.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void checkRegistrationSetting(final int companyId,
                               @NonNull final CompositeDisposableHelper disposableHelper,
                               @NonNull final OnFetchCheckRegistrationSettingListener listener) {

        disposableHelper.add(TorlaNixApiClient.getRegistrationSettingToggle(companyId)
                .flatMap(new Function<RegistrationSettingToggle, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(RegistrationSettingToggle toggle) throws Exception {
                        // The toggle's data flag becomes the boolean; an exception while reading
                        // it becomes false.
                        try {
                            return Flowable.just(toggle.getData());
                        } catch (Exception e) {
                            return Flowable.just(false);
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends Boolean>>() {
                    // Upstream errors are recorded and replaced with false, so a failed toggle
                    // request simply skips the second request and does not reach onError.
                    @Override
                    public Publisher<? extends Boolean> apply(Throwable throwable) throws Exception {
                        NyCrashlytics.getInstance().recordException(throwable);
                        return Flowable.just(false);
                    }
                })
                .subscribeWith(new NySubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean toggle) {
                        // Only a true toggle starts the member-setting request; on false the
                        // listener gets no callback at all.
                        if (toggle) {
                            fetchRegistrationSetting(ShoppingCartDataRepository.this, companyId, disposableHelper, listener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NyCrashlytics.getInstance().recordException(e);
                        listener.onFetchFailed();
                    }
                }));
    }

    @Override
    public void checkIsPhantomMember(final @NonNull CompositeDisposableHelper disposableHelper,
                               final @NonNull OnFetchCheckIsPhantomMemberListener listener) {

        disposableHelper.add(TorlaNixApiClient.getPhantomMember()
                .subscribeWith(new NySubscriber<PhantomMember>() {
                    // Membership is read straight from the response's Data field.
                    public final boolean isMember(PhantomMember bindingResult) {
                        return bindingResult.Data;
                    }

                    @Override
                    public void onNext(PhantomMember bindingResult) {
                        // Only members are reported, with the response message and flags (true,
                        // false); a non-member gets no callback.
                        if (isMember(bindingResult)) {
                            listener.onPhantomMemberChecked(bindingResult.Message, true, false);
                        }
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // On failure the listener gets the exception message with flags (false,
                        // true), the second flag marking the error.
                        listener.onPhantomMemberChecked(exception.getMessage(), false, true);
                    }
                }));
    }

    // Forwards to requestRegistrationSetting on the given repository.
    public static void fetchRegistrationSetting(ShoppingCartDataRepository repository,
                                          int companyId,
                                          CompositeDisposableHelper disposableHelper,
                                          OnFetchCheckRegistrationSettingListener listener) {
        repository.requestRegistrationSetting(companyId, disposableHelper, listener);
    }

    /**
     * Fetches the VIP registration setting and passes its member setting to the listener; when the
     * response data is null, no callback is made.
     */
    public final void requestRegistrationSetting(final int companyId, @NonNull final CompositeDisposableHelper disposableHelper,
                                            @NonNull final OnFetchCheckRegistrationSettingListener listener) {

        disposableHelper.add(TorlaNixApiClient.getVIPMemberRegistrationSetting(companyId).subscribeWith(new NySubscriber<VIPMemberRegistrationSetting>() {

            @Override
            public void onNext(VIPMemberRegistrationSetting setting) {
                RegistrationSettingMemberData data = setting.getData();
                if (data != null) {
                    listener.onRegistrationSettingFetched(data.getRegistrationSettingMember());
                }
            }

            @Override
            public void onError(Throwable exception) {
                // Base error handling runs first, then the listener is told that the fetch failed.
                super.onError(exception);
                listener.onFetchFailed();
            }
        }));
    }
}
