/*
 * Request message with one repeated string field, urls, at tag 1. The constructor keeps an
 * immutable copy. The Builder starts with an empty mutable list that decode appends to. The
 * hand-written Adapter writes each url as its own tag-1 record, followed by the unknown fields.
 * Unrecognised tags are kept on decode, so they are written again on encode.
 */
package com.bytedance.lark.pb.space.doc.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks which documents the urls open.
 */
public final class GetDocByUrlsRequest extends Message<GetDocByUrlsRequest, GetDocByUrlsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDocByUrlsRequest> ADAPTER = new Adapter();

  public final List<String> urls;

  public GetDocByUrlsRequest(List<String> urls) {
    this(urls, ByteString.EMPTY);
  }

  public GetDocByUrlsRequest(List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message holds its own immutable copy, so later changes to the builder's or caller's list
    // do not reach it.
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so urls added through the builder leave this message unchanged.
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetDocByUrlsRequest, Builder> {
    public List<String> urls;

    public Builder() {
      // Starts empty, so decode can append to it directly and build() with no urls gives an empty
      // list.
      urls = Internal.newMutableList();
    }

    public Builder urls(List<String> urls) {
      // Rejects a null element, then keeps the caller's list by reference until build() copies it.
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    @Override
    public GetDocByUrlsRequest build() {
      return new GetDocByUrlsRequest(urls, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDocByUrlsRequest> implements MessageAdapterContract<GetDocByUrlsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDocByUrlsRequest.class);
    }

    @Override
    public int encodedSize(GetDocByUrlsRequest value) {
      // Each url costs a tag byte, a length varint and its UTF-8 bytes. ["ab","c"] costs 4 + 3 = 7
      // bytes, and an empty list costs nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDocByUrlsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDocByUrlsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record adds one url, so wire order becomes list order.
          case 1: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are read raw by their wire encoding and kept, so they are re-emitted by
            // encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Finishes the read started by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
