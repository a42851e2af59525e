/*
 * Holds one optional string, chat_id, as field 1 and converts it to and from protobuf bytes with
 * Wire. A Builder collects the value, and build() adds whatever unknown fields it gathered. The
 * shared ADAPTER sizes, writes and reads the message. newBuilder() copies the value and the
 * unknown fields into a fresh Builder so a changed copy can be built.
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
 * Asks for the toolkits of a chat.
 */
public final class GetChatToolkitsRequest extends Message<GetChatToolkitsRequest, GetChatToolkitsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatToolkitsRequest> ADAPTER = new Adapter();

  /**
   * May be null when built by hand, but never null after decode, which starts from an empty
   * string.
   */
  public final String chat_id;

  public GetChatToolkitsRequest(String chat_id) {
    this(chat_id, ByteString.EMPTY);
  }

  public GetChatToolkitsRequest(String chat_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetChatToolkitsRequest, Builder> {
    public String chat_id;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public GetChatToolkitsRequest build() {
      return new GetChatToolkitsRequest(chat_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatToolkitsRequest> implements MessageAdapterContract<GetChatToolkitsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatToolkitsRequest.class);
    }

    @Override
    public int encodedSize(GetChatToolkitsRequest value) {
      // Field 1 costs one key byte, a length varint and the UTF-8 bytes: "abc" gives 1 + 1 + 3 =
      // 5. A null chat_id adds 0.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatToolkitsRequest value) throws IOException {
      // Only null is skipped; an empty string is still written as a key and a zero length, 2
      // bytes.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatToolkitsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If field 1 appears twice, the later value replaces the earlier one.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw and kept, and encode writes them back after chat_id.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Because of the default set before the loop, a decoded request always has chat_id set. It
      // therefore re-encodes field 1 even when the input lacked it.
      return builder.build();
    }
  }
}
