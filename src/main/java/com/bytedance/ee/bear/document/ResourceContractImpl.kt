package com.bytedance.ee.bear.document

/**
 * The documents' resource contract the document Koin module binds.
 */
class ResourceContractImpl : com.bytedance.ee.bear.contract.ResourceContract
