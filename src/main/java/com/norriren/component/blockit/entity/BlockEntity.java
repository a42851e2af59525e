package com.norriren.component.blockit.entity;

/** A block (embedded component) instance: which block, of which type. */
public class BlockEntity {
    private String blockId;
    private String blockTypeId;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockTypeId() {
        return blockTypeId;
    }

    public void setBlockTypeId(String blockTypeId) {
        this.blockTypeId = blockTypeId;
    }
}
