/*
 * Declares the bindings that build the detail screen's chain: a DefaultProductCardDataSource feeds
 * an InfoModuleDetailRepo, which feeds an InfoModuleDetailPresenter. All three are scoped to
 * InfoModuleDetailScope, so a component of that scope creates each one once and every consumer in
 * it shares the same instances.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailPresenter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailRepo;
import com.torlanix.productcard.repo.DefaultProductCardDataSource;

import dagger.Provides;

@dagger.Module
public class InfoModuleDetailModule {

    @InfoModuleDetailScope
    @Provides
    public InfoModuleDetailRepo provideInfoModuleDetailRepo(DefaultProductCardDataSource dataSource) {
        return new InfoModuleDetailRepo(dataSource);
    }

    @InfoModuleDetailScope
    @Provides
    public InfoModuleDetailPresenter provideInfoModuleDetailPresenter(InfoModuleDetailRepo repo) {
        return new InfoModuleDetailPresenter(repo);
    }

    @InfoModuleDetailScope
    @Provides
    public DefaultProductCardDataSource provideDefaultProductCardDataSource() {
        return new DefaultProductCardDataSource();
    }
}
