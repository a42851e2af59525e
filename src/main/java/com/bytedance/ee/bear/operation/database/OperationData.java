/*
 * A mutable record holding one row of the `OperationData` table. `OperationDaoImpl` fills it
 * through the no-argument constructor and the setters when reading a cursor, and reads it through
 * the getters when binding an insert.
 */
package com.bytedance.ee.bear.operation.database;

import com.bytedance.covode.number.Covode;

public class OperationData {

    static {
        Covode.recordClassIndex(25742);
    }

    public OperationData() {
    }

    /**
     * Holds 0 until a row is stored; insert maps 0 to NULL so the database assigns the key, and
     * queries fill it from `_id`.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // 操作时间
    private Long operationTime;

    /**
     * Kept as `Long` so a missing time stays null and is stored as SQL NULL rather than 0.
     */
    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }

    // 对象token
    private String moduleToken;

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }

    // 对象type
    private int moduleType;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    // 操作者
    private String operatorId;

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    // 操作场景号
    private int operationScene;

    public void setOperationScene(int operationScene) {
        this.operationScene = operationScene;
    }

    // 操作名称
    private String operationName;

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    /**
     * Free text stored unchanged in a nullable TEXT column; nothing here checks its format.
     */
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // 操作的uuid
    private String uuid;

    public String getOperationName() {
        return operationName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getOperationScene() {
        return operationScene;
    }

    public Long getOperationTime() {
        return operationTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getUuid() {
        return uuid;
    }
}
