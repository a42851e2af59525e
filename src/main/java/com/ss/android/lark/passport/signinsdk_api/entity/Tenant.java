/*
 * Holds a tenant's details as plain mutable fields with no checks; every field starts null and
 * each setter overwrites its field as given, null included.
 */
package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * A tenant (organisation) as the sign-in SDK keeps it: id, name, icon, domain and contact
 * details.
 */
public class Tenant {
    /**
     * The id and name are the two values the account-side TenantInfo also holds; the other fields
     * here have no counterpart there.
     */
    private String id;
    private String name;
    private String iconUrl;
    private String domain;
    /**
     * The address and contact fields are free text; nothing here checks their format, so a
     * telephone that is empty or null is stored as given.
     */
    private String address;
    private String postCode;
    private String telephone;
    private String contactName;
    private String contactMobile;
    private String contactEmail;
    private String remark;
    private String unitLeague;

    public String getId() {
        return id;
    }

    /**
     * Tenant defines no equals or hashCode, so two objects with the same id compare unequal, and
     * changing id never moves one within a hash set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUnitLeague() {
        return unitLeague;
    }

    public void setUnitLeague(String unitLeague) {
        this.unitLeague = unitLeague;
    }
}
