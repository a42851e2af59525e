/*
 * Holds the file fields shared by file-like message bodies as plain mutable properties. They cover
 * the file's key, name, size, source, namespace and drive and store flags, plus the state of a
 * local-network transfer. The self-bounded parameter T lets each subclass name its own type. Every
 * field starts at its Java default: null strings, 0 numbers and false flags.
 */
package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/** Content that stands for a file: its key, name, size and transfer state. */
public abstract class BaseFileContent<T extends BaseFileContent<T>> extends Content {
    /**
     * key, name and nameSpace start as null, not as empty strings, until they are set.
     */
    private String key;
    private String name;
    private long size;
    /**
     * source and saveToDrive are raw ints with no range check, and each setter keeps whatever
     * value it gets.
     */
    private int source;
    private String nameSpace;
    private int saveToDrive;
    private boolean inMyNutStore;
    /**
     * Each local-network field has its own setter, and nothing here keeps lanTransfer,
     * lanTransferring and lanTransStatus in step. A caller that changes one must update the others
     * itself.
     */
    private boolean lanTransfer;
    private boolean sender;
    private boolean lanTransferring;
    private int lanTransStatus;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public int getSaveToDrive() {
        return saveToDrive;
    }

    public void setSaveToDrive(int saveToDrive) {
        this.saveToDrive = saveToDrive;
    }

    public boolean isInMyNutStore() {
        return inMyNutStore;
    }

    public void setInMyNutStore(boolean inMyNutStore) {
        this.inMyNutStore = inMyNutStore;
    }

    /** Sent over the local network instead of through the server. */
    public boolean isLanTransfer() {
        return lanTransfer;
    }

    public void setLanTransfer(boolean lanTransfer) {
        this.lanTransfer = lanTransfer;
    }

    public boolean isSender() {
        return sender;
    }

    public void setSender(boolean sender) {
        this.sender = sender;
    }

    public boolean isLanTransferring() {
        return lanTransferring;
    }

    public void setLanTransferring(boolean lanTransferring) {
        this.lanTransferring = lanTransferring;
    }

    public int getLanTransStatus() {
        return lanTransStatus;
    }

    public void setLanTransStatus(int lanTransStatus) {
        this.lanTransStatus = lanTransStatus;
    }
}
