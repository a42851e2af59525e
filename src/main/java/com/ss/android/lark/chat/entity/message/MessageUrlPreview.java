/*
 * Holds a URL preview's title and deleted flag as a mutable serializable value that is compared by
 * both fields.
 */
package com.ss.android.lark.chat.entity.message;

import java.io.Serializable;
import java.util.Objects;

/** The preview of a URL in a message: its title, unless the preview was deleted. */
public class MessageUrlPreview implements Serializable {
    private String title = "";
    private boolean deleted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Two previews are equal only when their deleted flags and titles both match, and
     * Objects.equals lets either title be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageUrlPreview)) return false;
        MessageUrlPreview that = (MessageUrlPreview) o;
        return deleted == that.deleted && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal previews hash alike in sets
        // and maps.
        return Objects.hash(title, deleted);
    }
}
