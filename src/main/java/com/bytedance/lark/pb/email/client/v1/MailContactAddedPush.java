/*
 * Carries one string address and converts it to and from protobuf bytes through ADAPTER. A Builder
 * or the constructor sets the final address field. encode writes it as tag 1 only when non-null,
 * followed by any unknown fields, and decode reads tag 1 back and keeps other tags as unknown
 * fields. encodedSize and encode apply the same null check, so the size matches the bytes written.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A sender was added to the contacts.
 */
public final class MailContactAddedPush extends com.squareup.wire.Message<MailContactAddedPush, MailContactAddedPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailContactAddedPush> ADAPTER = new ProtoAdapter_MailContactAddedPush();

  /**
   * May be null, meaning the field is absent from the bytes.
   */
  public final String address;

  public MailContactAddedPush(String address) {
    this(address, ByteString.EMPTY);
  }

  public MailContactAddedPush(String address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.address = address;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.address = address;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Omits the address from the text; only the class name and hash code appear.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailContactAddedPush, Builder> {
    public String address;

    public Builder() {
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public MailContactAddedPush build() {
      return new MailContactAddedPush(address, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailContactAddedPush extends ProtoAdapter<MailContactAddedPush> {
    ProtoAdapter_MailContactAddedPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailContactAddedPush.class);
    }

    @Override
    public int encodedSize(MailContactAddedPush value) {
      // A long address needs a 2-byte length. Example: 200 ASCII characters take 1 tag byte, 2
      // length bytes and 200 data bytes, 203 in all.
      return (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailContactAddedPush value) throws IOException {
      // Unknown fields go last, after tag 1.
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailContactAddedPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, each call replaces the address, so the last value is kept.
          case 1: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the raw value by wire type and stores it, so undeclared data is kept for
            // re-encoding.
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
