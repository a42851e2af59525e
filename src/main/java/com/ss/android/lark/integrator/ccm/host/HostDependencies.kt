package com.ss.android.lark.integrator.ccm.host

import com.bytedance.ee.bear.lark.dependency.HandlerDependency
import com.bytedance.ee.bear.lark.dependency.HostServiceDependency

/*
 * The host's handler and service dependencies, as the CCM dependency factories bind them. Their
 * documents-side callers are not part of this program, so they have no members yet.
 */

class HandlerDependencyImpl : HandlerDependency

class HostServiceDependencyImpl : HostServiceDependency
