/*
 * A Wire protobuf message with two optional fields, a builder, and an adapter that sizes, writes
 * and reads it. Encoding writes tag 1 and then tag 2, skipping nulls, and then appends any unknown
 * fields kept from decoding, so fields this class doesn't know survive a decode and re-encode.
 * computeSize must skip the same nulls as encodeMessage, or the length written for an embedded
 * message would not match its bytes.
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
 * Pins the announcement of a chat (tag 1, chat_id); tag 2, uuid, makes a repeated request count once. A null field is left out when encoding.
 */
public final class CreateAnnouncementChatPinRequest extends Message {

  public static final CreateAnnouncementChatPinRequestAdapter RAW_TYPE_ADAPTER = new CreateAnnouncementChatPinRequestAdapter();

  /**
   * The same object as RAW_TYPE_ADAPTER, typed for callers; it is declared after that field, so it
   * is already set when a message constructor passes it to super.
   */
  public static final ProtoAdapter<CreateAnnouncementChatPinRequest> ADAPTER = RAW_TYPE_ADAPTER;

  /**
   * decodeMessage starts from these same values, 0 and an empty string.
   */
  public static final Long DEFAULT_CHAT_ID = 0L;

  public static final String DEFAULT_UUID = "";

  private static final long serialVersionUID = 0L;

  public final Long chat_id;

  public final String uuid;

  public CreateAnnouncementChatPinRequest(Long chat_id, String uuid) {
    this(chat_id, uuid, ByteString.EMPTY);
  }

  public CreateAnnouncementChatPinRequest(Long chat_id, String uuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.uuid = uuid;
  }

  /**
   * Copies both fields and the unknown fields, so buildRequest on an unchanged builder gives an
   * equal message.
   */
  public CreateAnnouncementChatPinRequestBuilder newBuilder() {
    CreateAnnouncementChatPinRequestBuilder builder = new CreateAnnouncementChatPinRequestBuilder();
    builder.chatId = chat_id;
    builder.uuid = uuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and hash code, with no field values.
   */
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class CreateAnnouncementChatPinRequestBuilder extends Message.Builder {

    public Long chatId;

    public String uuid;

    public CreateAnnouncementChatPinRequestBuilder() {
    }

    public CreateAnnouncementChatPinRequestBuilder setChatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    public CreateAnnouncementChatPinRequestBuilder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    /**
     * Carries over unknown fields added during decoding or by newBuilder.
     */
    public CreateAnnouncementChatPinRequest buildRequest() {
      return new CreateAnnouncementChatPinRequest(chatId, uuid, super.buildUnknownFields());
    }

    @Override
    public Message build() {
      return buildRequest();
    }
  }

  private static final class CreateAnnouncementChatPinRequestAdapter extends ProtoAdapter implements MessageAdapterContract<CreateAnnouncementChatPinRequest> {

    CreateAnnouncementChatPinRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateAnnouncementChatPinRequest.class);
    }

    public int computeSize(CreateAnnouncementChatPinRequest value) {
      // For example, chat_id 5 with a null uuid costs 2 bytes (one key byte for tag 1, one varint
      // byte for 5), and uuid "ab" would add 4 (key, length, two bytes).
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0) + (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uuid) : 0) + value.unknownFields().size();
    }

    public CreateAnnouncementChatPinRequest decodeMessage(ProtoReader reader) throws IOException {
      CreateAnnouncementChatPinRequestBuilder builder = new CreateAnnouncementChatPinRequestBuilder();
      // Both fields start at their defaults, so a decoded request never holds null. A tag missing from the input
      // reads back as its default, even if the sender's object had it null.
      builder.chatId = 0L;
      builder.uuid = "";
      long token = reader.beginMessage();
      int tag;
      // nextTag gives -1 at the end of this message's bytes; if a tag repeats, the last value read
      // wins.
      while((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.chatId = ProtoAdapter.INT64.decode(reader);
            break;
          case 2:
            builder.uuid = ProtoAdapter.STRING.decode(reader);
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read raw in its own wire encoding and kept, so encodeMessage
            // writes it back unchanged.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    public void encodeMessage(ProtoWriter writer, CreateAnnouncementChatPinRequest value) throws IOException {
      if (value.chat_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      }

      if (value.uuid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uuid);
      }

      // Unknown fields always go last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    // Raw adapter entry points delegate to the typed implementations above.
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (CreateAnnouncementChatPinRequest) value);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((CreateAnnouncementChatPinRequest) value);
    }
  }
}
