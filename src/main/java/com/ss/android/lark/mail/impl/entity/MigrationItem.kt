/*
 * Reports whether a migration stage and its percent progress count as finished.
 */
package com.ss.android.lark.mail.impl.entity

data class MigrationItem(
    val stage: MigrationStage,
    val progress: Int,
    private val isPush: Boolean,
) {
    
    /**
     * Any stage whose ordinal is after IN_PROGRESS is finished. IN_PROGRESS is finished only at
     * exactly 100, so 99 is not.
     */
    fun isFinished(): Boolean {
        return stage.ordinal > MigrationStage.IN_PROGRESS.ordinal
                || (stage == MigrationStage.IN_PROGRESS && 100 == progress)
    }
}
