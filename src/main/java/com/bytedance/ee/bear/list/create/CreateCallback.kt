package com.bytedance.ee.bear.list.create

/**
 * Told the outcome of a create request.
 */
interface CreateCallback
