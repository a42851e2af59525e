package com.ss.android.lark.storage.file.statistics

import android.content.Context
import com.ss.android.lark.storage.StorageVolume

/**
 * Shortens paths for reports: a path under one of the app's storage volumes becomes the volume's
 * name and the first [level] names below it, e.g. "INTERNAL_FILES/a/b/c".
 */
class FileSessionHelper {
    private var level = Int.MAX_VALUE
    private var pathFilter: (String) -> Boolean = { true }

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setPathFilter(filter: (String) -> Boolean) {
        pathFilter = filter
    }

    /** Hands [onResolved] the short path, and whether the path lay under a volume and passed the filter. */
    fun resolvePath(context: Context, path: String, onResolved: (simplePath: String, convert: Boolean) -> Unit) {
        val simple = convert(context, path)
        onResolved(simple ?: path, simple != null)
    }

    fun simplifyPath(context: Context, path: String): String = convert(context, path) ?: path

    private fun convert(context: Context, path: String): String? {
        if (!pathFilter(path)) {
            return null
        }
        // The longest root first, so a volume inside another is named for itself.
        val root = StorageVolume.buildVolumeRoots(context).entries
            .filter { path == it.value || path.startsWith(it.value + "/") }
            .maxByOrNull { it.value.length } ?: return null
        val names = path.removePrefix(root.value).split('/').filter { it.isNotEmpty() }.take(level)
        return (listOf(root.key.toVolumeValue()) + names).joinToString("/")
    }
}
