package com.bytedance.ee.bear.data

/**
 * The document repository the list Koin module binds.
 */
class DocumentRepositoryImpl : DocumentRepository
