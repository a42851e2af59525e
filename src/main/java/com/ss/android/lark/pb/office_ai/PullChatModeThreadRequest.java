/*
 * Carries one chat mode id and converts it to and from protobuf wire bytes through the Wire
 * library. Builder sets the id and build makes the immutable message, while newBuilder copies the
 * id and the unknown fields back into a Builder. ADAPTER writes tag 1 only for a non-null id, then
 * the unknown fields. Its decode starts the id at the empty string, so an absent tag yields ""
 * rather than null.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the state of a chat mode's thread.
 */
public final class PullChatModeThreadRequest extends Message<PullChatModeThreadRequest, PullChatModeThreadRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullChatModeThreadRequest> ADAPTER = new Adapter();

  /**
   * Tag 1 on the wire; it is null only when set so directly, never after decode.
   */
  public final String ai_chat_mode_id;

  public PullChatModeThreadRequest(String ai_chat_mode_id) {
    this(ai_chat_mode_id, ByteString.EMPTY);
  }

  public PullChatModeThreadRequest(String ai_chat_mode_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ai_chat_mode_id = ai_chat_mode_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ai_chat_mode_id = ai_chat_mode_id;
    // Unknown fields are copied so an edited copy keeps data from tags this class does not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullChatModeThreadRequest, Builder> {
    public String ai_chat_mode_id;

    public Builder() {
    }

    public Builder ai_chat_mode_id(String ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    @Override
    public PullChatModeThreadRequest build() {
      return new PullChatModeThreadRequest(ai_chat_mode_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullChatModeThreadRequest> implements MessageAdapterContract<PullChatModeThreadRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullChatModeThreadRequest.class);
    }

    @Override
    public int encodedSize(PullChatModeThreadRequest value) {
      // Matches encode: a non-null id costs a key byte, a length varint and its UTF-8 bytes, plus
      // the raw unknown-field length. For example, "m1" costs 4 bytes.
      return (value.ai_chat_mode_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullChatModeThreadRequest value) throws IOException {
      if (value.ai_chat_mode_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ai_chat_mode_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullChatModeThreadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.ai_chat_mode_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the preset and any earlier value.
          case 1: builder.ai_chat_mode_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Other tags are stored raw by wire type so encode can write them back.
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
