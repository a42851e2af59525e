/*
 * Carries a single string, the url (tag 1), as protobuf. Builder, build and newBuilder move the
 * value between a mutable builder and the immutable message. Adapter writes the url only when it
 * is non-null and reads it back as an empty string when the tag is absent. Other tags are kept as
 * unknown fields so they are written out again.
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
 * The created doc: its URL.
 */
public final class CreateDocByTemplateResponse extends Message<CreateDocByTemplateResponse, CreateDocByTemplateResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateDocByTemplateResponse> ADAPTER = new Adapter();

  public final String url;

  public CreateDocByTemplateResponse(String url) {
    this(url, ByteString.EMPTY);
  }

  public CreateDocByTemplateResponse(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given. Null is allowed and means nothing is encoded for tag 1.
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateDocByTemplateResponse, Builder> {
    public String url;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public CreateDocByTemplateResponse build() {
      return new CreateDocByTemplateResponse(url, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateDocByTemplateResponse> implements MessageAdapterContract<CreateDocByTemplateResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateDocByTemplateResponse.class);
    }

    @Override
    public int encodedSize(CreateDocByTemplateResponse value) {
      // The length counts UTF-8 bytes: a 20-character ASCII url costs 1 tag byte, 1 length byte
      // and 20 bytes, 22 in all, and a non-ASCII character adds more than one byte.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateDocByTemplateResponse value) throws IOException {
      // The null check must match the one in encodedSize, or the size reported for the message
      // will not equal the bytes written.
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateDocByTemplateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.url = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last url on the wire wins.
          case 1: builder.url = ProtoAdapter.STRING.decode(reader); break;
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
