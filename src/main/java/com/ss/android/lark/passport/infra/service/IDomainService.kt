package com.ss.android.lark.passport.infra.service

/** The passport's hosts. */
interface IDomainService {
    /** Whose unit the host is for. */
    enum class UrlUnitType {
        CURRENT_UNIT
    }

    /** The accounts (passport) host of the unit, without scheme. */
    fun getAccountsHost(unitType: UrlUnitType): String
}
