package com.bytedance.ee.bear.basesdk.dependency

/*
 * The host services of the documents base SDK, bound in Koin by CcmDependencyModule. They
 * declare no members yet: their callers are not part of this program.
 */

interface BaseSdkDependency

interface CalendarPushFlowsDependency

interface IconDependency

interface LabelDependency

interface LynxContainerDependency

interface OwnershipTransferDependency
