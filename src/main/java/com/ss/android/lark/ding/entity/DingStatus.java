/*
 * The object holds two id lists and an id-to-name map. Getters return the stored objects
 * themselves, and setters store what they are given without copying, so changes through either
 * side alter this status.
 */
package com.ss.android.lark.ding.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Who has and hasn't confirmed an urgent (ding) message. */
public class DingStatus implements Serializable {
    /**
     * All three fields start empty rather than null, so the getters return null only after a
     * setter has stored null.
     */
    private List<String> confirmedChatterIds = new ArrayList<>();
    private List<String> unconfirmedChatterIds = new ArrayList<>();
    private Map<String, String> chatterNameMap = new HashMap<>();

    public List<String> getConfirmedChatterIds() {
        return confirmedChatterIds;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show up here.
     */
    public void setConfirmedChatterIds(List<String> ids) {
        this.confirmedChatterIds = ids;
    }

    public List<String> getUnconfirmedChatterIds() {
        return unconfirmedChatterIds;
    }

    public void setUnconfirmedChatterIds(List<String> ids) {
        this.unconfirmedChatterIds = ids;
    }

    /** Chatter id to display name. */
    public Map<String, String> getChatterNameMap() {
        return chatterNameMap;
    }

    public void setChatterNameMap(Map<String, String> chatterNameMap) {
        this.chatterNameMap = chatterNameMap;
    }
}
