package com.torlanix.floatingtoolbox.di

import com.torlanix.floatingtoolbox.FloatingToolboxContract
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import dagger.BindsInstance
import dagger.Component

/** Built per toolbox view, with the view bound to the presenter it injects. */
@Component(modules = [FloatingToolboxModule::class])
interface FloatingToolboxComponent {

    fun inject(view: FloatingToolbox)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setView(view: FloatingToolboxContract.View): Builder

        fun build(): FloatingToolboxComponent
    }
}
