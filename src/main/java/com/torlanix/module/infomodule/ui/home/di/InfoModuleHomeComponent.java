/*
 * Declares a subcomponent, tied to InfoModuleHomeScope and built from InfoModuleHomeModule, whose
 * inject method fills the injected fields of InfoModuleRecommendFragment.
 */
package com.torlanix.module.infomodule.ui.home.di;

import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment;

import dagger.Subcomponent;

@InfoModuleHomeScope
@Subcomponent(modules = InfoModuleHomeModule.class)
public interface InfoModuleHomeComponent {
    void inject(InfoModuleRecommendFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        InfoModuleHomeComponent build();
    }
}
