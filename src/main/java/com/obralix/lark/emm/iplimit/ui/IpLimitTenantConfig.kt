/*
 * Gives the ui package the config object's IP-limit tenant helpers by name.
 */
package com.obralix.lark.emm.iplimit.ui

typealias IpLimitTenantConfig = com.obralix.lark.emm.iplimit.config.IpLimitTenantConfig
