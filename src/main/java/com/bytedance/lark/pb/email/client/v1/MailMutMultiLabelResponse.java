/*
 * Carries the uuid returned after a label move as a one-field Wire protobuf message. Values go
 * through the Builder or newBuilder() into the immutable message, and ADAPTER encodes the uuid
 * under tag 1 only when it is set, keeping any unknown tags next to it.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The result of a move, with the id that can undo it.
 */
public final class MailMutMultiLabelResponse extends com.squareup.wire.Message<MailMutMultiLabelResponse, MailMutMultiLabelResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMutMultiLabelResponse> ADAPTER = new ProtoAdapter_MailMutMultiLabelResponse();

  /**
   * May be null when the reply did not include tag 1; the class does not validate it.
   */
  public final String uuid;

  public MailMutMultiLabelResponse(String uuid) {
    this(uuid, ByteString.EMPTY);
  }

  public MailMutMultiLabelResponse(String uuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uuid = uuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The uuid and the unknown fields are all newBuilder() has to carry over.
    builder.uuid = uuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hex hash are printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMutMultiLabelResponse, Builder> {
    public String uuid;

    public Builder() {
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    @Override
    public MailMutMultiLabelResponse build() {
      return new MailMutMultiLabelResponse(uuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMutMultiLabelResponse extends ProtoAdapter<MailMutMultiLabelResponse> {
    ProtoAdapter_MailMutMultiLabelResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMutMultiLabelResponse.class);
    }

    @Override
    public int encodedSize(MailMutMultiLabelResponse value) {
      // Example: uuid "u1" gives 1 key byte, 1 length byte and 2 bytes, which is 4; a null uuid
      // contributes 0.
      return (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMutMultiLabelResponse value) throws IOException {
      if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid);
      // Unknown data read during decode is written after tag 1.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMutMultiLabelResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag-1 record replaces the first uuid.
          case 1: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads fields this class does not know by their wire type and saves them rather than
            // failing.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Paired with beginMessage; build() runs only after the whole message is read.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
