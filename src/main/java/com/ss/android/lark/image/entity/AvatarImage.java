/*
 * Holds an avatar's key, owning entity id and display size as one immutable value. It is created
 * through Builder.obtain and compared by all four fields, so equal instances act as one key in
 * hash maps and sets.
 */
package com.ss.android.lark.image.entity;

import java.util.Objects;

/**
 * The avatar of a user or chat: its key, the entity it belongs to and the size it is shown at.
 */
public class AvatarImage {
    private final String key;
    private final String entityId;
    private final int width;
    private final int height;

    private AvatarImage(Builder builder) {
        this.key = builder.key;
        this.entityId = builder.entityId;
        this.width = builder.width;
        this.height = builder.height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AvatarImage)) {
            return false;
        }
        AvatarImage other = (AvatarImage) o;
        // Objects.equals lets null keys or null entity ids match each other; the same key at 40x40
        // and at 80x80 gives two unequal avatars.
        return Objects.equals(key, other.key) && Objects.equals(entityId, other.entityId)
                && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal avatars always give equal
        // hashes.
        return Objects.hash(key, entityId, width, height);
    }

    @Override
    public String toString() {
        return "AvatarImage{" + key + ", " + entityId + ", " + width + "x" + height + "}";
    }

    public static class Builder {
        private final String key;
        private final String entityId;
        private final int width;
        private final int height;

        private Builder(String key, String entityId, int width, int height) {
            this.key = key;
            this.entityId = entityId;
            this.width = width;
            this.height = height;
        }

        /**
         * All four values arrive at once, so a Builder always holds a complete set; calling build
         * again gives another, equal instance.
         */
        public static Builder obtain(String key, String entityId, int width, int height) {
            return new Builder(key, entityId, width, height);
        }

        public AvatarImage build() {
            return new AvatarImage(this);
        }
    }
}
