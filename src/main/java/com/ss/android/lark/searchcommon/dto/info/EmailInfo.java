package com.ss.android.lark.searchcommon.dto.info;

/** An email address that a picker picks as it is, for someone who has no account. */
public class EmailInfo extends SearchBaseInfo {
    public EmailInfo(String mail) {
        setId(mail);
        setTitle(mail);
    }

    public String getMail() {
        return getId();
    }
}
