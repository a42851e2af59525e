package com.bytedance.ee.bear.attachment.filereader

/**
 * The attachment file reader's service, bound in the file reader Koin module.
 */
interface FileReaderService
