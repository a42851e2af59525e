/*
 * Holds an address string and a name string as optional fields 1 and 2, and converts them to and
 * from protobuf bytes. Both are plain strings with no format check here, so whatever the caller
 * sets is what gets encoded. encodedSize and encode skip null fields alike, unknown fields travel
 * through newBuilder, build and decode, and toString hides both values.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Adds a mail address to the user's contacts.
 */
public final class MailAddContactRequest extends com.squareup.wire.Message<MailAddContactRequest, MailAddContactRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAddContactRequest> ADAPTER = new ProtoAdapter_MailAddContactRequest();

  public final String address;

  public final String name;

  /**
   * For requests built in code; carries no unknown fields.
   */
  public MailAddContactRequest(String address, String name) {
    this(address, name, ByteString.EMPTY);
  }

  public MailAddContactRequest(String address, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.address = address;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.address = address;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints class name and hash only, so neither the address nor the name appears.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAddContactRequest, Builder> {
    public String address;

    public String name;

    public Builder() {
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public MailAddContactRequest build() {
      return new MailAddContactRequest(address, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAddContactRequest extends ProtoAdapter<MailAddContactRequest> {
    ProtoAdapter_MailAddContactRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAddContactRequest.class);
    }

    @Override
    public int encodedSize(MailAddContactRequest value) {
      // Sizes use UTF-8 byte lengths: a name of two 3-byte characters costs 1 + 1 + 6 = 8 bytes.
      // An empty but non-null string still costs 2.
      return (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAddContactRequest value) throws IOException {
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAddContactRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Field order on the wire does not matter: each tag sets its own field, and a repeated
          // tag keeps the last value.
          case 1: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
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
