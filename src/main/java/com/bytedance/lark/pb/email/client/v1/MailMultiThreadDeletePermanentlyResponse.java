/*
 * Wraps the single uuid string that comes back from a permanent delete in a Wire protobuf message.
 * The constructor, Builder and newBuilder() pass the uuid and any unknown fields back and forth,
 * and ADAPTER writes the uuid under tag 1 when it is not null.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The result of a permanent delete.
 */
public final class MailMultiThreadDeletePermanentlyResponse extends com.squareup.wire.Message<MailMultiThreadDeletePermanentlyResponse, MailMultiThreadDeletePermanentlyResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMultiThreadDeletePermanentlyResponse> ADAPTER = new ProtoAdapter_MailMultiThreadDeletePermanentlyResponse();

  /**
   * Null when the sender left tag 1 out; nothing here checks the string's format.
   */
  public final String uuid;

  public MailMultiThreadDeletePermanentlyResponse(String uuid) {
    this(uuid, ByteString.EMPTY);
  }

  public MailMultiThreadDeletePermanentlyResponse(String uuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uuid = uuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Strings are immutable, so sharing the reference with the builder is enough.
    builder.uuid = uuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints the class name and hash only, not the uuid.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMultiThreadDeletePermanentlyResponse, Builder> {
    public String uuid;

    public Builder() {
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    @Override
    public MailMultiThreadDeletePermanentlyResponse build() {
      return new MailMultiThreadDeletePermanentlyResponse(uuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMultiThreadDeletePermanentlyResponse extends ProtoAdapter<MailMultiThreadDeletePermanentlyResponse> {
    ProtoAdapter_MailMultiThreadDeletePermanentlyResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMultiThreadDeletePermanentlyResponse.class);
    }

    @Override
    public int encodedSize(MailMultiThreadDeletePermanentlyResponse value) {
      // With a null uuid and no unknown fields the message encodes to 0 bytes; a 36-character uuid
      // costs 1 key byte, 1 length byte and 36 bytes, 38 in total.
      return (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMultiThreadDeletePermanentlyResponse value) throws IOException {
      if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid);
      // Unknown fields captured at decode are appended unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMultiThreadDeletePermanentlyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 arrives twice, the second uuid wins.
          case 1: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is skipped by its wire type but saved, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must use the token from beginMessage so reading resumes after this message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
