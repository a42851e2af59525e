/*
 * Keeps wiki space records and the list-membership links that tie each space to a list kind, a
 * type id and a class id, in two SQLite tables through Room. Writes go through insertion adapters
 * or shared precompiled statements, all built once in the constructor. Each write runs inside its
 * own transaction on the one RoomDatabase. queryNodes reads data back by joining the link table to
 * the space table. The resetAll, replaceAll and insertAll overrides run the inherited logic inside
 * one transaction. Each overridden DAO method first calls PatchProxy.proxy and, when that reports
 * isSupported, returns its result instead of running the body.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO over a single RoomDatabase. Every statement holder is final and assigned in the
 * constructor, so an instance is complete as soon as it is built and its members are never swapped
 * later.
 */
public final class WikiSpaceDaoImpl extends WikiDataDao {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class and in the anonymous
     * adapters below. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The one database used for every transaction and for DBUtil.query. The adapters and
     * statements are all built against this same instance.
     */
    private final RoomDatabase database;
    /**
     * Writes NodeRelation rows into t_wiki_space_list_ref with INSERT OR REPLACE, so a conflicting
     * link row is overwritten rather than rejected.
     */
    private final EntityInsertionAdapter<NodeRelation> spaceListRefInsertionAdapter;
    /**
     * Writes WikiHomeNode rows into t_wiki_space with INSERT OR REPLACE. All twenty columns are
     * rewritten when a row conflicts.
     */
    private final EntityInsertionAdapter<WikiHomeNode> wikiSpaceInsertionAdapter;
    /**
     * Cached UPDATE used by setFlag. Like the other SharedSQLiteStatement fields, it must be
     * acquired before binding and released afterwards so the next caller can reuse the compiled
     * statement.
     */
    private final SharedSQLiteStatement updateStarStatement;
    /**
     * DELETE used by deleteNodes. Its filter on list type, type id and class id matches the filter
     * of queryNodes.
     */
    private final SharedSQLiteStatement deleteRefsByClassStatement;
    /**
     * DELETE used by deleteByType. It filters on list type and space id.
     */
    private final SharedSQLiteStatement deleteRefsBySpaceStatement;
    /**
     * Unfiltered DELETE on the space table, used by clearAll.
     */
    private final SharedSQLiteStatement deleteAllSpacesStatement;
    /**
     * Unfiltered DELETE on the link table, used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllRefsStatement;

    static {
        Covode.recordClassIndex(29268);
    }

    /**
     * The ids are captured before setTransactionSuccessful() and returned only after the finally block has run endTransaction(). If
     * the insert throws, setTransactionSuccessful() is skipped but endTransaction() still runs.
     */
    @Override
    public long[] insertRelations(List<NodeRelation> list) {
        // The arguments are boxed into an Object array for the proxy. When isSupported is true,
        // the proxy result replaces the whole body, including the transaction.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 64346);
        if (proxy.isSupported) {
            return (long[]) proxy.result;
        }
        // Room's guard against a blocking call made from a suspending transaction's context. It
        // throws before any transaction is opened, so nothing is left half begun.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The ids come back in the same order as the list; an empty list yields a zero-length
            // array. Under INSERT OR REPLACE, a replaced row gets a fresh rowid, so an id does not
            // show whether the row was new.
            long[] ids = this.spaceListRefInsertionAdapter.insertAndReturnIdsArray(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertNodes(List<WikiHomeNode> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 64355);
        if (proxy.isSupported) {
            return (long[]) proxy.result;
        }
        // Same guard as in insertRelations. It must run before beginTransaction so a misuse fails
        // without touching the database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each node goes through wikiSpaceInsertionAdapter.bind. A node that conflicts with a
            // stored row overwrites it completely, including is_star, so a caller re-inserting a
            // space decides its starred state.
            long[] ids = this.wikiSpaceInsertionAdapter.insertAndReturnIdsArray(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByType(int listType, String spaceId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(listType), spaceId}, this, quickRedirect, false, 64345);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        this.database.assertNotSuspendingTransaction();
        // Parameters are 1-based and follow the ? order in deleteRefsBySpaceStatement's SQL: 1 is
        // space_list_type and 2 is space_id.
        SupportSQLiteStatement statement = this.deleteRefsBySpaceStatement.acquire();
        statement.bindLong(1, (long) listType);
        // A null spaceId binds SQL NULL. Because "space_id = NULL" is never true in SQL, this call
        // then deletes nothing and returns 0.
        if (spaceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, spaceId);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of link rows removed. For example, if one space is listed once
            // under list type 2, deleteByType(2, thatId) returns 1 and the space row itself stays.
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, inside finally, so the shared statement is
            // handed back even when the delete throws.
            this.deleteRefsBySpaceStatement.release(statement);
        }
    }

    @Override
    public int setFlag(String spaceId, boolean isStar) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spaceId, new Byte(isStar ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 64344);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStarStatement.acquire();
        // is_star is stored as 1 or 0. queryNodes turns it back into a boolean with "!= 0".
        statement.bindLong(1, isStar ? 1 : 0);
        // A null spaceId matches no row, so the update then changes nothing and returns 0.
        if (spaceId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, spaceId);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of updated rows, which is 0 when no stored space has that id. The
            // link table is not touched, so list membership is unaffected.
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            this.updateStarStatement.release(statement);
        }
    }

    @Override
    public List<WikiHomeNode> queryNodes(int listType, String typeId, String classId) {
        // Read-only path; unlike the writers it opens no transaction of its own.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(listType), typeId, classId}, this, quickRedirect, false, 64354);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // LEFT OUTER JOIN starts from the link rows, so every matching link yields one node even
        // when t_wiki_space has no row for that space. In that case the space columns are NULL;
        // getString gives null and getInt gives 0, so isStar and coverIsGraphDark come out false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_wiki_space_list_ref AS LT LEFT OUTER JOIN t_wiki_space AS DMI ON LT.space_id = DMI.space_id WHERE LT.space_list_type = ? AND LT.space_type_id = ? AND LT.space_class_id = ?", 3);
        query.bindLong(1, (long) listType);
        // A null typeId or classId binds NULL. "= NULL" never matches, so the result is then an
        // empty list.
        if (typeId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, typeId);
        }
        if (classId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, classId);
        }
        // The guard runs after binding but before DBUtil.query opens the cursor.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory, and null means the
        // query has no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
            // if a name is absent from the joined result, and the finally block still closes the
            // cursor.
            int refSpaceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space_id");
            int spaceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space_id");
            int spaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space_name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int spaceIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space_icon");
            int tenantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_id");
            int coverOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_origin");
            int coverThumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_thumbnail");
            int coverKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_key");
            int coverIsGraphDarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_is_graph_dark");
            int coverColorValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_color_value");
            int rootTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "root_token");
            int spaceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space_type");
            int wikiScopeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wiki_scope");
            int isStarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_star");
            int browseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "browse_time");
            int ownerPermTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner_perm_type");
            int openSharingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_sharing");
            int tagTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_type");
            int tagValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_value");
            int iconInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_info");
            // The list is pre-sized to the cursor's row count. When no row matches, the method
            // returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // Builds one WikiHomeNode per joined row, in cursor order.
            while (cursor.moveToNext()) {
                WikiHomeNode wikiHomeNode = new WikiHomeNode();
                wikiHomeNode.spaceId = cursor.getString(refSpaceIdIndex);
                wikiHomeNode.spaceId = cursor.getString(spaceIdIndex);
                wikiHomeNode.spaceName = cursor.getString(spaceNameIndex);
                wikiHomeNode.description = cursor.getString(descriptionIndex);
                wikiHomeNode.spaceIcon = cursor.getString(spaceIconIndex);
                wikiHomeNode.tenantId = cursor.getString(tenantIdIndex);
                wikiHomeNode.coverOrigin = cursor.getString(coverOriginIndex);
                wikiHomeNode.coverThumbnail = cursor.getString(coverThumbnailIndex);
                wikiHomeNode.coverKey = cursor.getString(coverKeyIndex);
                // Integer flags are read back as booleans: any nonzero value is true, and 0 or
                // NULL is false.
                wikiHomeNode.coverIsGraphDark = cursor.getInt(coverIsGraphDarkIndex) != 0;
                wikiHomeNode.coverColorValue = cursor.getString(coverColorValueIndex);
                wikiHomeNode.rootToken = cursor.getString(rootTokenIndex);
                wikiHomeNode.spaceType = cursor.getInt(spaceTypeIndex);
                wikiHomeNode.wikiScope = cursor.getInt(wikiScopeIndex);
                wikiHomeNode.isStar = cursor.getInt(isStarIndex) != 0;
                // browse_time is kept as text, so ordering or arithmetic on it is up to the
                // caller.
                wikiHomeNode.browseTime = cursor.getString(browseTimeIndex);
                wikiHomeNode.ownerPermType = cursor.getInt(ownerPermTypeIndex);
                wikiHomeNode.openSharing = cursor.getInt(openSharingIndex);
                wikiHomeNode.tagType = cursor.getInt(tagTypeIndex);
                wikiHomeNode.tagValue = cursor.getString(tagValueIndex);
                wikiHomeNode.iconInfo = cursor.getString(iconInfoIndex);
                arrayList.add(wikiHomeNode);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query is handed back via release() in finally, even if
            // reading a column throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteNodes(int listType, String typeId, String classId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(listType), typeId, classId}, this, quickRedirect, false, 64347);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        this.database.assertNotSuspendingTransaction();
        // Uses the same three-column filter as queryNodes, so it removes exactly the link rows
        // that queryNodes would read. Matching t_wiki_space rows are left in place.
        SupportSQLiteStatement statement = this.deleteRefsByClassStatement.acquire();
        statement.bindLong(1, (long) listType);
        // Null typeId or classId binds NULL, which matches nothing, so the delete then returns 0.
        if (typeId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, typeId);
        }
        if (classId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, classId);
        }
        this.database.beginTransaction();
        try {
            // Returns the number of link rows deleted.
            int count = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
            // The statement is released in finally, after endTransaction, so a failed delete does
            // not keep it checked out.
            this.deleteRefsByClassStatement.release(statement);
        }
    }

    @Override
    public void resetAll() {
        // The proxy gets an empty argument array because this method takes no parameters.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64351).isSupported) {
            return;
        }
        // The whole inherited resetAll runs between beginTransaction() and setTransactionSuccessful(). If any step inside throws, the latter is
        // skipped and endTransaction() still runs.
        this.database.beginTransaction();
        try {
            super.resetAll();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<WikiHomeNode> list, int listType, String typeId, String classId) {
        if (PatchProxy.proxy(new Object[]{list, Integer.valueOf(listType), typeId, classId}, this, quickRedirect, false, 64353).isSupported) {
            return;
        }
        // The inherited body runs inside one outer transaction. If it calls the transactional
        // methods above, their begin and end pairs nest inside this one. Nothing commits until
        // this setTransactionSuccessful and endTransaction, and a failure anywhere rolls back the
        // whole set.
        this.database.beginTransaction();
        try {
            super.replaceAll(list, listType, typeId, classId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<WikiHomeNode> list, int listType, String typeId, String classId) {
        if (PatchProxy.proxy(new Object[]{list, Integer.valueOf(listType), typeId, classId}, this, quickRedirect, false, 64356).isSupported) {
            return;
        }
        // Same wrapping as replaceAll: the inherited insertAll commits as one unit or not at all.
        this.database.beginTransaction();
        try {
            super.insertAll(list, listType, typeId, classId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64348).isSupported) {
            return;
        }
        this.database.assertNotSuspendingTransaction();
        // Empties t_wiki_space but keeps every link row. For example, after clearAll, queryNodes
        // still returns one node per stored link, with every space field null or 0.
        SupportSQLiteStatement statement = this.deleteAllSpacesStatement.acquire();
        this.database.beginTransaction();
        try {
            // The deleted-row count is discarded because the method returns void.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllSpacesStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64349).isSupported) {
            return;
        }
        this.database.assertNotSuspendingTransaction();
        // Empties t_wiki_space_list_ref only. Space rows survive, but queryNodes then returns an
        // empty list, because its join starts from the link table.
        SupportSQLiteStatement statement = this.deleteAllRefsStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back even if the delete throws.
            this.deleteAllRefsStatement.release(statement);
        }
    }

    /**
     * Every adapter and statement is bound to the same roomDatabase passed in here. Their SQL
     * comes from createQuery, which Room calls when it compiles the statement.
     */
    public WikiSpaceDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.spaceListRefInsertionAdapter = new EntityInsertionAdapter<NodeRelation>(roomDatabase) {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(29269);
            }

            public String createQuery() {
                // Column order here fixes the parameter indexes used by the bind method below.
                return "INSERT OR REPLACE INTO `t_wiki_space_list_ref` (`space_id`,`space_list_type`,`space_type_id`,`space_class_id`) VALUES (?,?,?,?)";
            }

            // Maps wikiToken to space_id, relationType to space_list_type, parentToken to
            // space_type_id, and childToken to space_class_id. Null strings are stored as SQL
            // NULL.
            public void bind(SupportSQLiteStatement statement, NodeRelation nodeRelation) {
                if (PatchProxy.proxy(new Object[]{statement, nodeRelation}, this, quickRedirect, false, 64341).isSupported) {
                    return;
                }
                if (nodeRelation.wikiToken == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, nodeRelation.wikiToken);
                }
                // The int relationType is widened to long, since bindLong is the only integer
                // binder.
                statement.bindLong(2, (long) nodeRelation.relationType);
                if (nodeRelation.parentToken == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, nodeRelation.parentToken);
                }
                if (nodeRelation.childToken == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, nodeRelation.childToken);
                }
            }
        };
        this.wikiSpaceInsertionAdapter = new EntityInsertionAdapter<WikiHomeNode>(roomDatabase) {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(29270);
            }

            public String createQuery() {
                // There are twenty placeholders in column order. Any added or reordered column
                // must be mirrored in the bind index numbers below and in the queryNodes reads.
                return "INSERT OR REPLACE INTO `t_wiki_space` (`space_id`,`space_name`,`description`,`space_icon`,`tenant_id`,`cover_origin`,`cover_thumbnail`,`cover_key`,`cover_is_graph_dark`,`cover_color_value`,`root_token`,`space_type`,`wiki_scope`,`is_star`,`browse_time`,`owner_perm_type`,`open_sharing`,`tag_type`,`tag_value`,`icon_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds each field to the index of its column in createQuery. Strings that are null
            // become SQL NULL instead of an empty string.
            public void bind(SupportSQLiteStatement statement, WikiHomeNode wikiHomeNode) {
                if (PatchProxy.proxy(new Object[]{statement, wikiHomeNode}, this, quickRedirect, false, 64342).isSupported) {
                    return;
                }
                if (wikiHomeNode.spaceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, wikiHomeNode.spaceId);
                }
                if (wikiHomeNode.spaceName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, wikiHomeNode.spaceName);
                }
                if (wikiHomeNode.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, wikiHomeNode.description);
                }
                if (wikiHomeNode.spaceIcon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, wikiHomeNode.spaceIcon);
                }
                if (wikiHomeNode.tenantId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, wikiHomeNode.tenantId);
                }
                if (wikiHomeNode.coverOrigin == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, wikiHomeNode.coverOrigin);
                }
                if (wikiHomeNode.coverThumbnail == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, wikiHomeNode.coverThumbnail);
                }
                if (wikiHomeNode.coverKey == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, wikiHomeNode.coverKey);
                }
                // Booleans are stored as 1 or 0, matching the "!= 0" reads in queryNodes.
                statement.bindLong(9, wikiHomeNode.coverIsGraphDark ? 1 : 0);
                if (wikiHomeNode.coverColorValue == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, wikiHomeNode.coverColorValue);
                }
                if (wikiHomeNode.rootToken == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, wikiHomeNode.rootToken);
                }
                // Integer fields are widened to long for bindLong. Index 14 takes is_star, the
                // same column setFlag updates.
                statement.bindLong(12, (long) wikiHomeNode.spaceType);
                statement.bindLong(13, (long) wikiHomeNode.wikiScope);
                statement.bindLong(14, wikiHomeNode.isStar ? 1 : 0);
                if (wikiHomeNode.browseTime == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, wikiHomeNode.browseTime);
                }
                statement.bindLong(16, (long) wikiHomeNode.ownerPermType);
                statement.bindLong(17, (long) wikiHomeNode.openSharing);
                statement.bindLong(18, (long) wikiHomeNode.tagType);
                if (wikiHomeNode.tagValue == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, wikiHomeNode.tagValue);
                }
                if (wikiHomeNode.iconInfo == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, wikiHomeNode.iconInfo);
                }
            }
        };
        this.updateStarStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29271);
            }

            public String createQuery() {
                // Index 1 is the new is_star value and index 2 is the space_id, in the same order
                // setFlag binds them.
                return "UPDATE t_wiki_space SET is_star= ? WHERE space_id= ?";
            }
        };
        this.deleteRefsByClassStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29272);
            }

            public String createQuery() {
                // The three placeholders are list type, type id and class id, bound in that order
                // by deleteNodes.
                return "DELETE FROM t_wiki_space_list_ref WHERE space_list_type=? AND space_type_id = ? AND space_class_id = ?";
            }
        };
        this.deleteRefsBySpaceStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29273);
            }

            public String createQuery() {
                // The two placeholders are list type and space id, bound in that order by
                // deleteByType.
                return "DELETE FROM t_wiki_space_list_ref WHERE space_list_type=? AND space_id = ?";
            }
        };
        this.deleteAllSpacesStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29274);
            }

            public String createQuery() {
                // Has no WHERE clause, so it removes every space row. No placeholders are bound.
                return "DELETE FROM t_wiki_space";
            }
        };
        this.deleteAllRefsStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29275);
            }

            public String createQuery() {
                // Has no WHERE clause, so it removes every link row, while space rows stay.
                return "DELETE FROM t_wiki_space_list_ref";
            }
        };
    }
}
