package com.ss.android.lark.vfs

/**
 * Builds the app's chain of file systems: each installed factory wraps the chain so far, starting
 * from [LocalVFSFileFactory].
 */
class FileSystemManager(base: FileSystem = LocalVFSFileFactory) {

    /** Makes the file system that a factory puts on top of [delegate]. */
    abstract class FileSystemFactory {
        abstract fun create(delegate: FileSystem): ChainedFileSystem
    }

    companion object {
        /** The app's file systems, which the storage extensions go through. */
        @JvmStatic
        val instance = FileSystemManager()
    }

    @Volatile
    var fileSystem: FileSystem = base
        private set

    /** Wraps the chain in the factory's file system, installed for the paths under [root]. */
    @Synchronized
    fun install(factory: FileSystemFactory, root: VFSPath): FileSystem {
        val top = factory.create(fileSystem)
        fileSystem = top
        top.onInstalled(this, root)
        return top
    }
}
