package com.bytedance.ee.bear.list.dto;

/** A document or folder as a space list shows it. */
public class Document {
    private String token;
    private String objToken;
    private String ownerId;
    private int type;
    private int objType;
    private boolean originalUnavailable;
    private boolean disabled;
    private boolean restrictedActions;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getObjToken() {
        return objToken;
    }

    public void setObjToken(String objToken) {
        this.objToken = objToken;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    /** Whether this is a shortcut whose original has gone. */
    public boolean isOriginalUnavailable() {
        return originalUnavailable;
    }

    public void setOriginalUnavailable(boolean originalUnavailable) {
        this.originalUnavailable = originalUnavailable;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Whether some actions on the document are restricted for the user. */
    public boolean hasRestrictedActions() {
        return restrictedActions;
    }

    public void setRestrictedActions(boolean restrictedActions) {
        this.restrictedActions = restrictedActions;
    }
}
