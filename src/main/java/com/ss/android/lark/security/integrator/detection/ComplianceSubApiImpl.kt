package com.ss.android.lark.security.integrator.detection

import com.ss.android.lark.security.compliance.api.subapi.ComplianceSubApi

/**
 * 空实现，接口成员均使用默认实现。
 */
class ComplianceSubApiImpl : ComplianceSubApi
