/*
 * Registers a Koin dependency module that pairs each listed interface type with one
 * implementation, created once per Koin container and then shared by everyone who resolves that
 * type. The module is private and reachable only through getModule, so it must be loaded into Koin
 * before any of these types can be injected.
 */
package com.bytedance.ee.bear.drive.config.di

import com.bytedance.ee.bear.basesdk.services.BaseSdkService
import com.bytedance.ee.bear.contract.drive.DriveContract
import com.bytedance.ee.bear.contract.route.parcelable.DocMoreItemProvider
import com.bytedance.ee.bear.drive.biz.preview.more.menu.DriveMoreItems
import com.bytedance.ee.bear.drive.biz.importfile.ImportFileHandler
import com.bytedance.ee.bear.drive.module.DriveCommentModule
import com.bytedance.ee.bear.drive.module.DriveFileDownloader
import com.bytedance.ee.bear.drive.module.DriveShareModule
import com.bytedance.ee.bear.drive.report.DriveReporter
import com.bytedance.ee.bear.drive.services.DriveBridgeService
import com.bytedance.ee.bear.drive.services.DriveEventService
import com.bytedance.ee.bear.drive.services.DriveLogService
import com.bytedance.ee.bear.drive.services.DriveService
import com.bytedance.ee.bear.drive.services.api.DriveServiceApi
import com.bytedance.ee.bear.drive.services.DriveServiceDefault
import com.bytedance.ee.bear.drive.services.DriveServiceImpl
import com.bytedance.ee.bear.drivesdk.plugin.model.menu.DriveMenuModel
import com.bytedance.ee.bear.DownloadService
import com.bytedance.ee.bear.DriveSyncModule
import com.bytedance.ee.bear.DriveUploadModule
import com.bytedance.ee.bear.more.IMore
import com.bytedance.ee.bear.more.MoreImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single block runs its lambda on the first lookup of its type, not when the module loads;
 * later lookups return that same instance.
 */
private val module: Module = module {

    // Koin looks this up by the type argument, not by the class the lambda builds, so a request
    // for ImportFileHandler itself finds no definition here.
    single<DriveContract> {
        ImportFileHandler()
    }

    single<DriveUploadModule> {
        DriveFileDownloader()
    }

    single<DownloadService> {
        DriveShareModule()
    }

    single<DriveMenuModel> {
        DriveReporter()
    }

    single<DriveServiceApi> {
        DriveServiceImpl()
    }

    single<DriveSyncModule> {
        DriveCommentModule()
    }

    single<DriveService> {
        DriveServiceDefault()
    }

    single<DriveEventService> {
        DriveLogService()
    }
    single<DriveBridgeService> {
        BaseSdkService()
    }
    single<IMore> {
        MoreImpl()
    }
    single<DocMoreItemProvider> {
        DriveMoreItems()
    }
}

/**
 * Returns the same Module object on every call, so repeated calls add no new definitions.
 */
fun getModule() = module
