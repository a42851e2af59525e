package com.bytedance.ee.bear.document.security

/**
 * The documents' security utilities: bound in the document Koin module as the security contract, and served by the service loader's table.
 */
class SecurityUtils : com.bytedance.ee.bear.contract.SecurityContract, com.bytedance.ee.bear.contract.ISecurityUtils
