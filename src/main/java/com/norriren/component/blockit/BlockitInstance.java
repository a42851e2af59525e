package com.norriren.component.blockit;

import org.koin.java.KoinJavaComponent;

/**
 * The client of the block (embedded component) service. The implementation is the one the
 * dependency module registers with Koin.
 */
public interface BlockitInstance {
    void init();

    static BlockitInstance getInstance() {
        return KoinJavaComponent.get(BlockitInstance.class);
    }
}
