/*
 * Holds one user ID as an immutable protobuf message, with a Builder to create or edit it and a
 * Wire adapter for bytes. The adapter sizes and writes field 1 only when the ID is set, and then
 * the unknown fields. Decode sets the ID from tag 1 and keeps any other tag as an unknown field.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A followed internal user.
 */
public final class FolloweeUser extends com.squareup.wire.Message<FolloweeUser, FolloweeUser.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FolloweeUser> ADAPTER = new ProtoAdapter_FolloweeUser();

  public final String user_id;

  public FolloweeUser(String user_id) {
    // Starts with no unknown fields; use the two-argument form to keep bytes read from elsewhere.
    this(user_id, ByteString.EMPTY);
  }

  public FolloweeUser(String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<FolloweeUser, Builder> {
    public String user_id;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public FolloweeUser build() {
      return new FolloweeUser(user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FolloweeUser extends ProtoAdapter<FolloweeUser> {
    ProtoAdapter_FolloweeUser() {
      super(FieldEncoding.LENGTH_DELIMITED, FolloweeUser.class);
    }

    @Override
    public int encodedSize(FolloweeUser value) {
      // A null ID adds nothing, so a message with no ID and no unknown fields sizes to 0 bytes.
      // encode must write the same fields for this sum to hold.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FolloweeUser value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FolloweeUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, which marks the end of this message inside the reader.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The wire type decides how an unknown value is read, so the reader moves past exactly
            // its bytes and the value is kept.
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
