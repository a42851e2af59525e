/*
 * A Wire protobuf message with no declared fields: the adapter reads and writes it only as its
 * unknown-field bytes, so fields a sender wrote survive a decode and re-encode unchanged.
 * newBuilder copies those bytes into a builder, and build wraps them into a new instance. ADAPTER
 * and RAW_TYPE_ADAPTER share one adapter, created in the static initializer.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DeleteUrlChatPinPreviewResponse extends Message<DeleteUrlChatPinPreviewResponse, DeleteUrlChatPinPreviewResponse.ResponseBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<DeleteUrlChatPinPreviewResponse> ADAPTER;

  static {
    Covode.recordClassIndex(41253);
    RAW_TYPE_ADAPTER = new ResponseAdapter();
    // ADAPTER is set here, before any instance is made, because the constructor hands it to
    // Message.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  private static final class ResponseAdapter extends ProtoAdapter<DeleteUrlChatPinPreviewResponse> implements MessageAdapterContract<DeleteUrlChatPinPreviewResponse> {
    static {
      Covode.recordClassIndex(41255);
    }

    ResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteUrlChatPinPreviewResponse.class);
    }

    public int encodedSizeOf(DeleteUrlChatPinPreviewResponse value_) {
      // With no declared fields, the size is just the unknown-field byte count, so an empty
      // message is 0 bytes.
      return value_.unknownFields().size();
    }

    @Override
    public int encodedSize(DeleteUrlChatPinPreviewResponse value_) {
      return encodedSizeOf(value_);
    }

    @Override
    public DeleteUrlChatPinPreviewResponse decode(ProtoReader reader) throws IOException {
      DeleteUrlChatPinPreviewResponse.ResponseBuilder builder = new DeleteUrlChatPinPreviewResponse.ResponseBuilder();
      long token_ = reader.beginMessage();
      // The message has no declared fields; every tag is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding encoding_ = reader.peekFieldEncoding();
        // Each field is read with the raw adapter for its wire encoding (a varint gives a Long)
        // and appended, so it re-encodes as it was read.
        builder.addUnknownField(tag, encoding_, encoding_.rawProtoAdapter().decode(reader));
      }
      // token_ from beginMessage closes the length-delimited region it opened.
      reader.endMessage(token_);
      return builder.buildMessage();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteUrlChatPinPreviewResponse value_) throws IOException {
      // Writes the kept bytes verbatim, which is why the size above counts only them.
      writer.writeBytes(value_.unknownFields());
    }
  }

  public DeleteUrlChatPinPreviewResponse() {
    this(ByteString.EMPTY);
  }

  public DeleteUrlChatPinPreviewResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public ResponseBuilder newBuilder() {
    ResponseBuilder builder = new ResponseBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and hash, not the message contents.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class ResponseBuilder extends Message.Builder<DeleteUrlChatPinPreviewResponse, ResponseBuilder> {
    static {
      Covode.recordClassIndex(41254);
    }

    @Override
    public DeleteUrlChatPinPreviewResponse build() {
      return this.buildMessage();
    }

    public DeleteUrlChatPinPreviewResponse buildMessage() {
      // buildUnknownFields joins the bytes added through addUnknownField(s).
      return new DeleteUrlChatPinPreviewResponse(super.buildUnknownFields());
    }
  }
}
