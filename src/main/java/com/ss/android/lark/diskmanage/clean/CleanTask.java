package com.ss.android.lark.diskmanage.clean;

/** A task of the disk manager's cleaning: removes files that a module no longer needs. */
public interface CleanTask {
    /** Deletes the files; gives the bytes freed. */
    long clean();
}
