/*
 * Supplies the adapter, repository and presenter for the home subcomponent, each under
 * InfoModuleHomeScope, so one component instance keeps a single instance of each.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendPresenter;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendRepo;

import dagger.Provides;

@dagger.Module
public class InfoModuleHomeModule {
    @InfoModuleHomeScope
    @Provides
    public InfoModuleCommonListAdapter provideCommonListAdapter() {
        return new InfoModuleCommonListAdapter();
    }

    @InfoModuleHomeScope
    @Provides
    public InfoModuleRecommendPresenter provideRecommendPresenter(InfoModuleRecommendRepo repo) {
        return new InfoModuleRecommendPresenter(repo);
    }

    @InfoModuleHomeScope
    @Provides
    public InfoModuleRecommendRepo provideRecommendRepo() {
        return new InfoModuleRecommendRepo();
    }
}
