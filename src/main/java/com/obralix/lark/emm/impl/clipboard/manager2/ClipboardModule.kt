/*
 * Dagger module that provides the clipboard objects as singletons: the global manager and a
 * passport-aware scenes manager, registered with PassportRegistry.
 */
package com.obralix.lark.emm.impl.clipboard.manager2

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.obralix.lark.emm.impl.clipboard.manager.PassportClipboardManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ClipboardModule {
    @Provides
    @Singleton
    fun provideClipboardManager(passport: PassportContext): GlobalClipboardManager {
        // Built by hand even though the constructor is @Inject. Its delegate comes from
        // DependencyLocator, not from provideClipboardScenes below.
        return ClipboardManagerImpl(passport)
    }

    @Provides
    @Singleton
    fun provideClipboardScenes(passport: PassportContext, accessor: PassportAccessor): ClipboardScenes {
        val manager = PassportClipboardManager(passport, accessor)
        // Registration happens before the instance is returned; with @Singleton it happens once
        // per component.
        PassportRegistry.register(manager)
        return manager
    }
}
