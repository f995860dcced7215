/*
 * Defines both sides of the list screen's view–presenter pairing. The presenter drives a View that
 * toggles a loading indicator, shows an error message, and either replaces or extends the
 * displayed list of module wrappers.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.infomodule.BasePresenter;
import com.torlanix.module.infomodule.BaseView;
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper;

import java.util.List;

public interface InfoModuleListFragmentContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMessage(String message);

        void showInfoModules(List<InfoModuleWrapper> infoModuleWrappers);

        void appendInfoModules(List<InfoModuleWrapper> infoModuleWrappers);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
