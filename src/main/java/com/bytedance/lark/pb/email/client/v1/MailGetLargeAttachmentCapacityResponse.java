/*
 * Holds one optional 64-bit count at tag 1 as a Wire protobuf message with a builder and an
 * adapter. The value is boxed, so null means absent and is not written, while zero is written and
 * read back as zero. Encoding uses the plain int64 varint form, so the byte cost grows with the
 * magnitude.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The space an account's large attachments take, in bytes.
 */
public final class MailGetLargeAttachmentCapacityResponse extends com.squareup.wire.Message<MailGetLargeAttachmentCapacityResponse, MailGetLargeAttachmentCapacityResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetLargeAttachmentCapacityResponse> ADAPTER = new ProtoAdapter_MailGetLargeAttachmentCapacityResponse();

  /**
   * Boxed Long, so null and 0 differ on the wire.
   */
  public final Long used_capacity;

  public MailGetLargeAttachmentCapacityResponse(Long used_capacity) {
    this(used_capacity, ByteString.EMPTY);
  }

  public MailGetLargeAttachmentCapacityResponse(Long used_capacity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.used_capacity = used_capacity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the count and unknown fields into a fresh builder, leaving this message unchanged.
    builder.used_capacity = used_capacity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetLargeAttachmentCapacityResponse, Builder> {
    public Long used_capacity;

    public Builder() {
    }

    public Builder used_capacity(Long used_capacity) {
      this.used_capacity = used_capacity;
      return this;
    }

    @Override
    public MailGetLargeAttachmentCapacityResponse build() {
      return new MailGetLargeAttachmentCapacityResponse(used_capacity, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetLargeAttachmentCapacityResponse extends ProtoAdapter<MailGetLargeAttachmentCapacityResponse> {
    ProtoAdapter_MailGetLargeAttachmentCapacityResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetLargeAttachmentCapacityResponse.class);
    }

    @Override
    public int encodedSize(MailGetLargeAttachmentCapacityResponse value) {
      // Example: 300 takes 1 key byte plus 2 varint bytes, 3 in all; 0 takes 2; any negative value
      // takes 1 plus 10, because int64 varints sign-extend to 64 bits.
      return (value.used_capacity != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.used_capacity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetLargeAttachmentCapacityResponse value) throws IOException {
      if (value.used_capacity != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.used_capacity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetLargeAttachmentCapacityResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // INT64 decoding gives a Long, and a repeated tag 1 overwrites the earlier value.
          case 1: builder.used_capacity(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are kept raw and written back after the count by encode.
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
