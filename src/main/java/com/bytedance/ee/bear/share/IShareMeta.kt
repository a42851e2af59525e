package com.bytedance.ee.bear.share

/**
 * What the share panel shows of a document, as its server describes it.
 */
interface IShareMeta
