/*
 * Declares a fixed, ordered list of five integer action identifiers.
 */
package com.obralix.lark.emm.design.edittext

val actionIds = listOf(
    769711401,
    6767770,
    6767771,
    6767772,
    7980691
)
