/*
 * Builds wiki.db's open helper on Room's RoomOpenHelper, with WikiDbSchema supplying the version,
 * identity hash, create and drop statements, and the list of tables. Room calls the delegate's
 * hooks to create, drop and open the database, and each hook passes the event on to any registered
 * callbacks. The invalidation tracker watches the same tables, and clearAllTables empties them.
 * The DAOs share this database instance and are each created once, when first requested.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/** Room implementation of wiki.db: the tables of WikiDbSchema and the three DAOs over them. */
public final class WikiDatabase_Impl extends WikiDatabase {
    /**
     * Volatile together with the synchronized getters: a DAO is built on its first request, and
     * every later call on any thread returns that same instance.
     */
    private volatile WikiDataDao dataDao;
    private volatile WikiRouteDao routeDao;
    private volatile WikiTreeDao treeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(WikiDbSchema.VERSION) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when Room performs a destructive migration; every table listed in
                // WikiDbSchema is dropped, and then the callbacks are notified.
                WikiDbSchema.dropAllTables(db);
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                WikiDbSchema.createAllTables(db);
                // RoomOpenHelper checks the hash stored here on each later open, so this row must
                // be written together with the tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + WikiDbSchema.IDENTITY_HASH + "')");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker starts, because the tracker runs its
                // setup on this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onOpen(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback c : mCallbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The schema is accepted as is; no table is read here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, WikiDbSchema.IDENTITY_HASH, WikiDbSchema.IDENTITY_HASH);
        // Both hash arguments are the same value, so a database created by createAllTables matches
        // on open.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, only the names in WikiDbSchema.TABLES are tracked;
        // LiveData queries on those tables refresh through this tracker.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), WikiDbSchema.TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws here when the call is made on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // All tables are emptied in one transaction; if any delete throws, endTransaction
            // rolls back the earlier ones. room_master_table is not in the list and keeps its row.
            for (String table : WikiDbSchema.TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized WikiDataDao getDataDao() {
        if (dataDao == null) {
            dataDao = new WikiSpaceDaoImpl(this);
        }
        return dataDao;
    }

    @Override
    public synchronized WikiRouteDao getRouteDao() {
        if (routeDao == null) {
            routeDao = new WikiRouteDaoImpl(this);
        }
        return routeDao;
    }

    @Override
    public synchronized WikiTreeDao getTreeDao() {
        if (treeDao == null) {
            treeDao = new WikiTreeDao_Impl(this);
        }
        return treeDao;
    }
}
