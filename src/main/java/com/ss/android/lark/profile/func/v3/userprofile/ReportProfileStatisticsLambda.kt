/*
 * Stateless zero-argument action that calls ProfileStatisticsReporter.report() each time it is
 * invoked.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.ss.android.lark.profile.statistics.ProfileStatisticsReporter

internal object ReportProfileStatisticsLambda : Function0<Unit> {
    override fun invoke() {
        ProfileStatisticsReporter.report()
    }
}
