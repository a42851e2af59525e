package com.bytedance.ee.bear.attachment.filereader

/**
 * The file reader service the file reader Koin module binds.
 */
class FileReaderServiceImpl : FileReaderService
