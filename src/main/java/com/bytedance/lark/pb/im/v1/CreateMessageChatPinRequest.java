/*
 * Defines an immutable protobuf message with two optional int64 values, chat_id (tag 1) and
 * message_id (tag 2), plus any fields it does not recognise. The builder collects values and
 * buildRequest constructs the message. The private adapter, exposed as ADAPTER, converts bytes to
 * a builder and back. Encoding writes only non-null fields and then the saved unknown bytes, while
 * decoding starts both fields at 0L, so a null value that is encoded and then decoded comes back
 * as 0L.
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

public final class CreateMessageChatPinRequest extends Message {
  static {
    Covode.recordClassIndex(41091);
  }

  public static final CreateMessageChatPinRequestAdapter RAW_TYPE_ADAPTER = new CreateMessageChatPinRequestAdapter();

  public static final ProtoAdapter<CreateMessageChatPinRequest> ADAPTER = RAW_TYPE_ADAPTER;

  /**
   * These 0L defaults match what decodeMessage assigns to tags missing from the input, but the
   * constructors do not apply them, so a field left unset in a builder stays null.
   */
  public static final Long DEFAULT_CHAT_ID = 0L;

  public static final Long DEFAULT_MESSAGE_ID = 0L;

  private static final long serialVersionUID = 0L;

  public final Long chat_id;

  public final Long message_id;

  public CreateMessageChatPinRequest(Long chat_id, Long message_id) {
    this(chat_id, message_id, ByteString.EMPTY);
  }

  public CreateMessageChatPinRequest(Long chat_id, Long message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.message_id = message_id;
  }

  /**
   * Copies both values and the retained unknown fields into a fresh builder, so edits to the
   * builder leave this message unchanged.
   */
  public CreateMessageChatPinRequestBuilder newBuilder() {
    CreateMessageChatPinRequestBuilder builder = new CreateMessageChatPinRequestBuilder();
    builder.chatId = chat_id;
    builder.messageId = message_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Shows only the class name and the hexadecimal hashCode, so neither id appears in the output.
   */
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class CreateMessageChatPinRequestBuilder extends Message.Builder {
    static {
      Covode.recordClassIndex(41092);
    }

    public Long chatId;

    public Long messageId;

    public CreateMessageChatPinRequestBuilder() {
    }

    public CreateMessageChatPinRequestBuilder setChatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    public CreateMessageChatPinRequestBuilder setMessageId(Long messageId) {
      this.messageId = messageId;
      return this;
    }

    public CreateMessageChatPinRequest buildRequest() {
      return new CreateMessageChatPinRequest(chatId, messageId, super.buildUnknownFields());
    }

    @Override
    public Message build() {
      return buildRequest();
    }
  }

  private static final class CreateMessageChatPinRequestAdapter extends ProtoAdapter implements MessageAdapterContract<CreateMessageChatPinRequest> {
    static {
      Covode.recordClassIndex(41093);
    }

    CreateMessageChatPinRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateMessageChatPinRequest.class);
    }

    /**
     * Worked example: chat_id 5 with message_id null gives 1 tag byte plus 1 varint byte for field
     * 1, 0 for field 2 and 0 for empty unknown fields, for a total of 2. A negative id needs a
     * 10-byte varint, which makes 11 for that field.
     */
    public int computeSize(CreateMessageChatPinRequest value) {
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0) + (value.message_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.message_id) : 0) + value.unknownFields().size();
    }

    public CreateMessageChatPinRequest decodeMessage(ProtoReader reader) throws IOException {
      CreateMessageChatPinRequestBuilder builder = new CreateMessageChatPinRequestBuilder();
      // Because both fields are preset to 0L, an absent tag decodes as 0L rather than null; if a
      // tag repeats, the later value overwrites the earlier one.
      builder.chatId = 0L;
      builder.messageId = 0L;
      long token = reader.beginMessage();
      int tag;
      while((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            builder.chatId = ProtoAdapter.INT64.decode(reader);
            break;
          case 2:
            builder.messageId = ProtoAdapter.INT64.decode(reader);
            break;
          // Any other tag is kept as raw bytes with its wire encoding, so it is written back out
          // when this message is encoded again.
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    public void encodeMessage(ProtoWriter writer, CreateMessageChatPinRequest value) throws IOException {
      if (value.chat_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      }

      if (value.message_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.message_id);
      }

      // Unknown fields always come after the known ones, so their position in the original input
      // is not preserved.
      writer.writeBytes(value.unknownFields());
    }

    // Raw adapter entry points delegate to the typed implementations above.
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      // The cast is unchecked, so passing any other type throws ClassCastException.
      encodeMessage(writer, (CreateMessageChatPinRequest) value);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((CreateMessageChatPinRequest) value);
    }
  }
}
