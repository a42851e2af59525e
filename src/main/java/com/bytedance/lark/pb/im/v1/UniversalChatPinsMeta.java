/*
 * Holds a single 64-bit version number at tag 1 as a protobuf message, with a builder and an
 * adapter. The builder's version setter and newBuilder feed build, which freezes the value
 * together with any unknown bytes. Decoding starts version at 0, so a message with no tag 1 reads
 * as version 0. Encoding skips version only when it is null.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The version data of a chat's pin list: each change to the list raises its version.
 */
public final class UniversalChatPinsMeta extends Message<UniversalChatPinsMeta, UniversalChatPinsMeta.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UniversalChatPinsMeta> ADAPTER = new Adapter();

  public final Long version;

  public UniversalChatPinsMeta(Long version) {
    this(version, ByteString.EMPTY);
  }

  public UniversalChatPinsMeta(Long version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // No check on sign or null. A null version is dropped on encode and so comes back as 0 after a
    // round trip.
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the version and the unknown bytes into a new builder; this message stays as it was.
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UniversalChatPinsMeta, Builder> {
    public Long version;

    public Builder() {
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    @Override
    public UniversalChatPinsMeta build() {
      return new UniversalChatPinsMeta(version, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UniversalChatPinsMeta> implements MessageAdapterContract<UniversalChatPinsMeta> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalChatPinsMeta.class);
    }

    @Override
    public int encodedSize(UniversalChatPinsMeta value) {
      // Version 5 costs 1 + 1 = 2 bytes, and 1000 costs 1 + 2 = 3. A negative version,
      // sign-extended to 64 bits, costs 1 + 10 = 11.
      return (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UniversalChatPinsMeta value) throws IOException {
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalChatPinsMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.version = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag 1 overwrites version, so the last one in the input wins.
          case 1: builder.version = ProtoAdapter.INT64.decode(reader); break;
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
