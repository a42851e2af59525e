/*
 * Registers the drive service and preload manager as lazily built Koin singletons bound to their
 * interfaces.
 */
package com.bytedance.ee.bear.drive.config.di

import android.content.Context
import com.bytedance.ee.bear.DriveService
import com.bytedance.ee.bear.drive.module.DriveServiceImpl
import com.bytedance.ee.bear.drive.preload.manager.PreloadManager
import com.bytedance.ee.bear.drive.preload.manager.PreloadManagerImpl
import org.koin.dsl.module

val driveModule = module(override = false, createdAtStart = false) {
    single<DriveService> { DriveServiceImpl() }
    // Requires a Context already defined in the Koin graph.
    single<PreloadManager> { PreloadManagerImpl(get<Context>()) }
}
