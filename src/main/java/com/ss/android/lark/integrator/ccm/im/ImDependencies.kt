package com.ss.android.lark.integrator.ccm.im

import com.bytedance.ee.bear.lark.dependency.ImDependency
import com.bytedance.ee.bear.lark.dependency.ImServiceDependency

/*
 * The messenger's dependencies of the documents module, as the CCM dependency factories bind
 * them. Their documents-side callers are not part of this program, so they have no members yet.
 */

class ImDependencyImpl : ImDependency

class ImServiceDependencyImpl : ImServiceDependency
