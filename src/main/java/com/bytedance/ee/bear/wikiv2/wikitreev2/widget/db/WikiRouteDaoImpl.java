/*
 * Room-style implementation of the route DAO over t_wiki_route_table. Each statement is prepared
 * once in the constructor and reused. The single-statement methods acquire a statement, bind to
 * it, run it in their own transaction and release it in finally. saveRoute and replaceRoute open
 * an outer transaction and run the base class logic through static bridge methods. The base
 * class's delete and insert calls dispatch back to the overrides here, nest inside that outer
 * transaction, and commit or roll back together. getRecentRoutes maps cursor rows back into
 * WikiRouteEntry objects.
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

public final class WikiRouteDaoImpl extends WikiRouteDao {
    /**
     * All PatchProxy calls in this class's own methods pass this field rather than the inherited
     * quickRedirect.
     */
    public static ChangeQuickRedirect quickRedirect2;
    private final RoomDatabase database;
    /**
     * Holds the unfiltered DELETE that count() runs.
     */
    private final SharedSQLiteStatement clearAllStatement;
    /**
     * Builds the INSERT OR REPLACE statement and binds one entry's seven fields to it.
     */
    private final EntityInsertionAdapter<WikiRouteEntry> insertAdapter;
    private final SharedSQLiteStatement deleteByWikiTokenStatement;
    private final SharedSQLiteStatement deleteByObjTokenStatement;

    static {
        Covode.recordClassIndex(29260);
    }

    @Override
    public int count() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect2, false, 64323);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Throws if a suspending transaction is active, which is the check Room DAOs make before a
        // blocking call.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed; an empty table
            // gives 0.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception from
            // the delete rolls it back. The statement is released either way so the shared
            // instance can be acquired again.
            this.database.endTransaction();
            this.clearAllStatement.release(statement);
        }
    }

    public WikiRouteDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<WikiRouteEntry>(roomDatabase) {
            public static ChangeQuickRedirect quickRedirect;

            static {
                Covode.recordClassIndex(29261);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, the default for a new WikiRouteEntry, into NULL
                // instead of storing 0. OR REPLACE makes a row that clashes with an existing key
                // overwrite it rather than fail.
                return "INSERT OR REPLACE INTO `t_wiki_route_table` (`id`,`wiki_token`,`obj_token`,`obj_type`,`in_space`,`access_time`,`log_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WikiRouteEntry wikiRouteEntry) {
                if (!PatchProxy.proxy(new Object[]{statement, wikiRouteEntry}, this, quickRedirect, false, 64321).isSupported) {
                    // Bind positions follow the column order of the query: 1 id, 2 wiki_token, 3
                    // obj_token, 4 obj_type, 5 in_space, 6 access_time, 7 log_id.
                    statement.bindLong(1, (long) wikiRouteEntry.id);
                    // Null strings are bound as SQL NULL because bindString rejects null.
                    if (wikiRouteEntry.wikiToken == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, wikiRouteEntry.wikiToken);
                    }
                    if (wikiRouteEntry.objToken == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, wikiRouteEntry.objToken);
                    }
                    statement.bindLong(4, (long) wikiRouteEntry.objType);
                    // The boolean is stored as 1 or 0, and getRecentRoutes reads any non-zero
                    // value back as true.
                    statement.bindLong(5, wikiRouteEntry.inSpace ? 1 : 0);
                    statement.bindLong(6, wikiRouteEntry.accessTime);
                    if (wikiRouteEntry.logId == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, wikiRouteEntry.logId);
                    }
                }
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29262);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM t_wiki_route_table";
            }
        };
        this.deleteByWikiTokenStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29263);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM t_wiki_route_table WHERE wiki_token = ?";
            }
        };
        this.deleteByObjTokenStatement = new SharedSQLiteStatement(roomDatabase) {
            static {
                Covode.recordClassIndex(29264);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM t_wiki_route_table WHERE obj_token = ?";
            }
        };
    }

    @Override
    void insertRoute(WikiRouteEntry wikiRouteEntry) {
        if (!PatchProxy.proxy(new Object[]{wikiRouteEntry}, this, quickRedirect2, false, 64332).isSupported) {
            // Runs the same suspending-transaction check as count, then performs the insert in its
            // own transaction. When called from saveRoute, this transaction nests inside the outer
            // one.
            this.database.assertNotSuspendingTransaction();
            this.database.beginTransaction();
            try {
                this.insertAdapter.insert(wikiRouteEntry);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    @Override
    void deleteByObjToken(String objToken) {
        if (!PatchProxy.proxy(new Object[]{objToken}, this, quickRedirect2, false, 64330).isSupported) {
            this.database.assertNotSuspendingTransaction();
            // Acquires the shared compiled statement and binds the token to its single
            // placeholder. A null token binds NULL, which the = comparison never matches, so
            // nothing is deleted.
            SupportSQLiteStatement statement = this.deleteByObjTokenStatement.acquire();
            if (objToken == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, objToken);
            }
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
                this.deleteByObjTokenStatement.release(statement);
            }
        }
    }

    @Override
    void deleteByWikiToken(String wikiToken) {
        if (!PatchProxy.proxy(new Object[]{wikiToken}, this, quickRedirect2, false, 64327).isSupported) {
            this.database.assertNotSuspendingTransaction();
            // Mirrors deleteByObjToken on the wiki_token column, including the null case that
            // deletes nothing.
            SupportSQLiteStatement statement = this.deleteByWikiTokenStatement.acquire();
            if (wikiToken == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, wikiToken);
            }
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
                this.deleteByWikiTokenStatement.release(statement);
            }
        }
    }

    @Override
    public void replaceRoute(WikiRouteEntry wikiRouteEntry) {
        if (!PatchProxy.proxy(new Object[]{wikiRouteEntry}, this, quickRedirect2, false, 64322).isSupported) {
            // Outer transaction: the base replaceRoute issues two deletes, each with its own
            // nested begin and end, and both commit or roll back together here.
            this.database.beginTransaction();
            try {
                callSuperReplaceRoute(this, wikiRouteEntry);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    @Override
    public void saveRoute(WikiRouteEntry wikiRouteEntry) {
        if (!PatchProxy.proxy(new Object[]{wikiRouteEntry}, this, quickRedirect2, false, 64326).isSupported) {
            // Wraps the base saveRoute so its delete and insert form one unit. If the insert
            // throws, setTransactionSuccessful is skipped, and endTransaction rolls back the
            // delete as well.
            this.database.beginTransaction();
            try {
                // Goes through the static bridge, which checks PatchProxy before reaching the
                // private super call.
                callSuperSaveRoute(this, wikiRouteEntry);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    @Override
    public List<WikiRouteEntry> getRecentRoutes(int limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(limit)}, this, quickRedirect2, false, 64328);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Pooled query with one argument slot. It is handed back by release in the finally block,
        // after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_wiki_route_table ORDER BY access_time DESC LIMIT ?", 1);
        // A limit of 0 yields an empty list. SQLite treats a negative LIMIT as no upper bound, so
        // all rows then come back, newest access_time first.
        query.bindLong(1, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<WikiRouteEntry> list;
        try {
            // Column positions are resolved once by name before the loop, so a missing column
            // throws here rather than partway through the rows.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wikiTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wiki_token");
            int objTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_token");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int inSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_space");
            int accessTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_time");
            int logIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "log_id");
            // Capacity is set to the row count, so the list does not grow while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WikiRouteEntry wikiRouteEntry = new WikiRouteEntry();
                wikiRouteEntry.id = cursor.getInt(idIndex);
                wikiRouteEntry.wikiToken = cursor.getString(wikiTokenIndex);
                wikiRouteEntry.objToken = cursor.getString(objTokenIndex);
                wikiRouteEntry.objType = cursor.getInt(objTypeIndex);
                wikiRouteEntry.inSpace = cursor.getInt(inSpaceIndex) != 0;
                wikiRouteEntry.accessTime = cursor.getLong(accessTimeIndex);
                wikiRouteEntry.logId = cursor.getString(logIdIndex);
                list.add(wikiRouteEntry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    // Hotfix-dispatchable bridges to the base class's route logic.
    static void callSuperSaveRoute(WikiRouteDaoImpl dao, WikiRouteEntry wikiRouteEntry) {
        if (PatchProxy.proxy(new Object[]{dao, wikiRouteEntry}, null, quickRedirect2, true, 64331).isSupported) {
            return;
        }
        dao.superSaveRoute(wikiRouteEntry);
    }

    /**
     * Same bridge for replaceRoute. A supported PatchProxy result skips the base logic entirely,
     * and the caller's outer transaction then commits with nothing done here.
     */
    static void callSuperReplaceRoute(WikiRouteDaoImpl dao, WikiRouteEntry wikiRouteEntry) {
        if (PatchProxy.proxy(new Object[]{dao, wikiRouteEntry}, null, quickRedirect2, true, 64324).isSupported) {
            return;
        }
        dao.superReplaceRoute(wikiRouteEntry);
    }

    /**
     * Private instance wrappers are needed because a static bridge cannot call super.
     * super.saveRoute runs the WikiRouteDao logic, whose abstract calls dispatch back to this
     * class's overrides.
     */
    private void superSaveRoute(WikiRouteEntry wikiRouteEntry) {
        super.saveRoute(wikiRouteEntry);
    }

    private void superReplaceRoute(WikiRouteEntry wikiRouteEntry) {
        super.replaceRoute(wikiRouteEntry);
    }
}
