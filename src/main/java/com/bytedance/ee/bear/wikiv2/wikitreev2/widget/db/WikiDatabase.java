/*
 * Room database for wiki data that hands out three DAOs: one for home node lists, one for recently
 * opened routes and one for the wiki tree. The database is not built here. A lazily created
 * provider registers a builder for it with DBController under the name wiki.db, attaching a
 * logging callback and fifteen migrations. getInstance creates that provider on first use and then
 * looks the database up by the same name, so registration precedes the lookup unless a supported
 * PatchProxy result short-circuits the call.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration01;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration02;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration03;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration04;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration05;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration06;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration07;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration08;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration09;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration10;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration11;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration12;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration13;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration14;
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration.WikiDbMigration15;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.app.AppContextHolder;
import com.bytedance.ee.util.db.DBController;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public abstract class WikiDatabase extends RoomDatabase {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(29218);
    }

    public abstract WikiDataDao getDataDao();

    public abstract WikiRouteDao getRouteDao();

    public abstract WikiTreeDao getTreeDao();

    /**
     * Owns the one-time registration with DBController and the later lookup by name. It is reached
     * only through getProvider.
     */
    private static final class WikiDatabaseProvider {
        public static ChangeQuickRedirect quickRedirect;

        static {
            Covode.recordClassIndex(29220);
        }

        /**
         * Holder-class idiom: the JVM initializes InstanceHolder only when getProvider first reads
         * INSTANCE, and class initialization is thread-safe, so the constructor below runs once.
         */
        private static final class InstanceHolder {
            public static final WikiDatabaseProvider INSTANCE;

            static {
                Covode.recordClassIndex(29222);
                INSTANCE = new WikiDatabaseProvider();
            }
        }

        private WikiDatabaseProvider() {
            // Registers a builder rather than an opened database. The context is read from
            // AppContextHolder at this moment, the first getInstance call, and all fifteen
            // migration objects are added to the same builder.
            DBController.getInstance().register("wiki.db", new DBController.Builder(AppContextHolder.context).name("wiki.db").databaseClass(WikiDatabase.class).addCallback(new RoomDatabase.Callback() {
                public static ChangeQuickRedirect quickRedirect;

                static {
                    Covode.recordClassIndex(29221);
                }

                // Both callbacks call the super implementation first and only add an info log
                // under the wiki.db tag.
                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    if (!PatchProxy.proxy(new Object[]{db}, this, quickRedirect, false, 64234).isSupported) {
                        super.onCreate(db);
                        Logger.info("wiki.db", "onCreate");
                    }
                }

                @Override
                public void onOpen(SupportSQLiteDatabase db) {
                    if (!PatchProxy.proxy(new Object[]{db}, this, quickRedirect, false, 64233).isSupported) {
                        super.onOpen(db);
                        Logger.info("wiki.db", "onOpen");
                    }
                }
            }).addMigration(new WikiDbMigration01()).addMigration(new WikiDbMigration02()).addMigration(new WikiDbMigration03()).addMigration(new WikiDbMigration04()).addMigration(new WikiDbMigration05()).addMigration(new WikiDbMigration06()).addMigration(new WikiDbMigration07()).addMigration(new WikiDbMigration08()).addMigration(new WikiDbMigration09()).addMigration(new WikiDbMigration10()).addMigration(new WikiDbMigration11()).addMigration(new WikiDbMigration12()).addMigration(new WikiDbMigration13()).addMigration(new WikiDbMigration14()).addMigration(new WikiDbMigration15()));
        }

        /**
         * Reading InstanceHolder.INSTANCE here is what triggers the provider constructor and, with
         * it, the registration.
         */
        public static WikiDatabaseProvider getProvider() {
            return InstanceHolder.INSTANCE;
        }

        public WikiDatabase getDatabase() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64235);
            if (result.isSupported) {
                return (WikiDatabase) result.result;
            }
            // The key must match the name passed to register above. The cast relies on
            // DBController having built the database from WikiDatabase.class as configured.
            return (WikiDatabase) DBController.getInstance().get("wiki.db");
        }
    }

    /**
     * Each call returns whatever DBController holds for wiki.db; nothing is cached in this class.
     */
    public static WikiDatabase getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 64236);
        if (result.isSupported) {
            return (WikiDatabase) result.result;
        }
        return WikiDatabaseProvider.getProvider().getDatabase();
    }
}
