/*
 * Carries a map from string keys to Avatar messages as immutable Wire messages, where each Avatar
 * holds one optional avatar_key string. The outer Adapter encodes the map through a
 * STRING-to-Avatar map adapter, which writes every entry as its own tag-1 record and hands the
 * value to Avatar.ADAPTER. decode merges those records into the Builder's map. Avatar repeats the
 * same constructor, Builder and Adapter layout, so both levels keep unrecognized fields for
 * re-encoding.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * New avatars of topic feeds, by chat id.
 */
public final class PushThreadFeedAvatarChanges extends Message<PushThreadFeedAvatarChanges, PushThreadFeedAvatarChanges.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushThreadFeedAvatarChanges> ADAPTER = new Adapter();

  /**
   * Holds one value per key; because decode merges entry records, a key sent twice keeps the last
   * Avatar received.
   */
  public final Map<String, PushThreadFeedAvatarChanges.Avatar> avatars;

  public PushThreadFeedAvatarChanges(Map<String, PushThreadFeedAvatarChanges.Avatar> avatars) {
    this(avatars, ByteString.EMPTY);
  }

  public PushThreadFeedAvatarChanges(Map<String, PushThreadFeedAvatarChanges.Avatar> avatars, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.avatars = Internal.immutableCopyOf("avatars", avatars);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.avatars = Internal.copyOf("avatars", avatars);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushThreadFeedAvatarChanges, Builder> {
    public Map<String, PushThreadFeedAvatarChanges.Avatar> avatars;

    public Builder() {
      // Empty mutable map that decode merges entries into.
      avatars = Internal.newMutableMap();
    }

    /**
     * Keeps the caller's map itself after checkElementsNotNull, so changes to it before build are
     * seen.
     */
    public Builder avatars(Map<String, PushThreadFeedAvatarChanges.Avatar> avatars) {
      Internal.checkElementsNotNull(avatars);
      this.avatars = avatars;
      return this;
    }

    @Override
    public PushThreadFeedAvatarChanges build() {
      return new PushThreadFeedAvatarChanges(avatars, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushThreadFeedAvatarChanges> implements MessageAdapterContract<PushThreadFeedAvatarChanges> {
    /**
     * Map codec for field 1: inside this Adapter a bare avatars is this codec, while value.avatars
     * is the data. Each entry is a nested record holding the key as field 1 and the Avatar as
     * field 2.
     */
    private final ProtoAdapter<Map<String, PushThreadFeedAvatarChanges.Avatar>> avatars = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PushThreadFeedAvatarChanges.Avatar.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushThreadFeedAvatarChanges.class);
    }

    @Override
    public int encodedSize(PushThreadFeedAvatarChanges value) {
      // An empty map adds nothing, so a message with no avatars and no unknown fields encodes to 0
      // bytes.
      return avatars.encodedSizeWithTag(1, value.avatars)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushThreadFeedAvatarChanges value) throws IOException {
      avatars.encodeWithTag(writer, 1, value.avatars);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushThreadFeedAvatarChanges decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map and putAll merges it in wire order, so if
          // key "c" arrives twice the later Avatar wins.
          case 1: builder.avatars.putAll(avatars.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * Value type of the map: a single optional string at tag 1 plus preserved unknown fields.
   */
  public static final class Avatar extends Message<Avatar, Avatar.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Resolves to Avatar's own nested Adapter, not the outer one, because the member class of
     * Avatar shadows the outer name here.
     */
    public static final ProtoAdapter<Avatar> ADAPTER = new Adapter();

    /**
     * Null when tag 1 was absent; an empty string is different and is written as a tag plus a zero
     * length.
     */
    public final String avatar_key;

    public Avatar(String avatar_key) {
      this(avatar_key, ByteString.EMPTY);
    }

    public Avatar(String avatar_key, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.avatar_key = avatar_key;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.avatar_key = avatar_key;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Avatar, Builder> {
      public String avatar_key;

      public Builder() {
      }

      public Builder avatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
        return this;
      }

      @Override
      public Avatar build() {
        return new Avatar(avatar_key, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Avatar> implements MessageAdapterContract<Avatar> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Avatar.class);
      }

      @Override
      public int encodedSize(Avatar value) {
        // A null key contributes nothing, so an Avatar with no key and no unknown fields is zero
        // bytes long, though its map entry is still written with its key. With key "k1" the size
        // is 1 + 1 + 2 = 4 bytes.
        return (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.avatar_key) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Avatar value) throws IOException {
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar_key);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Avatar decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // If tag 1 appears twice, the last string is kept.
            case 1: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }
    }
  }
}
