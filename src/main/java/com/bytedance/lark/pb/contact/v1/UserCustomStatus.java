/*
 * Defines a protobuf message with no declared fields, so every tag it receives is held in
 * unknownFields. The adapter's encodedSize is just the byte count of those fields and encode
 * writes them back, which lets a message pass through decode and encode with its content kept.
 * newBuilder copies the unknown fields, so an instance rebuilt from it carries the same bytes.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A user's custom status. Callers read no field of it yet.
 */
public final class UserCustomStatus extends Message<UserCustomStatus, UserCustomStatus.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UserCustomStatus> ADAPTER = new Adapter();

  public UserCustomStatus() {
    // Instance with no content; its encodedSize is 0, so it encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public UserCustomStatus(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UserCustomStatus, Builder> {
    public Builder() {
    }

    @Override
    public UserCustomStatus build() {
      return new UserCustomStatus(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UserCustomStatus> implements MessageAdapterContract<UserCustomStatus> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UserCustomStatus.class);
    }

    @Override
    public int encodedSize(UserCustomStatus value) {
      // Only unknown fields exist, so their byte count is the whole size and must match what
      // encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserCustomStatus value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserCustomStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch, so every tag, whatever its number, goes to unknown
        // fields.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // An empty input adds no unknown field, so the result encodes back to zero bytes.
      return builder.build();
    }
  }
}
