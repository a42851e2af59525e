package com.ss.android.lark.app.task.scheduler;

/**
 * Which of the ready launch tasks a round of the scheduler takes.
 */
public enum TaskConsumeType {
    ALL,
    ONLY_ASYNC,
    ONLY_SYNC
}
