/*
 * Holds one optional string, chat_id, as protobuf field 1 and moves it between the object, a
 * Builder and Wire-encoded bytes. The Adapter writes chat_id only when it is non-null and then
 * appends any unknown fields kept from decoding; decode fills a Builder tag by tag and build()
 * makes the immutable message. Equality covers chat_id and the unknown bytes, and the hash of
 * those two is computed once and cached in the base class field.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The request of GET_CHAT_LIMIT_INFO: the chat whose limits are asked for.
 */
public final class GetChatLimitInfoRequest extends Message<GetChatLimitInfoRequest, GetChatLimitInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatLimitInfoRequest> ADAPTER = new Adapter();

  /**
   * Null means the field is absent: it adds nothing to the size and is not written.
   */
  public final String chat_id;

  public GetChatLimitInfoRequest(String chat_id) {
    this(chat_id, ByteString.EMPTY);
  }

  public GetChatLimitInfoRequest(String chat_id, ByteString unknownFields) {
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
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetChatLimitInfoRequest)) return false;
    GetChatLimitInfoRequest o = (GetChatLimitInfoRequest) other;
    // Two requests with the same chat_id but different unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(chat_id, o.chat_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the hash as not yet computed, so it is built once and stored; a message whose
    // hash truly comes out as 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplies the unknown-field hash by 37 and adds the chat_id hash; a null chat_id adds 0.
      result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetChatLimitInfoRequest, Builder> {
    public String chat_id;

    public Builder() {
    }

    /**
     * Returns the builder itself so calls can be chained; decode uses it for tag 1.
     */
    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public GetChatLimitInfoRequest build() {
      return new GetChatLimitInfoRequest(chat_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatLimitInfoRequest> implements MessageAdapterContract<GetChatLimitInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatLimitInfoRequest.class);
    }

    @Override
    public int encodedSize(GetChatLimitInfoRequest value) {
      // Tag byte, length varint, then the UTF-8 bytes: chat_id "42" costs 1 + 1 + 2 = 4 bytes, and
      // a null chat_id costs 0.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatLimitInfoRequest value) throws IOException {
      // Known field first, then the kept unknown bytes, in step with the two terms summed in
      // encodedSize.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatLimitInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, each later value overwrites the earlier, so the last
          // one wins.
          case 1: builder.chat_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any other tag is kept as an unknown field and written back after chat_id on the next
            // encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
