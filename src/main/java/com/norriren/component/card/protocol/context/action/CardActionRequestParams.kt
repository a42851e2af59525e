/*
 * Immutable bundle of all the data a card action request carries; as a data class, equality
 * compares every field.
 */
package com.norriren.component.card.protocol.context.action

import com.ss.android.lark.opmonitor.trace.OPTrace

data class CardActionRequestParams(
    val cardID: String,
    val params: Map<String, String>,
    val actionId: String,
    val contentVersion: String?,
    val isEphemeral: Boolean,
    val isMultiAction: Boolean,
    val actionTrace: OPTrace,
    val bizType: Int,
    val bizId: String?,
)
