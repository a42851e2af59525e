/*
 * Defines a message with no declared fields, whose content is only the unknown fields kept from
 * decoding. Decode stores every tag with its wire encoding in the builder, build turns them into
 * bytes, and encode writes those bytes back verbatim, so data a peer sent survives a round trip.
 * newBuilder seeds a builder with the same bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A manager of a mail group; callers read no field of it yet.
 */
public final class MailGroupManager extends com.squareup.wire.Message<MailGroupManager, MailGroupManager.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by all instances; the constructors pass it to the base class.
   */
  public static final ProtoAdapter<MailGroupManager> ADAPTER = new ProtoAdapter_MailGroupManager();

  public MailGroupManager() {
    this(ByteString.EMPTY);
  }

  public MailGroupManager(ByteString unknownFields) {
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
    // Output holds the class name and hash code only, not any field data.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGroupManager, Builder> {
    public Builder() {
    }

    @Override
    public MailGroupManager build() {
      return new MailGroupManager(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGroupManager extends ProtoAdapter<MailGroupManager> {
    ProtoAdapter_MailGroupManager() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGroupManager.class);
    }

    @Override
    public int encodedSize(MailGroupManager value) {
      // The encoded size is only the kept unknown bytes, so a member built from scratch encodes to
      // zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGroupManager value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGroupManager decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag goes to the default branch and is kept with its wire encoding until
      // beginMessage's bounds end with -1.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage to close this nested scope correctly.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
