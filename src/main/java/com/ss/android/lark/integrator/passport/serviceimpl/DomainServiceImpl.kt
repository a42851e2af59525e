package com.ss.android.lark.integrator.passport.serviceimpl

import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.passport.infra.service.IDomainService

/**
 * The passport's hosts, from the domain settings ("passport"), falling back to the API host
 * ("api"). The device has one unit's settings, so the unit type doesn't change the host.
 */
class DomainServiceImpl : IDomainService {
    override fun getAccountsHost(unitType: IDomainService.UrlUnitType): String =
        DynamicConfigManager.getInstance().getDomain("passport")
            ?: DynamicConfigManager.getInstance().getDomain("api")
            ?: ""
}
