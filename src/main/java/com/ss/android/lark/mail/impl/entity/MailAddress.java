package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.Address;

/**
 * A mail address with its display name, and whether it is outside the user's organisation.
 */
public class MailAddress {
    private String name;
    private String address;
    private boolean isExternal;
    private String larkEntityId;

    public MailAddress() {
    }

    public MailAddress(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static MailAddress fromPb(Address pb) {
        if (pb == null) {
            return null;
        }
        MailAddress address = new MailAddress(pb.name, pb.address);
        address.isExternal = Boolean.TRUE.equals(pb.is_external_user);
        address.larkEntityId = pb.lark_entity_id;
        return address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public String getLarkEntityId() {
        return larkEntityId;
    }

    /** The id of the user behind the address, when it belongs to one. */
    public String getEntityId() {
        return larkEntityId;
    }
}
