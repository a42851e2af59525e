/*
 * Holds a read-only map from integer keys to Boolean flags.
 */
package com.ss.android.lark.audit.model

class ForceClearModel(val forceClearMap: Map<Int, Boolean>)
