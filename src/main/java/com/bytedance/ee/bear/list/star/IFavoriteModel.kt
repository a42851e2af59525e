package com.bytedance.ee.bear.list.star

import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.dto.Document
import io.reactivex.Flowable

/** The user's starred documents, as the favourites presenter reads them. */
interface IFavoriteModel {
    fun loadFavorites(): Flowable<List<Document>>

    fun removeStar(document: Document): Flowable<Boolean>

    fun setSortStrategy(folderSortStrategy: FolderSortStrategy?)
}
