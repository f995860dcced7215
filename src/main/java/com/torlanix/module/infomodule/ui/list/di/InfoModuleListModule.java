/*
 * Supplies the presenter, repository and adapter for the list subcomponent, all under
 * InfoModuleListScope, so each component instance reuses one of each.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.InfoModuleCommonListAdapter;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentPresenter;
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragmentRepo;

import dagger.Provides;

@dagger.Module
public class InfoModuleListModule {
    @InfoModuleListScope
    @Provides
    public InfoModuleListFragmentPresenter provideListFragmentPresenter(InfoModuleListFragmentRepo repo) {
        return new InfoModuleListFragmentPresenter(repo);
    }

    @InfoModuleListScope
    @Provides
    public InfoModuleListFragmentRepo provideListFragmentRepo() {
        return new InfoModuleListFragmentRepo();
    }

    @InfoModuleListScope
    @Provides
    public InfoModuleCommonListAdapter provideCommonListAdapter() {
        return new InfoModuleCommonListAdapter();
    }
}
