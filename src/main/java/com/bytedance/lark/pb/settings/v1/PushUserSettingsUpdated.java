/*
 * Push message with one optional signed 64-bit user id at tag 1, written as an int64 varint. The
 * Builder collects it, and build() hands it to the constructor together with the unknown fields.
 * The hand-written Adapter writes the id only when it is non-null. Decoding starts the id at 0, so
 * a decoded message never has a null id, while one built by hand may.
 */
package com.bytedance.lark.pb.settings.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Pushed when the settings of a user changed (Command.PUSH_USER_SETTINGS_UPDATED).
 */
public final class PushUserSettingsUpdated extends Message<PushUserSettingsUpdated, PushUserSettingsUpdated.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushUserSettingsUpdated> ADAPTER = new Adapter();

  public final Long user_id;

  public PushUserSettingsUpdated(Long user_id, ByteString unknownFields) {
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
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushUserSettingsUpdated, Builder> {
    public Long user_id;

    public Builder() {
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public PushUserSettingsUpdated build() {
      return new PushUserSettingsUpdated(user_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushUserSettingsUpdated> implements MessageAdapterContract<PushUserSettingsUpdated> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushUserSettingsUpdated.class);
    }

    @Override
    public int encodedSize(PushUserSettingsUpdated value) {
      // An int64 varint grows with the value. Id 300 takes one tag byte plus two varint bytes, 3
      // in all, and any negative id takes ten varint bytes.
      return (value.user_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushUserSettingsUpdated value) throws IOException {
      // Only null is skipped. An id set to 0 is still written, as one tag byte and one zero byte.
      if (value.user_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushUserSettingsUpdated decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Absent scalars decode to their proto default, never to null.
      builder.user_id = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier id, so the last one wins.
          case 1: builder.user_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so that the reader leaves this message's bounds
      // correctly.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
