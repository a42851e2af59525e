package com.bytedance.ee.bear.lark

import android.content.Context
import com.bytedance.ee.bear.bitable.bitableModule
import com.bytedance.ee.bear.connection.NetworkStateRouter
import com.bytedance.ee.bear.doc.getKoinModule as docModule
import com.bytedance.ee.bear.document.documentModule
import com.bytedance.ee.bear.drive.config.di.driveModule
import com.bytedance.ee.bear.contract.net.netModule
import com.bytedance.ee.bear.list.listModule
import com.bytedance.ee.bear.lynx.impl.lynxModule
import com.bytedance.ee.bear.middleground.comment.commentModule
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.log.Log
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import com.bytedance.ee.bear.attachment.filereader.module as fileReaderModule
import com.bytedance.ee.bear.banner.module as bannerModule
import com.bytedance.ee.bear.docshost.module as docsHostModule

/**
 * Launch task of the central stage: loads the documents' Koin modules (docs host, request
 * service, file reader, banner, comment, space list, bitable, Lynx, doc, drive, drive DI, document, permission, RN, wiki) into
 * the app's Koin, starting it if no other task has, once per Koin; and starts the documents'
 * network state router on the application.
 */
class InitDocsModuleTask : AbstractLaunchTask<Any>() {
    override fun onExecute(context: Context) {
        synchronized(GlobalContext) {
            val koin = GlobalContext.getOrNull() ?: startKoin { }.koin
            if (loadedInto !== koin) {
                loadKoinModules(listOf(com.bytedance.ee.bear.onboarding.onBoardingModule, com.bytedance.ee.bear.route.routeModule))
                loadKoinModules(listOf(docsHostModule, netModule, fileReaderModule, bannerModule, commentModule, listModule, bitableModule, lynxModule, docModule(), driveModule, documentModule))
                loadKoinModules(com.bytedance.ee.bear.drive.config.di.getModule())
                loadKoinModules(listOf(com.bytedance.ee.bear.middleground.permission.module, com.bytedance.ee.bear.middleground.permission.permissionServicesModule, com.bytedance.ee.bear.rn.rnKoinModule, com.bytedance.ee.bear.wikiv2.getKoinModule()))
                loadedInto = koin
                Log.i("InitDocsModuleTask", "documents' Koin modules loaded")
            }
        }
        NetworkStateRouter.setContext(context)
    }

    companion object {
        /** The Koin the modules went into; a Koin started anew gets them again. */
        private var loadedInto: Koin? = null
    }
}
