/*
 * Koin module that provides one shared FileReaderServiceImpl as the FileReaderService singleton.
 */
package com.bytedance.ee.bear.attachment.filereader

import org.koin.core.module.Module
import org.koin.dsl.module

val module : Module = module {
    single<FileReaderService> {
         FileReaderServiceImpl()
    }
}
