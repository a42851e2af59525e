package com.ss.android.vc.entity;

import java.io.Serializable;

/** Who may create and edit the meeting's notes. */
public class NotesPermission implements Serializable {
    public PermissionLevel createPermission = PermissionLevel.UNKNOWN;
    public PermissionLevel editPermission = PermissionLevel.UNKNOWN;
    public boolean isOwnerOrganizer;
}
