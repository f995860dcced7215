package com.torlanix.module.infomodule.dagger;

import android.content.Context;

import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailComponent;
import com.torlanix.module.infomodule.ui.home.di.InfoModuleHomeComponent;
import com.torlanix.module.infomodule.ui.list.di.InfoModuleListComponent;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * The info module's graph: built once from the application context, it hands out the home, detail
 * and list screens' subcomponents.
 */
@Singleton
@Component(modules = InfoModule.class)
public interface InfoModuleComponent {

    InfoModuleHomeComponent.Builder homeComponentBuilder();

    InfoModuleDetailComponent.Builder detailComponentBuilder();

    InfoModuleListComponent.Builder listComponentBuilder();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setContext(Context context);

        InfoModuleComponent build();
    }
}
