package com.bytedance.ee.bear.data

/**
 * The space list's document repository, bound in the list Koin module.
 */
interface DocumentRepository
