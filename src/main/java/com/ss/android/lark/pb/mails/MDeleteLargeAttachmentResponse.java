/*
 * Represents a response with no declared fields, so its whole content is the unknown-field bytes
 * kept from decoding. decode() stores every tag as unknown, and encode() writes those bytes back
 * unchanged. encodedSize() is just their length, so a decoded response re-encodes to the same
 * field data.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a deletion of large attachments.
 */
public final class MDeleteLargeAttachmentResponse extends com.squareup.wire.Message<MDeleteLargeAttachmentResponse, MDeleteLargeAttachmentResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MDeleteLargeAttachmentResponse> ADAPTER = new ProtoAdapter_MDeleteLargeAttachmentResponse();

  public MDeleteLargeAttachmentResponse() {
    this(ByteString.EMPTY);
  }

  /**
   * The only state is unknownFields. An empty ByteString gives a response that encodes to zero
   * bytes.
   */
  public MDeleteLargeAttachmentResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields is all a builder needs to rebuild an equal response.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MDeleteLargeAttachmentResponse, Builder> {
    public Builder() {
    }

    @Override
    public MDeleteLargeAttachmentResponse build() {
      return new MDeleteLargeAttachmentResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MDeleteLargeAttachmentResponse extends ProtoAdapter<MDeleteLargeAttachmentResponse> {
    ProtoAdapter_MDeleteLargeAttachmentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MDeleteLargeAttachmentResponse.class);
    }

    @Override
    public int encodedSize(MDeleteLargeAttachmentResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MDeleteLargeAttachmentResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MDeleteLargeAttachmentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With no known tags, every field lands here and is kept by its wire type. For example,
          // a tag-1 varint of 5 becomes one unknown field and is written back as the same two
          // bytes.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The builder holds only the unknown fields gathered in the loop above.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
