/*
 * Maps a protobuf Tenant into the sign-in SDK Tenant entity by copying twelve fields one-to-one,
 * and returns null for null input.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Tenant

object TenantConverter {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun convert(pb: Tenant?): com.ss.android.lark.passport.signinsdk_api.entity.Tenant? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(pb), null, patchRedirect, true, 212891)
        if (patch.isSupported) {
            return patch.result as com.ss.android.lark.passport.signinsdk_api.entity.Tenant?
        }
        val localTenant = com.ss.android.lark.passport.signinsdk_api.entity.Tenant()
        // A null pb yields null, and getTenantsByIds uses that to leave the entry out of its map.
        // The Tenant created above is discarded in that case.
        if (pb == null) return null
        with(localTenant) {
            address = pb.address
            contactEmail = pb.contact_email
            contactMobile = pb.contact_mobile
            contactName = pb.contact_name
            domain = pb.domain
            iconUrl = pb.icon_url
            id = pb.id
            name = pb.name
            postCode = pb.post_code
            remark = pb.remark
            telephone = pb.telephone
            unitLeague = pb.unit_league
        }
        return localTenant
    }
}
