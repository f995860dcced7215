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

        void showErrorMessage();

        void showSettingsSaved();

        void showEmptyState();

        void navigateBack();

        void showLogoutDialog();

        void showRefereeDialog();

        void showRefereeSaved();

        void showEmailLangDialog();

        /**
         * Show the email language
         */
        void showEmailLang(@Nullable String localeCode);

        /**
         * Show the value of email language switch
         */
        void showEmailSwitchState(boolean enabled);

        void showEmailNotifySaved();

        void showSmsPrompt();

        void showPromotionPrompt();
    }
}
