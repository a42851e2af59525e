package com.bytedance.ee.bear.contract

/**
 * The space list's contract service, bound in the list Koin module.
 */
interface ContractService
