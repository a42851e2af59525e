package com.bytedance.ee.bear.contract

/**
 * The documents' security utilities, served by the service loader's table.
 */
interface ISecurityUtils
