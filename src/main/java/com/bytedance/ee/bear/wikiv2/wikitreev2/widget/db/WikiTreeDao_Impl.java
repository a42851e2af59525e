/*
 * Runs the wiki tree's SQL by hand over a RoomDatabase. Reads go through queryNodes, which maps
 * cursor rows to DBTreeNode by column name, and writes of node rows go through writeNodes, which
 * binds all 21 columns in the order of NODE_COLUMNS. Every write runs inside inTransaction, so
 * each call commits as a whole or rolls back as a whole. insertAll, insertNodesArray and
 * replaceNodes use INSERT OR REPLACE, which overwrites a row with the same node_token; insertNodes
 * uses INSERT OR IGNORE, which keeps the stored row. getLiveTokens re-runs getAllTokens each time
 * t_wiki_tree_node changes.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The wiki tree's rows in t_wiki_tree_node and t_wiki_tree_root. */
public final class WikiTreeDao_Impl extends WikiTreeDao {
    /**
     * This column order is the bind order in bindNode, and NODE_VALUES has exactly one ? for each
     * of the 21 columns.
     */
    private static final String NODE_COLUMNS = "`node_token`,`space_id`,`parent_token`,`root_token`,`title`,`url`,`icon_url`,`node_type`,`child_count`,`create_time`,`creator`,`editor`,`owner_id`,`is_folder`,`is_hidden`,`is_local`,`is_pinned`,`is_shared`,`level`,`sort_key`,`sort_weight`";
    private static final String NODE_VALUES = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private final RoomDatabase database;

    public WikiTreeDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    /** Empties the cached tree; gives the number of node rows removed. */
    @Override
    public int count() {
        // Both deletes share one transaction, and only the second count is returned; for example,
        // 3 root rows and 40 node rows give 40.
        return inTransaction(() -> {
            update("DELETE FROM t_wiki_tree_root");
            return update("DELETE FROM t_wiki_tree_node");
        });
    }

    @Override
    public DBTreeNode getNode(String spaceId, String nodeToken) {
        // node_token is the primary key, so at most one row matches; first gives null when none
        // does.
        return first(queryNodes("SELECT * FROM t_wiki_tree_node WHERE space_id = ? AND node_token = ?", spaceId, nodeToken));
    }

    @Override
    public DBTreeNode getNodeByToken(String nodeToken) {
        return first(queryNodes("SELECT * FROM t_wiki_tree_node WHERE node_token = ?", nodeToken));
    }

    @Override
    public List<DBTreeNode> getNodes(String spaceId) {
        return queryNodes("SELECT * FROM t_wiki_tree_node WHERE space_id = ?", spaceId);
    }

    @Override
    public List<DBTreeNode> getNodesByTokens(List<String> nodeTokens) {
        // A null or empty token list returns a new empty list without touching the database.
        if (nodeTokens == null || nodeTokens.isEmpty()) {
            return new ArrayList<>();
        }
        // The IN list gets one ? per token; three tokens give IN (?,?,?), bound in list order.
        return queryNodes("SELECT * FROM t_wiki_tree_node WHERE node_token IN (" + placeholders(nodeTokens.size()) + ")",
                nodeTokens.toArray(new String[0]));
    }

    @Override
    public TreeRoot getTreeRoot(String spaceId) {
        // The query comes from Room's pool; finally returns it to the pool even if reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_wiki_tree_root WHERE space_id = ?", 1);
        bind(query, 1, spaceId);
        database.assertNotSuspendingTransaction();
        try (Cursor cursor = DBUtil.query(database, query, false, null)) {
            // A space with no stored root gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            TreeRoot root = new TreeRoot();
            root.spaceId = cursor.getString(cursor.getColumnIndexOrThrow("space_id"));
            root.rootToken = cursor.getString(cursor.getColumnIndexOrThrow("root_token"));
            return root;
        } finally {
            query.release();
        }
    }

    @Override
    public List<String> getAllTokens() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT node_token FROM t_wiki_tree_node", 0);
        database.assertNotSuspendingTransaction();
        try (Cursor cursor = DBUtil.query(database, query, false, null)) {
            List<String> tokens = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only node_token is selected, so column 0 is that column.
                tokens.add(cursor.getString(0));
            }
            return tokens;
        } finally {
            query.release();
        }
    }

    @Override
    public LiveData<List<String>> getLiveTokens() {
        // Room's tracker runs getAllTokens again whenever t_wiki_tree_node is invalidated; false
        // means the query is not wrapped in a transaction. This relies on WikiDatabase_Impl
        // tracking that table.
        return database.getInvalidationTracker().createLiveData(new String[]{"t_wiki_tree_node"}, false, this::getAllTokens);
    }

    @Override
    public void insertAll(List<DBTreeNode> nodes) {
        writeNodes("INSERT OR REPLACE", nodes);
    }

    @Override
    void insertNodes(List<DBTreeNode> nodes) {
        // A node whose node_token is already stored keeps its old values.
        writeNodes("INSERT OR IGNORE", nodes);
    }

    @Override
    int insertNodesArray(DBTreeNode... nodes) {
        // Returns how many nodes were written; with REPLACE, every bound node that is inserted
        // counts.
        return writeNodes("INSERT OR REPLACE", Arrays.asList(nodes));
    }

    @Override
    public void insertTreeRoot(TreeRoot treeRoot) {
        // space_id is the key, so saving a root for the same space again replaces its root_token.
        inTransaction(() -> update("INSERT OR REPLACE INTO `t_wiki_tree_root` (`space_id`,`root_token`) VALUES (?,?)",
                treeRoot.spaceId, treeRoot.rootToken));
    }

    @Override
    void removeNodes(List<DBTreeNode> nodes) {
        List<String> tokens = new ArrayList<>();
        for (DBTreeNode node : nodes) {
            // A node with a null nodeToken binds NULL, and IN never matches NULL, so that node
            // removes nothing.
            tokens.add(node.nodeToken);
        }
        // An empty input list issues no statement.
        if (!tokens.isEmpty()) {
            inTransaction(() -> update("DELETE FROM t_wiki_tree_node WHERE node_token IN (" + placeholders(tokens.size()) + ")",
                    tokens.toArray(new String[0])));
        }
    }

    /** Removes the rows hanging under the token. */
    @Override
    int removeSubtree(String token) {
        // Matches on parent_token alone, so the returned count is the number of rows that name
        // this token as their parent.
        return inTransaction(() -> update("DELETE FROM t_wiki_tree_node WHERE parent_token = ?", token));
    }

    @Override
    int removeByToken(String token) {
        return inTransaction(() -> update("DELETE FROM t_wiki_tree_node WHERE node_token = ?", token));
    }

    @Override
    public int removeChildren(String token, List<String> tokens) {
        // A null or empty list deletes nothing and returns 0 without running a statement.
        if (tokens == null || tokens.isEmpty()) {
            return 0;
        }
        // The parent token fills the first ?, then the child tokens fill the IN list; parent P
        // with [A, B] binds as P, A, B.
        List<String> args = new ArrayList<>();
        args.add(token);
        args.addAll(tokens);
        return inTransaction(() -> update("DELETE FROM t_wiki_tree_node WHERE parent_token = ? AND node_token IN ("
                + placeholders(tokens.size()) + ")", args.toArray(new String[0])));
    }

    @Override
    void replaceNodes(List<DBTreeNode> nodes) {
        writeNodes("INSERT OR REPLACE", nodes);
    }

    @Override
    public void updateNode(String token, String newToken, String parentToken, String sortKey) {
        // Arguments follow the SET and WHERE clauses, not the parameter order: newToken,
        // parentToken and sortKey first, then the old token last.
        inTransaction(() -> update("UPDATE t_wiki_tree_node SET node_token = ?, parent_token = ?, sort_key = ? WHERE node_token = ?",
                newToken, parentToken, sortKey, token));
    }

    private int writeNodes(String verb, List<DBTreeNode> nodes) {
        // An empty or null list returns 0 without starting a transaction.
        if (nodes == null || nodes.isEmpty()) {
            return 0;
        }
        return inTransaction(() -> {
            // One compiled statement is reused for every node and closed before the transaction
            // ends.
            try (SupportSQLiteStatement statement = database.compileStatement(verb + " INTO `t_wiki_tree_node` (" + NODE_COLUMNS + ") VALUES " + NODE_VALUES)) {
                int written = 0;
                for (DBTreeNode node : nodes) {
                    // Resets every slot before the next node's values are bound.
                    statement.clearBindings();
                    bindNode(statement, node);
                    // executeInsert gives -1 when no row changed, such as a row skipped by OR
                    // IGNORE, so the count covers only the rows actually written.
                    if (statement.executeInsert() != -1) {
                        written++;
                    }
                }
                return written;
            }
        });
    }

    /**
     * Booleans are stored as 1 or 0; null strings become SQL NULL through bind.
     */
    private static void bindNode(SupportSQLiteStatement s, DBTreeNode n) {
        bind(s, 1, n.nodeToken);
        bind(s, 2, n.spaceId);
        bind(s, 3, n.parentToken);
        bind(s, 4, n.rootToken);
        bind(s, 5, n.title);
        bind(s, 6, n.url);
        bind(s, 7, n.iconUrl);
        s.bindLong(8, n.nodeType);
        s.bindLong(9, n.childCount);
        bind(s, 10, n.createTime);
        bind(s, 11, n.creator);
        bind(s, 12, n.editor);
        bind(s, 13, n.ownerId);
        s.bindLong(14, n.isFolder ? 1 : 0);
        s.bindLong(15, n.isHidden ? 1 : 0);
        s.bindLong(16, n.isLocal ? 1 : 0);
        s.bindLong(17, n.isPinned ? 1 : 0);
        s.bindLong(18, n.isShared ? 1 : 0);
        s.bindLong(19, n.level);
        bind(s, 20, n.sortKey);
        s.bindDouble(21, n.sortWeight);
    }

    /**
     * Arguments bind from index 1 in order, and the count passed to acquire must equal
     * args.length.
     */
    private List<DBTreeNode> queryNodes(String sql, String... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bind(query, i + 1, args[i]);
        }
        database.assertNotSuspendingTransaction();
        try (Cursor c = DBUtil.query(database, query, false, null)) {
            List<DBTreeNode> nodes = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                DBTreeNode n = new DBTreeNode();
                // getColumnIndexOrThrow throws if a column is missing, so every query here must
                // select all 21 columns, as SELECT * does.
                n.nodeToken = c.getString(c.getColumnIndexOrThrow("node_token"));
                n.spaceId = c.getString(c.getColumnIndexOrThrow("space_id"));
                n.parentToken = c.getString(c.getColumnIndexOrThrow("parent_token"));
                n.rootToken = c.getString(c.getColumnIndexOrThrow("root_token"));
                n.title = c.getString(c.getColumnIndexOrThrow("title"));
                n.url = c.getString(c.getColumnIndexOrThrow("url"));
                n.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
                n.nodeType = c.getInt(c.getColumnIndexOrThrow("node_type"));
                n.childCount = c.getInt(c.getColumnIndexOrThrow("child_count"));
                n.createTime = c.getString(c.getColumnIndexOrThrow("create_time"));
                n.creator = c.getString(c.getColumnIndexOrThrow("creator"));
                n.editor = c.getString(c.getColumnIndexOrThrow("editor"));
                n.ownerId = c.getString(c.getColumnIndexOrThrow("owner_id"));
                n.isFolder = c.getInt(c.getColumnIndexOrThrow("is_folder")) != 0;
                n.isHidden = c.getInt(c.getColumnIndexOrThrow("is_hidden")) != 0;
                n.isLocal = c.getInt(c.getColumnIndexOrThrow("is_local")) != 0;
                n.isPinned = c.getInt(c.getColumnIndexOrThrow("is_pinned")) != 0;
                n.isShared = c.getInt(c.getColumnIndexOrThrow("is_shared")) != 0;
                n.level = c.getInt(c.getColumnIndexOrThrow("level"));
                n.sortKey = c.getString(c.getColumnIndexOrThrow("sort_key"));
                n.sortWeight = c.getDouble(c.getColumnIndexOrThrow("sort_weight"));
                nodes.add(n);
            }
            return nodes;
        } finally {
            query.release();
        }
    }

    /**
     * Returns the number of rows changed. Closing the statement can throw IOException, which is
     * rethrown unchecked so the method can run inside inTransaction's Callable.
     */
    private int update(String sql, String... args) {
        try (SupportSQLiteStatement statement = database.compileStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Room's assert comes first and rejects a call made inside a suspending transaction. If the
     * body throws, setTransactionSuccessful is skipped and endTransaction rolls back all of its
     * writes. RuntimeExceptions pass through unchanged, and checked exceptions are wrapped.
     */
    private <T> T inTransaction(java.util.concurrent.Callable<T> body) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            T result = body.call();
            database.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            database.endTransaction();
        }
    }

    private static void bind(androidx.sqlite.db.SupportSQLiteProgram program, int index, String value) {
        // bindString does not accept null, so a null value is bound as SQL NULL instead.
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }

    private static String placeholders(int count) {
        // For example, 3 gives "?,?,?".
        return String.join(",", Collections.nCopies(count, "?"));
    }

    private static <T> T first(List<T> list) {
        // Gives null for an empty list, otherwise the first row.
        return list.isEmpty() ? null : list.get(0);
    }
}
