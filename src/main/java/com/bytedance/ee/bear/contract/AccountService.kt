package com.bytedance.ee.bear.contract

/** The signed-in account, as the documents see it. */
interface AccountService {

    /** An account: whether it is a consumer (personal) rather than a business one, and its tenant. */
    class Account(val isConsumer: Boolean, val tenantId: String = "")
}
