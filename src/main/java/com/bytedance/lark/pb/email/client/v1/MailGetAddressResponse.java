/*
 * Defines an immutable protobuf message holding a repeated list of Address entries under tag 1,
 * with its Wire adapter and builder. Decoding passes each tag-1 entry to Address.ADAPTER and
 * appends the result to the Builder's list. buildMessage then gives that list and the unknown
 * fields to the constructor. Encoding writes each address as its own tagged entry, followed by any
 * preserved unknown fields.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MailGetAddressResponse extends com.squareup.wire.Message {
  private static final long serialVersionUID = 0L;

  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetAddressResponse> ADAPTER;

  public final List<Address> address;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a separate mutable copy, so appending to builder.address does not touch
    // this message.
    builder.address = Internal.copyOf("address", address);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, leaving the addresses out.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public MailGetAddressResponse(List<Address> address) {
    this(address, ByteString.EMPTY);
  }

  public MailGetAddressResponse(List<Address> address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an immutable copy, so the caller's list can change afterwards without affecting this
    // message.
    this.address = Internal.immutableCopyOf("address", address);
  }

  private static final class RawTypeAdapter extends ProtoAdapter implements MessageAdapterContract<MailGetAddressResponse> {
    static {
      Covode.recordClassIndex(39412);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetAddressResponse.class);
    }

    public MailGetAddressResponse decodeMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this nested message; nextTag
      // gives -1 once its end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry decodes one Address and is appended, so input order and duplicates
          // are kept.
          case 1: builder.address.add(Address.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are stored with their wire type, so encodeMessage writes them back
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((MailGetAddressResponse) value);
    }

    public int computeSize(MailGetAddressResponse value) {
      // Example: two addresses each encoding to 10 bytes cost 2 × (1 key byte + 1 length byte +
      // 10) = 24; an empty list costs 0.
      return Address.ADAPTER.asRepeated().encodedSizeWithTag(1, value.address)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, MailGetAddressResponse value) throws IOException {
      Address.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.address);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (MailGetAddressResponse) value);
    }
  }

  static {
    Covode.recordClassIndex(39410);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder {
    public List<Address> address;

    static {
      Covode.recordClassIndex(39411);
    }

    public Builder() {
      // Starts with an empty mutable list so decodeMessage and callers can append without a null
      // check.
      address = Internal.newMutableList();
    }

    public MailGetAddressResponse buildMessage() {
      return new MailGetAddressResponse(address, super.buildUnknownFields());
    }

    @Override
    public com.squareup.wire.Message build() {
      return buildMessage();
    }
  }
}
