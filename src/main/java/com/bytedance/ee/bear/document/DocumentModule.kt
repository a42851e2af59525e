/*
 * Registers a Koin module that maps fourteen service interfaces to concrete implementations, each
 * built by a no-argument constructor. Koin creates each instance on first request and returns that
 * same instance afterwards. None of the factories resolves another dependency through get(), so
 * declaration order does not affect construction. The module must be loaded into Koin before any
 * of these types is injected.
 */
package com.bytedance.ee.bear.document

import com.bytedance.ee.bear.BearComponent
import com.bytedance.ee.bear.BearContract
import com.bytedance.ee.bear.BearCore
import com.bytedance.ee.bear.bitable.BitableFeatureToggle
import com.bytedance.ee.bear.clip.ClipService
import com.bytedance.ee.bear.clip.ClipServiceImpl
import com.bytedance.ee.bear.contract.BearContractImpl
import com.bytedance.ee.bear.contract.ComponentImpl
import com.bytedance.ee.bear.contract.DocumentHelper
import com.bytedance.ee.bear.contract.DocumentMeta
import com.bytedance.ee.bear.contract.LocaleProvider
import com.bytedance.ee.bear.contract.LocaleProviderImpl
import com.bytedance.ee.bear.contract.ResourceContract
import com.bytedance.ee.bear.contract.SecurityContract
import com.bytedance.ee.bear.contract.doc.DocumentContractImpl
import com.bytedance.ee.bear.contract.drive.DriveServiceImpl
import com.bytedance.ee.bear.document.bitable.BitableFeatureToggleImpl
import com.bytedance.ee.bear.document.restore.DocDeletedCtrlView
import com.bytedance.ee.bear.document.security.SecurityUtils
import com.bytedance.ee.bear.drive.DriveService
import com.bytedance.ee.bear.middleground_permission_export.model.service.PermissionCheckModel
import com.bytedance.ee.bear.middleground_permission_export.model.service.PermissionCheckModelImpl
import com.bytedance.ee.bear.watermark.WatermarkServiceImpl
import com.bytedance.ee.bear.watermark.interfaces.WatermarkService
import org.koin.dsl.module

/**
 * Koin module binding the document contracts to their implementations as singletons.
 */
val documentModule = module {

    // DocumentContract resolves from this package without an import. Koin keys this binding by the
    // interface, so callers must ask for DocumentContract, not DocumentContractImpl.
    single<DocumentContract> { DocumentContractImpl() }

    single<DriveService> { DriveServiceImpl() }

    single<BearComponent> { ComponentImpl() }

    single<BearContract> { BearContractImpl() }

    single<DocumentHelper> { DocumentHelperImpl() }

    single<SecurityContract> { SecurityUtils() }

    single<DocumentMeta> { DocumentMetaImpl() }

    single<ResourceContract> { ResourceContractImpl() }

    single<ClipService> { ClipServiceImpl() }

    // BearCore is served by the nested Impl class of DocDeletedCtrlView, so every BearCore lookup
    // returns that one object.
    single<BearCore> { DocDeletedCtrlView.Impl() }

    single<BitableFeatureToggle> { BitableFeatureToggleImpl() }

    single<WatermarkService> { WatermarkServiceImpl() }

    single<LocaleProvider> { LocaleProviderImpl() }

    single<PermissionCheckModel> { PermissionCheckModelImpl() }
}
