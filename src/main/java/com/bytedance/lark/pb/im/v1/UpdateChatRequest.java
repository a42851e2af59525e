/*
 * Builds and parses the request that names a chat and sets its remind flag: chat_id is field 1
 * (string) and is_remind is field 2 (bool). Either field may be null; encodedSize and encode both
 * skip a null field with the same checks, so the size matches the bytes. Decoding fills a Builder
 * field by field and leaves absent fields null. Any other tag is kept as an unknown field and
 * written after the known ones.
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
 * The request of UPDATE_CHAT: the chat, and whether it reminds (is not muted).
 */
public final class UpdateChatRequest extends Message<UpdateChatRequest, UpdateChatRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateChatRequest> ADAPTER = new Adapter();

  public final String chat_id;

  /**
   * Boxed so that null can mean unset. Null is left off the wire, while false is written.
   */
  public final Boolean is_remind;

  public UpdateChatRequest() {
    // Both fields start null, so a message from this constructor encodes to zero bytes.
    this(null, null, ByteString.EMPTY);
  }

  public UpdateChatRequest(String chat_id, Boolean is_remind, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.is_remind = is_remind;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so build() on an untouched builder yields a
    // message that encodes the same.
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.is_remind = is_remind;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateChatRequest, Builder> {
    public String chat_id;

    public Boolean is_remind;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder is_remind(Boolean is_remind) {
      this.is_remind = is_remind;
      return this;
    }

    @Override
    public UpdateChatRequest build() {
      return new UpdateChatRequest(chat_id, is_remind, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateChatRequest> implements MessageAdapterContract<UpdateChatRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateChatRequest.class);
    }

    @Override
    public int encodedSize(UpdateChatRequest value) {
      // Example: chat_id "abc" costs 1 tag byte, 1 length byte and 3 bytes, which is 5. is_remind
      // true adds 1 tag byte and 1 value byte, which is 2. That makes 7 before unknown fields.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.is_remind != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_remind) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateChatRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.is_remind != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_remind);
      // Unknown fields go last, after the declared ones, in the order they were decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites: if field 1 appears twice, the later string is kept.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.is_remind = ProtoAdapter.BOOL.decode(reader); break;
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
