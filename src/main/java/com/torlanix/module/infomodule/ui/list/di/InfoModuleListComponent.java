/*
 * Declares a subcomponent, under InfoModuleListScope and built from InfoModuleListModule, whose
 * inject method fills the injected fields of InfoModuleListFragment.
 */
package com.torlanix.module.infomodule.ui.list.di;

import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment;

import dagger.Subcomponent;

@InfoModuleListScope
@Subcomponent(modules = InfoModuleListModule.class)
public interface InfoModuleListComponent {
    void inject(InfoModuleListFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        InfoModuleListComponent build();
    }
}
