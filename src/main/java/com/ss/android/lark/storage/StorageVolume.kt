/*
 * Defines named storage volumes, each a pair of location and path type, and resolves each one to
 * an absolute directory path on the device. resolveDirectory asks DirectFileAccess for internal
 * and external directories and PathProvider for public ones. It keeps internal and external
 * results in a shared map keyed by the volume string, so later calls skip the lookup.
 * toVolumeValue and fromVolumeValue turn a volume into a string and back, and equals and hashCode
 * compare only location and type. buildVolumeRoots resolves every volume in ALL_VOLUMES in one
 * pass and leaves out any volume that has no directory.
 */
package com.ss.android.lark.storage

import android.content.Context
import com.norriren.framework.utils.file.direct.DirectFileAccess
import com.ss.android.lark.storage.file.StorageRoot
import com.ss.android.lark.storage.monitor.StorageMonitor
import com.ss.android.lark.storage.path.PathProvider
import java.io.File

/**
 *    StorageVolume pairs a storage location with a path type and resolves it to a directory
 *
 */
class StorageVolume(private val location: Location, private val type: PathType) : StorageRoot {

    companion object {
        @JvmField
        val INTERNAL_FILES = StorageVolume(Location.INTERNAL, PathType.FILES)
        @JvmField
        val INTERNAL_CACHE = StorageVolume(Location.INTERNAL, PathType.CACHE)
        @JvmField
        val INTERNAL_ROOT = StorageVolume(Location.INTERNAL, PathType.ROOT)

        @JvmField
        val EXTERNAL_FILES = StorageVolume(Location.EXTERNAL, PathType.FILES)
        @JvmField
        val EXTERNAL_CACHE = StorageVolume(Location.EXTERNAL, PathType.CACHE)

        @JvmField
        val PUBLIC_ROOT = StorageVolume(Location.PUBLIC, PathType.ROOT)
        @JvmField
        val PUBLIC_PICTURES = StorageVolume(Location.PUBLIC, PathType.PICTURES)

        @JvmField
        val ALL_VOLUMES = arrayOf(INTERNAL_FILES, INTERNAL_CACHE,
                EXTERNAL_FILES, EXTERNAL_CACHE,
                PUBLIC_ROOT, PUBLIC_PICTURES)

        @JvmField
        val APP_VOLUMES = arrayOf(INTERNAL_FILES, INTERNAL_CACHE,
                EXTERNAL_FILES, EXTERNAL_CACHE)

        /**
         * Holds base directories without any dirName appended, keyed by strings such as
         * "EXTERNAL_CACHE"; only INTERNAL and EXTERNAL results are stored here.
         */
        private val volumeRootCache: HashMap<String, String> = HashMap(5)

        // Parses a value produced by toVolumeValue(), such as "INTERNAL_FILES"
        @JvmStatic
        fun fromVolumeValue(volumeValue: String): StorageVolume {
            // With limit 2 only the first underscore splits the string, so "INTERNAL_CODE_CACHE"
            // gives ["INTERNAL", "CODE_CACHE"]. A string with no underscore has no result[1] and
            // throws, and an unknown name makes valueOf throw.
            val result = volumeValue.split("_", limit = 2)
            StorageMonitor.Logger.log("TEST", result[0] + "_" + result[1])
            return StorageVolume(Location.valueOf(result[0]), PathType.valueOf(result[1]))
        }

        fun buildVolumeRoots(context: Context): Map<StorageRoot, String> {
            // A volume whose resolveDirectory throws IllegalStateException has no directory, so
            // mapNotNull drops it. Only that exception is caught.
            return ALL_VOLUMES.mapNotNull {
                try {
                    Pair(it as StorageRoot, it.resolveDirectory(context))
                } catch (e: IllegalStateException) {
                    null
                }
            }.toMap()
        }
    }

    override fun toVolumeValue(): String {
        return "${location}_${type}"
    }

    /**
     * Uses the same two fields as equals, so equal volumes land in the same bucket when used as
     * map keys, as in buildVolumeRoots.
     */
    override fun hashCode(): Int {
        var result = location.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return toVolumeValue()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageVolume) return false
        if (location != other.location) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Returns the volume's base directory with dirName appended as a child. A null dirName becomes
     * an empty child, which leaves the base path unchanged.
     */
    fun resolveDirectory(context: Context, dirName: String? = null): String {
        // Only the app's internal and external directories are cached; public ones are resolved each time
        var cacheable = false
        var volumeRoot = volumeRootCache[toString()]
        if (volumeRoot == null) {
            val directFileAccess = DirectFileAccess.Provider.getInstance().forContext(context)
            when (location) {
                Location.INTERNAL -> {
                    when (type) {
                        PathType.ROOT -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.INTERNAL).pathType(DirectFileAccess.PathType.ROOT)
                        }
                        PathType.FILES -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.INTERNAL).pathType(DirectFileAccess.PathType.FILES)
                        }
                        PathType.CODE_CACHE -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.INTERNAL).pathType(DirectFileAccess.PathType.CODE_CACHE)
                        }
                        else -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.INTERNAL).pathType(DirectFileAccess.PathType.CACHE)
                        }
                    }
                    cacheable = true
                }
                Location.EXTERNAL -> {
                    when (type) {
                        PathType.ROOT -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.EXTERNAL).pathType(DirectFileAccess.PathType.ROOT)
                        }
                        PathType.FILES -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.EXTERNAL).pathType(DirectFileAccess.PathType.FILES)
                        }
                        PathType.CODE_CACHE -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.EXTERNAL).pathType(DirectFileAccess.PathType.CODE_CACHE)
                        }
                        else -> {
                            directFileAccess.location(DirectFileAccess.StorageLocation.EXTERNAL).pathType(DirectFileAccess.PathType.CACHE)
                        }
                    }
                    cacheable = true
                }
                Location.PUBLIC -> {
                    when (type) {
                        PathType.ROOT -> {
                            volumeRoot = PathProvider.PathDirs.getPublicRootDir(context)
                        }
                        PathType.PICTURES -> {
                            volumeRoot = PathProvider.PathDirs.getPicturesDir(context)
                        }
                        else -> {
                            // Only ROOT and PICTURES have a public directory, so any other public
                            // type throws here.
                            throw IllegalAccessException("not supported volume type: $type")
                        }
                    }
                }
            }

            // Public lookups have already set volumeRoot here, so the builder is only used when
            // that lookup returned null or when the location is internal or external.
            if (volumeRoot == null) {
                val safelyGetDir = DirectFileAccess.safelyGetDir(directFileAccess.build())
                // If safelyGetDir returns null, volumeRoot stays null and the throw below reports
                // the missing directory.
                volumeRoot = safelyGetDir?.absolutePath
            }

            if (cacheable && volumeRoot != null) {
                volumeRootCache[toString()] = volumeRoot
            }
        }
        // A missing directory becomes an IllegalStateException, which is the exception
        // buildVolumeRoots catches to skip the volume.
        return File(volumeRoot ?: throw IllegalStateException("no directory for volume $this"), dirName ?: "").absolutePath
    }

}
