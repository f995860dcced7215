package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2;

import dagger.Subcomponent;

/**
 * One component instance per InfoModuleDetailScope; the detail screen injects from it.
 */
@InfoModuleDetailScope
@Subcomponent(modules = InfoModuleDetailModule.class)
public interface InfoModuleDetailComponent {
    void inject(InfoModuleDetailFragmentV2 fragment);

    @Subcomponent.Builder
    interface Builder {
        InfoModuleDetailComponent build();
    }
}
