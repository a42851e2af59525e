/*
 * Supplies the current user scope that clipboard code reads user data from.
 */
package com.obralix.lark.emm.impl.clipboard.scope

interface ScopeProvider {
    fun getUserScope(): UserScope
}
