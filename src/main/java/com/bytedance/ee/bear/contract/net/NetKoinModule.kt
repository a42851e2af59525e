package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.bear.contract.LanguageService
import com.bytedance.ee.bear.contract.LanguageServiceImpl
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.lark.api.SpaceSearchApi
import com.bytedance.ee.bear.lark.api.SpaceSearchApiImpl
import com.bytedance.ee.bear.middleground_permission_export.model.service.AttachmentUploader
import com.bytedance.ee.bear.middleground_permission_export.model.service.AttachmentUploaderImpl
import org.koin.dsl.module

/**
 * Binds the documents' request, language, space search and attachment upload services, which the
 * documents' code looks up in Koin.
 */
val netModule = module {
    single<NetService> { NetServiceImpl() }
    single<LanguageService> { LanguageServiceImpl() }
    single<SpaceSearchApi> { SpaceSearchApiImpl() }
    single<AttachmentUploader> { AttachmentUploaderImpl() }
}
