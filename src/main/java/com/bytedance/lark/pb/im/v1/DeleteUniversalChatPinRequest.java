/*
 * A Wire protobuf message holding two optional int64 ids, with a builder and an adapter that
 * sizes, encodes and decodes it. Encoding writes chat_id as tag 1 and pin_id as tag 2 when they
 * are non-null, then the raw unknown fields; decoding fills a builder that starts from zero ids
 * and stores unrecognised tags, so they are written out again on re-encoding. computeSize and
 * encodeMessage skip the same null fields, which keeps the size a parent message writes equal to
 * the bytes that follow.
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
 * Removes one pin (tag 2, pin_id) from a chat (tag 1, chat_id). A null field is left out when encoding.
 */
public final class DeleteUniversalChatPinRequest extends Message {

  public static final DeleteUniversalChatPinRequestAdapter RAW_TYPE_ADAPTER = new DeleteUniversalChatPinRequestAdapter();

  /**
   * Declared after RAW_TYPE_ADAPTER so that it already holds that same adapter by the time any
   * constructor hands it to super.
   */
  public static final ProtoAdapter<DeleteUniversalChatPinRequest> ADAPTER = RAW_TYPE_ADAPTER;

  /**
   * Both defaults equal the 0L that decodeMessage starts each id from.
   */
  public static final Long DEFAULT_CHAT_ID = 0L;

  public static final Long DEFAULT_PIN_ID = 0L;

  private static final long serialVersionUID = 0L;

  public final Long chat_id;

  public final Long pin_id;

  public DeleteUniversalChatPinRequest(Long chat_id, Long pin_id) {
    this(chat_id, pin_id, ByteString.EMPTY);
  }

  public DeleteUniversalChatPinRequest(Long chat_id, Long pin_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.pin_id = pin_id;
  }

  /**
   * The builder gets both ids and the unknown fields, so building it unchanged reproduces this
   * message.
   */
  public DeleteUniversalChatPinRequestBuilder newBuilder() {
    DeleteUniversalChatPinRequestBuilder builder = new DeleteUniversalChatPinRequestBuilder();
    builder.chatId = chat_id;
    builder.pinId = pin_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and hash code, with no field values.
   */
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class DeleteUniversalChatPinRequestBuilder extends Message.Builder {

    public Long chatId;

    public Long pinId;

    public DeleteUniversalChatPinRequestBuilder() {
    }

    public DeleteUniversalChatPinRequestBuilder setChatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    public DeleteUniversalChatPinRequestBuilder setPinId(Long pinId) {
      this.pinId = pinId;
      return this;
    }

    /**
     * Unknown fields collected on the builder go into the new message.
     */
    public DeleteUniversalChatPinRequest buildRequest() {
      return new DeleteUniversalChatPinRequest(chatId, pinId, super.buildUnknownFields());
    }

    @Override
    public Message build() {
      return buildRequest();
    }
  }

  private static final class DeleteUniversalChatPinRequestAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteUniversalChatPinRequest> {

    DeleteUniversalChatPinRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteUniversalChatPinRequest.class);
    }

    public int computeSize(DeleteUniversalChatPinRequest value) {
      // For example, chat_id 5 and pin_id 300 give 2 + 3 = 5 bytes: one key byte each, with 300
      // needing two varint bytes.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0) + (value.pin_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.pin_id) : 0) + value.unknownFields().size();
    }

    public DeleteUniversalChatPinRequest decodeMessage(ProtoReader reader) throws IOException {
      DeleteUniversalChatPinRequestBuilder builder = new DeleteUniversalChatPinRequestBuilder();
      // Both fields start at their defaults, so a decoded request never holds null. A tag missing from the input
      // reads back as its default, even if the sender's object had it null.
      builder.chatId = 0L;
      builder.pinId = 0L;
      long token = reader.beginMessage();
      int tag;
      // Reading stops when nextTag returns -1; a tag that appears twice keeps its last value.
      while((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.chatId = ProtoAdapter.INT64.decode(reader);
            break;
          case 2:
            builder.pinId = ProtoAdapter.INT64.decode(reader);
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are decoded raw in their wire encoding and stored rather
            // than dropped.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    public void encodeMessage(ProtoWriter writer, DeleteUniversalChatPinRequest value) throws IOException {
      if (value.chat_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      }

      if (value.pin_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.pin_id);
      }

      // Unknown fields are written after both known tags.
      writer.writeBytes(value.unknownFields());
    }

    // Raw adapter entry points delegate to the typed implementations above.
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (DeleteUniversalChatPinRequest) value);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((DeleteUniversalChatPinRequest) value);
    }
  }
}
