package com.ss.android.lark.app

import android.content.Context
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.im.base.di.StorageModule
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.container.UserBindings
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.sticker.impl.StickerRepository
import com.ss.android.lark.sticker.repository.IStickerRepository
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.translate.service.impl.TranslatePush
import com.ss.android.lark.translate.service.impl.TranslatePushApi
import com.ss.android.lark.translate.service.impl.TranslatePushProxy
import com.ss.android.lark.translate.service.impl.TranslatePushRepositoryImpl
import com.ss.android.lark.translate.service.impl.TranslateService
import java.util.function.Function

/**
 * The bindings of the chat modules, as their Dagger modules and injected constructors would give
 * them: the application component's and each user component's.
 */
object ChatBindings {
    @JvmStatic
    fun install(bindings: MutableMap<Class<*>, Function<Context, *>>, locate: Function<Class<*>, Any>) {
        // the current user's translation pushes, through the proxy that follows user switches
        bindings[TranslateService::class.java] = Function {
            TranslatePushProxy(locate.apply(PassportContext::class.java) as PassportContext, locate.apply(PassportAccessor::class.java) as PassportAccessor)
        }

        // user scope
        // the IM module's key-value repo of the user (im.base.di.StorageModule)
        UserBindings.bind(KvRepo::class.java) { component -> StorageModule().provideKVRepo(KvStorage.user(component.currentSession.userId)) }
        // the user's custom stickers
        UserBindings.bind(IStickerRepository::class.java) { component -> StickerRepository(component, RustClient()) }
        UserBindings.bind(TranslatePushApi::class.java) { component -> TranslatePushRepositoryImpl(component.currentSession.userId, RustClient()) }
        UserBindings.bind(TranslateService::class.java) { component -> TranslatePush(component.de().a(TranslatePushApi::class.java)) }
    }
}
