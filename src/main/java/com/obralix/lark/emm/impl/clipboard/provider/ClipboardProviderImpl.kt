/*
 * Singleton ClipboardProvider. Each getManager call builds a new ClipboardHookApiImpl around the
 * one injected ClipboardService, so callers share the service but never the same manager object.
 */
package com.obralix.lark.emm.impl.clipboard.provider

import com.bytedance.covode.number.Covode
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi
import com.obralix.lark.emm.impl.clipboard.service.ClipboardService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClipboardProviderImpl @Inject constructor(
    private val clipboardService: ClipboardService
) : ClipboardProvider {

    override fun getManager(): ClipboardHookApi {
        return ClipboardHookApiImpl(clipboardService)
    }

    companion object {
        init {
            Covode.recordClassIndex(169317)
        }
    }
}
