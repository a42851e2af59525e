package com.bytedance.ee.bear.contract.create

/**
 * What a create request carries about the document to create.
 */
class DocumentCreateInfo
