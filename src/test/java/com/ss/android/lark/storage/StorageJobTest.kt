/*
 * Runs the storage layer inside a Robolectric application and checks it from the outside: a global
 * key-value repo backed by MMKV files, a migration file system that sends a new path's reads and
 * writes to an old file, FileMonitor's shortening of paths, and MemoryCachedKvStore in its two
 * modes. Each test builds its own repo, store or files under the application's files directory, so
 * no test depends on another or on their order. The two store tests wrap an MMKV repo of their own
 * name and then look at that delegate to see what reached disk.
 */
package com.ss.android.lark.storage

import com.obralix.lark.component.storage.ext.readBytes
import com.obralix.lark.component.storage.ext.writeBytes
import com.ss.android.lark.storage.file.migration.AutoMoveStrategy
import com.ss.android.lark.storage.file.migration.MigrationFileSystem
import com.ss.android.lark.storage.file.statistics.FileMonitor
import com.ss.android.lark.storage.kv.cache.MemoryCachedKvStore
import com.ss.android.lark.storage.kv.repo.KvKey
import com.ss.android.lark.storage.kv.repo.mmkv.MmkvKvRepo
import com.ss.android.lark.storage.kv.repo.mmkv.MmkvRepo
import com.ss.android.lark.vfs.VFSPath
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The storage that the app's start sets up: key-value repos on MMKV, and the file system chain. */
@RunWith(RobolectricTestRunner::class)
class StorageJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun kvRepoOfTheStartKeepsValuesInMmkv() {
        // The config name "test" and the repo name "job" end up in the MMKV file name, which the
        // check at the end looks for as "test__job".
        val repo = LarkKVStorage.getGlobalRepo(KVStorageConfig("test"), "job", false)
        repo.putString("name", "lark")
        // Point is a plain class, so reading back y == 4 shows that putObject and getObject
        // round-trip its fields.
        repo.putObject("point", Point(3, 4))

        assertEquals("lark", repo.getString("name", null))
        assertEquals(4, repo.getObject("point", Point::class.java)!!.y)
        // If the mmkv directory does not exist, listFiles returns null and the `!!` ends the test
        // with an exception rather than an assertion message.
        assertTrue(File(app.filesDir, "mmkv").listFiles()!!.any { it.name.contains("test__job") })
    }

    @Test
    fun fileOfAMigratedPathIsReadFromItsOldPlace() {
        // The old file gets its content before the factory is built, so the first read of the new
        // path can only find "kept" by going to the old place.
        val old = File(app.filesDir, "old/notes.txt").apply { parentFile!!.mkdirs(); writeText("kept") }
        val target = VFSPath(File(app.filesDir, "new/notes.txt").path)
        // The lambda gives a strategy only for the target path and null for any other path; the
        // test relies on building this factory being enough for later VFSPath calls to consult it.
        MigrationFileSystem.MigrationFileSystemFactory { if (it == target) AutoMoveStrategy(old.path) else null }

        assertEquals("kept", String(target.readBytes()))
        // The write to the new path lands in the old file, as the next line checks, so the
        // strategy redirects writes as well as reads.
        target.writeBytes("new".toByteArray())
        assertEquals("new", old.readText())
    }

    @Test
    fun monitorReportsTheVolumeAndThreeNamesOfADirectory() {
        // The volume roots are kept for the process, so the path is built on the kept root.
        val path = File(StorageVolume.INTERNAL_FILES.resolveDirectory(app), "a/b/c/d/e.txt").path
        // The kept root is replaced by the volume's name and only three directory names are kept:
        // "a/b/c" stays, while "d" and "e.txt" are dropped.
        assertEquals("INTERNAL_FILES/a/b/c", FileMonitor.extractParentDir(path))
        // A path outside the volumes keeps its leading directories and only loses the file name,
        // so "/proc/1/stat" gives "/proc/1".
        assertEquals("/proc/1", FileMonitor.extractParentDir("/proc/1/stat"))
    }

    @Test
    fun memoryOnlyStoreForgetsEvictedValuesAndNeverWrites() {
        val delegate = MmkvKvRepo(MmkvRepo.createCreator(false).create("memory_only", MMKV.SINGLE_PROCESS_MODE))
        // A capacity of two entries, and true selects the memory-only mode that the next checks
        // show never writes to the delegate.
        val store = MemoryCachedKvStore(delegate, 2, true)
        store.putInt("a", 1)
        store.putInt("b", 2)
        store.putInt("c", 3)

        // Three puts into two slots push out "a", the oldest, and since nothing went to MMKV the
        // read falls back to the default -1.
        assertEquals(-1, store.getInt("a", -1))
        assertEquals(3, store.getInt("c", -1))
        // The newest value is in memory only, so the delegate must not hold "c" either.
        assertFalse(delegate.containsKey("c"))
    }

    @Test
    fun writeThroughStoreReadsAMissingValueAsItsNullDefault() {
        val delegate = MmkvKvRepo(MmkvRepo.createCreator(false).create("write_through", MMKV.SINGLE_PROCESS_MODE))
        // Same capacity, but false makes this the write-through store.
        val store = MemoryCachedKvStore(delegate, 2, false)

        // The key was never written, so the store must hand back the null default instead of
        // failing on it.
        assertNull(store.getValue(Name("missing"), String::class.java, null))
    }

    private class Point(val x: Int, val y: Int)

    /**
     * Wraps a plain string as a KvKey, the key type that getValue takes.
     */
    private class Name(val name: String) : KvKey {
        override fun keyName() = name
    }
}
