package com.ss.android.lark.mail.impl.entity

/**
 * The stage of a mail migration; the stages after IN_PROGRESS are the finished ones.
 */
enum class MigrationStage {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    FAILED
}
