package com.bytedance.ee.bear.doc.resupdate

/*
 * The documents' resource update hosts, bound in Koin by CcmDependencyModule. They declare
 * no members yet: their callers are not part of this program.
 */

interface ResourceUpdateDependency

interface ResupdateDependency
