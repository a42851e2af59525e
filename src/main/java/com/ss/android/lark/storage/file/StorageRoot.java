package com.ss.android.lark.storage.file;

/** A root folder that files are stored under. */
public interface StorageRoot {
    /** The root's name, as in "INTERNAL_FILES". */
    String toVolumeValue();
}
