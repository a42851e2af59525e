/*
 * Holds one Room database per name for the whole process. A business calls register with a
 * Builder, and the first get under that name runs Builder.build and keeps the result. Later gets
 * return that same instance. A Builder's settings are only read at that first get, so they must be
 * complete by then.
 */
package com.bytedance.ee.util.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the documents' Room databases by name: a business registers how to build its database,
 * and the database is opened on the first get.
 */
public final class DBController {
    private static final DBController INSTANCE = new DBController();

    /**
     * Builders wait here until first use; the databases map then holds what they opened.
     */
    private final Map<String, Builder> builders = new ConcurrentHashMap<>();
    private final Map<String, RoomDatabase> databases = new ConcurrentHashMap<>();

    private DBController() {
    }

    public static DBController getInstance() {
        return INSTANCE;
    }

    /**
     * A second register under the same name replaces the builder, but a database already opened
     * under that name keeps being returned.
     */
    public void register(String name, Builder builder) {
        builders.put(name, builder);
    }

    /** The database registered under name, opened on first use; null when none is registered. */
    public synchronized RoomDatabase get(String name) {
        // get is synchronized so two threads asking at once for an unopened name don't both build
        // it.
        RoomDatabase database = databases.get(name);
        if (database == null) {
            Builder builder = builders.get(name);
            if (builder == null) {
                return null;
            }
            database = builder.build();
            // The database is stored only after build returns, so a build that throws leaves
            // nothing behind and the next get tries again.
            databases.put(name, database);
        }
        return database;
    }

    public RoomDatabase getDatabase(String name) {
        return get(name);
    }

    /** How to build one database: its file name, its Room class and its callbacks. */
    public static final class Builder {
        private final Context context;
        private String name;
        private Class<? extends RoomDatabase> databaseClass;
        private final List<RoomDatabase.Callback> callbacks = new ArrayList<>();
        private final List<Migration> migrations = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder databaseClass(Class<? extends RoomDatabase> databaseClass) {
            this.databaseClass = databaseClass;
            return this;
        }

        public Builder addCallback(RoomDatabase.Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addMigration(Migration migration) {
            migrations.add(migration);
            return this;
        }

        RoomDatabase build() {
            // Each build starts a new Room builder from the current settings, and callbacks and
            // migrations are added in the order they were given.
            RoomDatabase.Builder<? extends RoomDatabase> builder = Room.databaseBuilder(context, databaseClass, name);
            for (RoomDatabase.Callback callback : callbacks) {
                builder.addCallback(callback);
            }
            builder.addMigrations(migrations.toArray(new Migration[0]));
            return builder.build();
        }
    }
}
