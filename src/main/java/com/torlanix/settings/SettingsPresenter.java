/*
 * Connects SettingsContract.View to SettingsRepository for the settings screen. initializeState
 * starts the remote fetches on first creation; their callbacks either rebuild the list directly
 * with refreshSettingItems or ask the view to do so. Each user toggle first changes the stored
 * value through the repository and then uploads it, so the upload carries the new state. Failures
 * reach the view only as an error or a server message. The class also decides whether to offer an
 * update for builds distributed outside Google Play, and it guards email actions behind login.
 */
package com.torlanix.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.IdManager;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.data.enumator.NotifyProfileType;

public class SettingsPresenter implements SettingsContract.Presenter {

    public SettingsRepository repository;

    public SettingsConfig config;

    public IdManager idManager;

    public SettingsContract.View view;

    public SettingsPresenter(SettingsContract.View view,
                      SettingsRepository repository,
                      SettingsConfig config,
                      IdManager idManager) {
        this.view = view;
        this.repository = repository;
        this.config = config;
        this.idManager = idManager;
    }

    /**
     * A null bundle means first creation. The remote fetches start without waiting for each other,
     * and each one redraws on its own answer; guests also get the email defaults from
     * fetchSettings. After recreation only the local list is rebuilt, with no network call.
     */
    public void initializeState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fetchRefereeToggle();
            fetchAppRefereeProfile();
            fetchAllAppProfiles();
            fetchEmailNotificationSetting();
            if (!config.isLoggedIn()) {
                fetchSettings();
            }
        } else {
            refreshSettingItems();
        }
    }

    /**
     * Order matters here. initSettingItems replaces the list and getSettingItems returns that new
     * list; before any build it would return null.
     */
    public void refreshSettingItems() {
        repository.initSettingItems();
        view.showSettingItems(repository.getSettingItems());
    }

    public void onFeedbackClick() {
        view.openStorePage();
    }

    public void onPrivacyClick() {
        view.showPrivacy();
    }

    /**
     * Every push toggle follows this pattern. The local flip comes first so that
     * updateAppProfileDataV2 uploads the new value. If no profile response has been loaded, the
     * upload is skipped and no error is shown. On a network error the local value is not reverted
     * here.
     */
    public void onEcouponNotifyToggled() {
        repository.toggleEcouponNotify();
        repository.updateAppProfileDataV2(NotifyProfileType.ECoupon,
                new SettingsRepository.UpdateAppProfileDataV2RepoListener() {
                    @Override
                    public void onFailure() {
                        view.showNetworkError();
                    }
                });
    }

    /**
     * The trace list maps to the price-drop setting in SettingsDataManager.
     */
    public void onTraceListNotifyToggled() {
        repository.toggleTraceListNotify();
        repository.updateAppProfileDataV2(NotifyProfileType.TraceList,
                new SettingsRepository.UpdateAppProfileDataV2RepoListener() {
                    @Override
                    public void onFailure() {
                        view.showNetworkError();
                    }
                });
    }

    public void onActivityNotifyToggled() {
        repository.toggleActivityNotify();
        repository.updateAppProfileDataV2(NotifyProfileType.Activity,
                new SettingsRepository.UpdateAppProfileDataV2RepoListener() {
                    @Override
                    public void onFailure() {
                        view.showNetworkError();
                    }
                });
    }

    public void onCustomerServiceNotifyToggled() {
        repository.toggleCustomerServiceNotify();
        repository.updateAppProfileDataV2(NotifyProfileType.CustomerService,
                new SettingsRepository.UpdateAppProfileDataV2RepoListener() {
                    @Override
                    public void onFailure() {
                        view.showNetworkError();
                    }
                });
    }

    public void onTradesOrderNotifyToggled() {
        repository.toggleTradesOrderNotify();
        repository.updateAppProfileDataV2(NotifyProfileType.TradesOrder,
                new SettingsRepository.UpdateAppProfileDataV2RepoListener() {
                    @Override
                    public void onFailure() {
                        view.showNetworkError();
                    }
                });
    }

    /**
     * With no network, the referee row gets setting_referee_msg3 and the empty state is shown.
     * When referee login is required, a guest is sent to the login instead.
     */
    public void onRefereeChoiceRequested(boolean isLoggedIn) {
        if (config.isNetworkAvailable()) {
            if (config.getSettings().isRefereeLogin()) {
                if (isLoggedIn) {
                    view.showRefereeStoreList(config.getSettings().isRefereeBindMan());
                } else {
                    view.showRefereeLogin();
                }
            } else {
                view.showRefereeStoreList(config.getSettings().isRefereeBindMan());
            }
        } else {
            repository.setRefereeMessage();
            view.showEmptyState();
        }
    }

    /**
     * For a guest the repository leaves the value unchanged and the login screen opens. For a
     * logged-in user the whole stored email data is uploaded.
     */
    public void onSaleEmailToggled() {
        repository.toggleEmailPromotion();
        if (config.isLoggedIn()) {
            loadVipMemberEmailNotification();
        } else {
            view.showLogin();
        }
    }

    public void onProgressEmailToggled() {
        repository.toggleEmailProgress();
        if (config.isLoggedIn()) {
            loadVipMemberEmailNotification();
        } else {
            view.showLogin();
        }
    }

    public void onPriceDropEmailToggled() {
        repository.toggleEmailPriceDrop();
        if (config.isLoggedIn()) {
            loadVipMemberEmailNotification();
        } else {
            view.showLogin();
        }
    }

    /**
     * Flips SMS promotion locally and then uploads the email data. Guests only see the login
     * screen.
     */
    public void onVipEmailToggled() {
        if (config.isLoggedIn()) {
            repository.syncEmailNotification();
            loadVipMemberEmailNotification();
        } else {
            view.showLogin();
        }
    }

    /**
     * The view hears back only when the server answers API0002, and then it shows that answer's
     * message. With no stored email data nothing is sent at all.
     */
    public final void loadVipMemberEmailNotification() {
        repository.updateVipMemberEmailNotification(
                new SettingsRepository.UpdateVipMemberEmailNotificationRepoListener() {
                    @Override
                    public void onMessage(@Nullable String messagae) {
                        view.showServerMessage(messagae);
                    }
                });
    }

    /**
     * Splits on literal dots; the escape matters because a bare regex dot matches every character.
     * Exactly three parts give major*1000000 + minor*1000 + patch, so "2.15.3" gives 2015003. Any
     * other part count gives 0, and a non-numeric part throws NumberFormatException. Minor and
     * patch must stay below 1000 for the codes to sort in the same order as the versions.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int parseVersionCode(String version) {
        String delimiter = "\\.";
        String[] codeArray = version.split(delimiter);
        int verCode = 0;
        if (codeArray.length == 3) {
            verCode = Integer.parseInt(codeArray[0]) * 1000000
                    + Integer.parseInt(codeArray[1]) * 1000
                    + Integer.parseInt(codeArray[2]);
        }
        return verCode;
    }

    /**
     * Returns a positive value when otherVersion is newer than baseVersion, for example
     * ("1.0.0", "1.2.0") gives 2000.
     */
    public final int compareVersions(String baseVersion, String otherVersion) {
        return parseVersionCode(otherVersion) - parseVersionCode(baseVersion);
    }

    public void checkAppUpdate() {
        // The dialog needs both a newer non-Google-Play version and at least 12 hours since its
        // update time. For example, "1.2.0" against "1.3.0" gives 1000, yet within those 12 hours
        // the screen still just navigates back.
        if (compareVersions(config.getVersionName(), config.getNonGooglePlayVersionName()) > 0
                && isUpdateIntervalElapsed()) {
            view.showUpdateDialog();
        } else {
            view.navigateBack();
        }
    }

    /**
     * getNonGooglePlayUpdateTime is treated as seconds and scaled to milliseconds. The subtraction
     * assumes that value is not in the future, since a future value gives a negative result.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isUpdateIntervalElapsed() {
        // Twelve hours is 43,200,000 ms. An update time 11 hours ago gives an elapsed value of
        // 39,600,000, so the check returns false.
        long elapsed = TimeUtils.getCurrentTimeMillis() - config.getNonGooglePlayUpdateTime() * 1000L;
        return elapsed >= TimeUtils.hoursToMillis(12L);
    }

    public void onRefereeClick() {
        view.startRefereeChoice();
    }

    public void onNotifyDetailClick() {
        view.showProgress();
    }

    /**
     * Clears the subscriptions the repository registered in its disposable helper.
     */
    public void releaseResources() {
        repository.clearDisposables();
    }

    public void onRefreshView() {
        view.hideProgress();
    }

    public void onEmailLangClick() {
        view.showEmailLangDialog();
    }

    /**
     * Logged-in users with SMS promotion already checked get the load-failed view. Other logged-in
     * users go through onVipEmailToggled, which flips SMS promotion and uploads. Guests get the
     * login screen.
     */
    public void checkEmailNotifyState() {
        if (config.isLoggedIn()) {
            if (repository.isLoginRequired()) {
                view.showLoadFailed();
            } else {
                onVipEmailToggled();
            }
        } else {
            view.showLogin();
        }
    }

    /**
     * Only logged-in users fetch. The view refreshes only after an API0001 answer with data has
     * been stored, and an API0002 answer shows the server's message instead.
     */
    public void fetchEmailNotificationSetting() {
        if (config.isLoggedIn()) {
            repository.fetchEmailNotificationSetting(new SettingsRepository.GetEmailNotificationSettingRepoListener() {
                @Override
                public void onSuccess() {
                    view.refreshSettingItems();
                }

                @Override
                public void onMessageError(@Nullable String messagae) {
                    view.showServerMessage(messagae);
                }
            });
        }
    }

    /**
     * isShowDialog decides what a no-referee answer does: true opens the store list, while false
     * (as passed from fetchAppRefereeProfile) refreshes the list. The lookup sends the device guid
     * and the current referee-login flag.
     */
    public void checkHasRefereeMan(boolean isShowDialog) {
        repository.checkHasRefereeMan(
                repository.getHasRefereeInfo(idManager.getGuid(), config.getSettings().isRefereeLogin()),
                isShowDialog,
                new SettingsRepository.IsHadRefereeManListener() {
                    @Override
                    public void onHasReferee() {
                        view.refreshSettingItems();
                    }

                    @Override
                    public void onNoReferee() {
                        view.showRefereeStoreList(config.getSettings().isRefereeBindMan());
                    }
                });
    }

    /**
     * The view refreshes whether the remote toggle query succeeds or fails, because the repository
     * calls onToggleLoaded on both paths.
     */
    public final void fetchRefereeToggle() {
        repository.fetchSidebarRefereeToggle(
                new SettingsRepository.SidebarRefereeToggleRepoListener() {
                    @Override
                    public void onToggleLoaded() {
                        view.refreshSettingItems();
                    }
                });
    }

    public final void fetchAppRefereeProfile() {
        repository.fetchAppRefereeProfile(
                new SettingsRepository.GetAppRefereeProfileRepoListener() {
                    @Override
                    public void onProfileLoaded(boolean isHadRefereeMan, boolean isLoginRequired) {
                        // The flags are stored first because checkHasRefereeMan reads
                        // isRefereeLogin when it builds its request. Login is checked here through
                        // LoginStatusHelper rather than config. When login is required and nobody
                        // is logged in, the saved referee name and store are cleared and no lookup
                        // runs. Otherwise the lookup runs without opening the store list.
                        config.getSettings().setRefereeLogin(isLoginRequired);
                        config.getSettings().setRefereeBindMan(isHadRefereeMan);
                        if (isLoginRequired && !LoginStatusHelper.isLoggedIn()) {
                            //clear referee data
                            config.getSettings().saveRefereeName("");
                            config.getSettings().saveRefereeStore("");
                        } else {
                            checkHasRefereeMan(false);
                        }
                        view.refreshSettingItems();
                    }
                });
    }

    /**
     * Success and failure both rebuild the list. On failure any previously held profile response
     * stays, and while none is held, push toggles are not uploaded.
     */
    public final void fetchAllAppProfiles() {
        repository.fetchAllAppProfileData(
                new SettingsRepository.GetAllAppProfileDataV2RepoListener() {
                    @Override
                    public void onSuccess() {
                        refreshSettingItems();
                    }

                    @Override
                    public void onFailure() {
                        refreshSettingItems();
                    }
                });
    }

    public final void fetchSettings() {
        repository.fetchSettings();
    }
}
