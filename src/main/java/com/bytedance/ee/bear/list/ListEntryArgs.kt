/*
 * Holds the read-only inputs for opening a list entry: context, document, network state, account,
 * and where the open came from.
 */
package com.bytedance.ee.bear.list

import android.content.Context

import com.bytedance.ee.bear.contract.AccountService
import com.bytedance.ee.bear.list.dto.Document

class ListEntryArgs(
        val context: Context?,
        val document: Document?,
        val isNetworkAvailable: Boolean,
        val account: AccountService.Account?,
        /**
         * 点开文档的source路径
         */
        val source: String?,
        /**
         * 点开文档的模块
         */
        val module: String?)
