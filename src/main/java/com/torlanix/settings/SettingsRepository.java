/*
 * Runs the network requests for the settings screen and passes local reads and writes through to
 * SettingsDataManager. Each request subscribes with a NySubscriber and stores the resulting
 * Disposable in disposableHelper, so clearDisposables can clear it. Each request reports to one of
 * the single-purpose listener interfaces declared below. Results are saved in dataManager before a
 * listener is called, so a listener that rebuilds the list sees the new data. Most other methods
 * are one-line delegations used by SettingsPresenter.
 */
package com.torlanix.settings;

import androidx.annotation.Nullable;

import com.apollographql.apollo.api.ApolloResponse;
import com.torlanix.IdManager;
import com.torlanix.R;
import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.base.utils.EnumUtils;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.enumator.NotifyProfileType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.notify.UpdateEmailNotification;
import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;
import com.torlanix.data.model.referee.LocationRefereeSetting;
import com.torlanix.graphql.api.Android_remoteConfig_getSidebarRefereeToggleQuery;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.settings.models.ISettingItem;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettingsRepository {

    public SettingsConfig config;
    public SettingsDataManager dataManager;
    /**
     * Collects the subscriptions made in this class; clearDisposables clears it.
     */
    public CompositeDisposableHelper disposableHelper;

    public SettingsRepository(SettingsConfig config,
                              SettingsDataManager dataManager,
                              CompositeDisposableHelper disposableHelper) {
        this.config = config;
        this.dataManager = dataManager;
        this.disposableHelper = disposableHelper;
    }

    /**
     * Only an API0001 answer with data reaches the listener, and only after the require-login flag
     * has been stored. Other return codes produce no callback, so the presenter neither stores
     * referee flags nor redraws for them.
     */
    public void fetchAppRefereeProfile(final GetAppRefereeProfileRepoListener listener) {
        Disposable disposable = TorlaNixApiClientV2.INSTANCE.getLocationRefereeSetting(NyConfigV2.getShopId())
                .subscribeWith(new NySubscriber<LocationRefereeSetting>() {
                    @Override
                    public void onNext(LocationRefereeSetting afterOrderAuthCode) {
                        String responseReturnCode = afterOrderAuthCode.getReturnCode();
                        if (LocationRefereeSetting.ReturnCode.API0001.equals(responseReturnCode) &&
                                afterOrderAuthCode.getData() != null) {
                            boolean isHadRefereeMan = afterOrderAuthCode.getData().isEmployeeColumnVisible();
                            boolean isLoginRequired = afterOrderAuthCode.getData().isRequireLogin();
                            dataManager.setRequireLogin(isLoginRequired);
                            listener.onProfileLoaded(isHadRefereeMan, isLoginRequired);
                        }
                    }
                });
        disposableHelper.add(disposable);
    }

    public void fetchSidebarRefereeToggle(final SidebarRefereeToggleRepoListener listener) {
        // Queries the remote config for this shop through the GraphQL client.
        Disposable disposable = TorlaNixApiClient.query(
                new Android_remoteConfig_getSidebarRefereeToggleQuery(NyConfigV2.getShopId()))
                .subscribeWith(
                        new NySubscriber<ApolloResponse<Android_remoteConfig_getSidebarRefereeToggleQuery.Data>>() {

                            @Override
                            public void onNext(
                                    ApolloResponse<Android_remoteConfig_getSidebarRefereeToggleQuery.Data> response) {
                                // The referee feature can only be turned on here, never off. A
                                // missing or null payload leaves it as it was, and a network error
                                // falls back to the local config. Either way the list is drawn again.
                                if (isSidebarRefereeEnabled2(response)) {
                                    dataManager.enableReferee();
                                }
                                listener.onToggleLoaded();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                dataManager.enableRefereeIfConfigured();
                                listener.onToggleLoaded();
                            }
                        });
        disposableHelper.add(disposable);
    }

    public final boolean isSidebarRefereeEnabled2(
            ApolloResponse<Android_remoteConfig_getSidebarRefereeToggleQuery.Data> daFaultResponse) {
        // Walks data, remote config and the Android config in turn. Any null level answers false,
        // so a partial response never enables the referee.
        if (daFaultResponse.data == null
                || daFaultResponse.data.getRemoteConfig() == null
                || daFaultResponse.data.getRemoteConfig().getOnAndroidRemoteConfig() == null) {
            return false;
        }

        return daFaultResponse.data
                .getRemoteConfig().getOnAndroidRemoteConfig().isSidebarRefereeEnabled();
    }

    public void fetchSettings() {
        dataManager.fetchSettings();
    }

    public void fetchEmailNotificationSetting(final GetEmailNotificationSettingRepoListener listener) {
        Disposable disposable = TorlaNixApiClient.getEmailNotificationSetting(NyConfigV2.getShopId())
                .subscribeWith(new NySubscriber<EmailNotification>() {
                    @Override
                    public void onNext(EmailNotification emailNotification) {
                        // EnumUtils.fromString maps the return-code string to a ReturnCodeType.
                        // API0001 with data stores the email settings and calls onSuccess, and
                        // API0002 forwards the server message. Any other code, or API0001 without
                        // data, reaches no listener.
                        ReturnCodeType errType = EnumUtils.fromString(
                                emailNotification.getReturnCode(), ReturnCodeType.values());
                        switch (errType) {
                            case API0001:
                                if (emailNotification.getData() != null) {
                                    dataManager.setEmailNotificationData(emailNotification.getData());
                                    listener.onSuccess();
                                }
                                break;
                            case API0002:
                                listener.onMessageError(emailNotification.getMessagae());
                                break;
                            default:
                                break;
                        }
                    }

                });
        disposableHelper.add(disposable);
    }

    public void checkHasRefereeMan(Flowable<IsHasRefereeInfo> flowable, final boolean isShowMsg,
                                          final IsHadRefereeManListener listener) {
        Disposable disposable = flowable
                .subscribeWith(new NySubscriber<IsHasRefereeInfo>() {
                    @Override
                    public void onNext(IsHasRefereeInfo isHasRefereeMan) {
                        // Answers other than API0001 with data are ignored: nothing is saved and
                        // the listener is not called.
                        if (ReturnCodeType.API0001.toString().equals(isHasRefereeMan.getReturnCode()) &&
                                isHasRefereeMan.getData() != null) {
                            HasRefereeInfo data = isHasRefereeMan.getData();
                            dataManager.setRefereeInfo(data);
                            // The referee info is saved before the branch. onNoReferee fires only
                            // when there is no referee and isShowMsg is true, and every other
                            // API0001 result with data reports onHasReferee.
                            if (!data.isHasRefereeMan() && isShowMsg) {
                                listener.onNoReferee();
                            } else {
                                listener.onHasReferee();
                            }
                        }
                    }
                });
        disposableHelper.add(disposable);
    }

    public void updateAppProfileDataV2(NotifyProfileType profileType,
                                              final UpdateAppProfileDataV2RepoListener listener) {
        NotifyProfileReturnCode profileReturnCode = dataManager.getProfileReturnCode();
        // Without a loaded profile response, nothing is sent and the listener is not called.
        if (profileReturnCode == null) {
            return;
        }

        // Reads the value already toggled in dataManager. A type that is not listed keeps false.
        boolean isSwitchOn = false;
        switch (profileType) {
            case TraceList:
                isSwitchOn = dataManager.isTraceListNotify();
                break;
            case Activity:
                isSwitchOn = dataManager.isPromotionNotify();
                break;
            case CustomerService:
                isSwitchOn = dataManager.isCustomerServiceNotify();
                break;
            case TradesOrder:
                isSwitchOn = dataManager.isTradesOrderNotify();
                break;
            case ECoupon:
                isSwitchOn = dataManager.isEcouponPriceEnabled();
                break;
        }

        // Every profile whose type string equals the enum name, for example "TradesOrder", gets
        // the new value. The edit is made on the in-memory response, which is then uploaded whole,
        // so earlier edits to other types are sent along with it.
        List<NotifyProfile> profiles = profileReturnCode.Data.APPPushProfileList;
        for (NotifyProfile profile : profiles) {
            if (profile.type.equals(profileType.name())) {
                profile.switchValue = isSwitchOn;
            }
        }

        // Success replies are ignored. Only an error reaches the listener, after NySubscriber's
        // own onError handling.
        Disposable disposable = TorlaNixApiClient.updateAppProfileDataV2(profileReturnCode)
                .subscribeWith(new NySubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode returnCode) {
                        // ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onFailure();
                    }
                });
        disposableHelper.add(disposable);
    }

    public void fetchAllAppProfileData(final GetAllAppProfileDataV2RepoListener listener) {
        // The guid comes from a newly created IdManager. On success the response is stored before
        // onSuccess, so later toggles can upload it. On error the earlier response, if any, stays.
        Disposable disposable = TorlaNixApiClient.getAllAppProfileDataV2(new IdManager().getGuid())
                .subscribeWith(new NySubscriber<NotifyProfileReturnCode>() {
                    @Override
                    public void onNext(NotifyProfileReturnCode profileReturnCode) {
                        dataManager.setProfileReturnCode(profileReturnCode);
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        listener.onFailure();
                    }
                });
        disposableHelper.add(disposable);
    }

    public void updateVipMemberEmailNotification(final UpdateVipMemberEmailNotificationRepoListener listener) {
        // With no stored email data there is no request and no callback. Only an API0002 reply
        // forwards its message.
        EmailNotificationData emailNotificationData = dataManager.getEmailNotificationData();
        if (emailNotificationData != null) {
            Disposable disposable = TorlaNixApiClient.updateVipMemberEmailNotification(
                    NyConfigV2.getShopId(), emailNotificationData)
                    .subscribeWith(new NySubscriber<UpdateEmailNotification>() {
                        @Override
                        public void onNext(UpdateEmailNotification updateEmailNotification) {
                            String returnCode = updateEmailNotification.getReturnCode();
                            if (ReturnCodeType.API0002.name().equals(returnCode)) {
                                listener.onMessage(updateEmailNotification.getMessagae());
                            }
                        }
                    });
            disposableHelper.add(disposable);
        }
    }

    public interface SidebarRefereeToggleRepoListener {
        void onToggleLoaded();
    }

    public interface GetAppRefereeProfileRepoListener {
        void onProfileLoaded(boolean isHadRefereeMan, boolean isLoginRequired);
    }

    public interface GetAllAppProfileDataV2RepoListener {
        void onSuccess();

        void onFailure();
    }

    public interface GetEmailNotificationSettingRepoListener {
        void onSuccess();

        void onMessageError(@Nullable String messagae);
    }

    public interface IsHadRefereeManListener {
        void onNoReferee();

        void onHasReferee();
    }

    /**
     * Only a failed upload calls back; success has no callback.
     */
    public interface UpdateAppProfileDataV2RepoListener {

        void onFailure();
    }

    public interface UpdateVipMemberEmailNotificationRepoListener {
        void onMessage(@Nullable String message);
    }

    /**
     * Reached from the presenter's releaseResources.
     */
    public void clearDisposables() {
        disposableHelper.clear();
    }

    /**
     * Flips the SMS promotion flag in dataManager, but only when logged in.
     */
    public void syncEmailNotification() {
        dataManager.syncEmailNotificationSetting();
    }

    /**
     * Builds the request for this shop and guid, with isOnlyRequired carrying the referee-login
     * flag from the presenter. The Flowable is returned unsubscribed, and checkHasRefereeMan
     * subscribes to it.
     */
    public Flowable<IsHasRefereeInfo> getHasRefereeInfo(String guid, boolean isOnlyRequired) {
        Flowable<IsHasRefereeInfo> flowable = TorlaNixApiClient.getIsHasRefereeInfo(
                NyConfigV2.getShopId(), guid, isOnlyRequired);
        return flowable;
    }

    /**
     * Returns the SMS-promote checked state, which the presenter's checkEmailNotifyState uses.
     */
    public boolean isLoginRequired() {
        return dataManager.isLoginRequired();
    }

    public List<ISettingItem> getSettingItems() {
        return dataManager.getSettingItems();
    }

    public void initSettingItems() {
        dataManager.initSettingItems();
    }

    public void toggleTradesOrderNotify() {
        dataManager.toggleTradesOrderNotify();
    }

    public void toggleCustomerServiceNotify() {
        dataManager.toggleCustomerServiceNotify();
    }

    public void toggleActivityNotify() {
        dataManager.toggleActivityNotify();
    }

    public void toggleTraceListNotify() {
        dataManager.toggleTraceListNotify();
    }

    public void toggleEcouponNotify() {
        dataManager.toggleEcouponNotify();
    }

    public void toggleEmailPriceDrop() {
        dataManager.toggleEmailPriceDrop();
    }

    public void toggleEmailProgress() {
        dataManager.toggleEmailProgress();
    }

    public void toggleEmailPromotion() {
        dataManager.toggleEmailPromotion();
    }

    /**
     * Puts the offline message on the unchosen-referee row. It has no effect when that row is
     * absent.
     */
    public void setRefereeMessage() {
        dataManager.setRefereeMessage(getString4(R.string.setting_referee_msg3));
    }

    /**
     * Same resource lookup as SettingsDataManager.getString3.
     */
    public final String getString4(int id) {
        return config.getContext().getResources().getString(id);
    }

}
