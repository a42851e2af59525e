package com.bytedance.ee.bear.list

/**
 * The contract service the list Koin module binds.
 */
class ContractServiceImpl : com.bytedance.ee.bear.contract.ContractService
