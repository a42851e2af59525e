package com.ss.android.lark.mail.impl.service.watchers.local;

import java.util.List;

/**
 * Told of changes the client makes itself, such as a sender added to the contacts.
 */
public interface LocalChangeWatcher {
    /** @deprecated addresses are now told one at a time through onContactAdded. */
    @Deprecated
    default void onLegacyAddressChange(String address, List<String> addresses, boolean added) {
    }

    default void onContactAdded(String address) {
    }
}
