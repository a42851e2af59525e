/*
 * Defines a message with no declared fields, so all it carries are unknown fields preserved from
 * decoding. The adapter collects every tag into the builder as raw values with their encodings,
 * build packs them into bytes, and encode emits those bytes unchanged, so a decode and re-encode
 * keeps whatever a peer sent. newBuilder starts from the same bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A member of a mail group; callers read no field of it yet.
 */
public final class MailGroupMember extends com.squareup.wire.Message<MailGroupMember, MailGroupMember.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec; every instance is built with it and serializes through it.
   */
  public static final ProtoAdapter<MailGroupMember> ADAPTER = new ProtoAdapter_MailGroupMember();

  public MailGroupMember() {
    this(ByteString.EMPTY);
  }

  public MailGroupMember(ByteString unknownFields) {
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
    // Only the class name and hash code are printed, never stored data.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGroupMember, Builder> {
    public Builder() {
    }

    @Override
    public MailGroupMember build() {
      return new MailGroupMember(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGroupMember extends ProtoAdapter<MailGroupMember> {
    ProtoAdapter_MailGroupMember() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGroupMember.class);
    }

    @Override
    public int encodedSize(MailGroupMember value) {
      // Size equals the kept unknown bytes alone, so a member with none encodes to nothing.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGroupMember value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGroupMember decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No tag is recognised, so each one is read by its wire encoding and stored rather than
      // skipped.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and needs that same token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
