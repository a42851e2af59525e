/*
 * Rebuilds a policy model so that its entity is a new CCMFileEntity, copying the point key and
 * entity fields.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.ss.android.lark.security.compliance.api.model.filepolicy.CCMFileEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel

fun convertToCcm(model: PolicyModel) = PolicyModel(
        model.pointKey,
        CCMFileEntity(
                model.entity.entityType,
                model.entity.entityDomain,
                model.entity.entityOperate,
                model.entity.operatorTenantId,
                model.entity.operatorUid,
                (model.entity as CCMFileEntity).fileBizDomain
        )
)
