package com.ss.android.lark.newemoji

import android.content.Context
import android.os.SystemClock
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.image.ImageLoader
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Holds the emojis and reactions the app knows (their entities and loaded images), loads their
 * images, and tells the listeners waiting for an entity, an icon or an image once it is there.
 * Callbacks are held weakly and run on the main thread.
 */
object EmojiMapManager {
    /** Told once the entity of the key it waits for is loaded. */
    interface EntityLoadListener {
        fun onEntityLoaded()
    }

    /** Told when reset() has emptied the caches. */
    interface ResetCallback {
        fun onResetFinished()
    }

    /** Told when emojis change: the changed key, or null when any may have changed. */
    interface EmojiChangeListener {
        fun onEmojiChanged(emojiKey: String?)
    }

    enum class State {
        EMPTY,
        LOADED
    }

    @JvmField
    val cacheLock = ReentrantReadWriteLock()

    /** Reaction entities by reaction key. */
    @JvmField
    val entityCache = ConcurrentHashMap<String, EmojiEntity>()

    /** Emoji entities by emoji key. */
    @JvmField
    val emojiCache = ConcurrentHashMap<String, EmojiEntity>()

    /** Loaded images by image key. */
    @JvmField
    val bitmapCache = ConcurrentHashMap<String, android.graphics.Bitmap>()

    @JvmField
    val iconCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<IGetDataCallback<Boolean>>>>()

    @JvmField
    val imageCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<IGetDataCallback<Boolean>>>>()

    @JvmField
    val entityCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<EntityLoadListener>>>()

    @JvmField
    val initialState = State.EMPTY

    @JvmField
    @Volatile
    var currentState = initialState

    private val loadingKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val listeners = CopyOnWriteArrayList<EmojiChangeListener>()

    /** The keys of the reactions loaded so far. */
    @JvmStatic
    fun getReactionKeys(): List<String> = entityCache.keys.toList()

    @JvmStatic
    fun getEmojiEntity(emojiKey: String): EmojiEntity? = emojiCache[emojiKey] ?: entityCache[emojiKey]

    @JvmStatic
    fun getReactionEntity(reactionKey: String): EmojiEntity? = entityCache[reactionKey]

    /** Whether the key's entity is known and its image is loaded. */
    @JvmStatic
    fun isLoaded(key: String): Boolean = getEmojiEntity(key)?.imageRes != null

    @JvmStatic
    fun isLoading(key: String): Boolean = loadingKeys.contains(key)

    /**
     * Takes the emojis and reactions the server lists, then tells the listeners waiting for
     * their entities or icons.
     */
    @JvmStatic
    fun updateEntities(reactions: Collection<EmojiEntity>, emojis: Collection<EmojiEntity>) {
        cacheLock.writeLock().lock()
        try {
            reactions.forEach { entity ->
                bitmapCache[entity.imageKey]?.let { entity.setBitmap(it) }
                entityCache[entity.emojiKey] = entity
            }
            emojis.forEach { entity ->
                bitmapCache[entity.imageKey]?.let { entity.setBitmap(it) }
                emojiCache[entity.emojiKey] = entity
            }
            currentState = State.LOADED
        } finally {
            cacheLock.writeLock().unlock()
        }
        CoreThreadPool.getDefault().cachedThreadPool.execute(EntityCallbackDispatcher)
        CoreThreadPool.getDefault().cachedThreadPool.execute(IconCallbackDispatcher)
        notifyListeners(null)
    }

    /** Tells the listener once the key's entity is loaded (now, when it already is). */
    @JvmStatic
    fun addEntityLoadListener(key: String, listener: EntityLoadListener) {
        if (getEmojiEntity(key) != null) {
            UICallbackExecutor.execute { listener.onEntityLoaded() }
            return
        }
        entityCallbacks.getOrPut(key) { CopyOnWriteArrayList() }.add(WeakReference(listener))
    }

    /**
     * Loads the image of the key's emoji; the callback gets true once it is there, or an error.
     * An emoji not known yet is loaded once its entity arrives.
     */
    @JvmStatic
    fun loadImage(context: Context, key: String, callback: IGetDataCallback<Boolean>?) {
        val entity = getEmojiEntity(key)
        if (entity == null) {
            if (callback != null) {
                iconCallbacks.getOrPut(key) { CopyOnWriteArrayList() }.add(WeakReference(callback))
            }
            return
        }
        if (entity.imageRes != null) {
            callback?.let { UICallbackExecutor.execute { it.onSuccess(true) } }
            return
        }
        if (callback != null) {
            imageCallbacks.getOrPut(key) { CopyOnWriteArrayList() }.add(WeakReference(callback))
        }
        if (!loadingKeys.add(key)) {
            return
        }
        ImageLoader.with(context)
            .load(entity.imageKey)
            .asBitmap()
            .listener(LoadTimingListener(SystemClock.elapsedRealtime(), entity.imageKey))
            .into(EmojiBitmapTarget(entity, entity.imageKey))
    }

    /** Called when the image of the key's emoji loaded or failed; tells the key's waiters. */
    @JvmStatic
    fun onLoadImageCallback(key: String, success: Boolean) {
        loadingKeys.remove(key)
        if (success) {
            getEmojiEntity(key)?.let { entity -> entity.imageRes?.let { bitmapCache[entity.imageKey] = it } }
        }
        UICallbackExecutor.execute(ImageLoadResultNotifier(key, success))
        if (success) {
            CoreThreadPool.getDefault().cachedThreadPool.execute(IconCallbackDispatcher)
            notifyListeners(key)
        }
    }

    /** Empties the caches and pending callbacks off the main thread; the callback is told after. */
    @JvmStatic
    fun reset(callback: ResetCallback?) {
        CoreThreadPool.getDefault().cachedThreadPool.execute(CacheResetTask(callback))
    }

    @JvmStatic
    fun resetLoaders() {
        loadingKeys.clear()
    }

    @JvmStatic
    fun addListener(listener: EmojiChangeListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: EmojiChangeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyListeners(emojiKey: String?) {
        UICallbackExecutor.execute { listeners.forEach { it.onEmojiChanged(emojiKey) } }
    }
}
