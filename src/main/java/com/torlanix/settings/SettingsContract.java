package com.torlanix.settings;

import androidx.annotation.Nullable;

import com.torlanix.settings.models.ISettingItem;

import java.util.List;

/**
 * Presenter declares no methods; all contract calls go from presenter to View.
 */
public interface SettingsContract {
    interface Presenter {

    }

    interface View {

        void showProgress();
        void hideProgress();

        /**
         * Show the setting items list
         */
        void showSettingItems(List<ISettingItem> settingItems);

        void showLoadFailed();

        void showLogin();

        void startRefereeChoice();

        void showEmptyState();

        void navigateBack();

        void refreshSettingItems();

        void showUpdateDialog();

        void showPrivacy();

        void showEmailLangDialog();

        /**
         * Show the server's message about the member's e-mail settings
         */
        void showServerMessage(@Nullable String message);

        /**
         * Show the referee stores to choose from
         */
        void showRefereeStoreList(boolean showWorkers);

        void showRefereeLogin();

        void openStorePage();

        void showNetworkError();
    }
}
