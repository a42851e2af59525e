/*
 * A lambda that looks up the host dependency from DependencyHolder each time it is invoked.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.dependency.DependencyProvider

val HOST_DEPENDENCY_PROVIDER: () -> DependencyProvider = {
    DependencyHolder.getHostDependency()
}
