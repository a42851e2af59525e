/*
 * Carries a request to pin URLs in a chat and converts it to and from protobuf bytes: chat_id
 * (int64, tag 1), extra (tag 2), a repeated list of UrlChatPinInfo (tag 3) and request_id (tag 4).
 * The message is immutable, while its Builder holds mutable fields and a mutable list; newBuilder
 * copies the list so edits never reach the built message. Adapter.encodedSize and encode walk the
 * fields in the same order with the same null checks. Adapter.decode refills a Builder tag by tag
 * and keeps any tag it does not know.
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
import java.util.List;

import okio.ByteString;

/**
 * Pins URLs in a chat.
 */
public final class CreateUrlChatPinRequest extends Message<CreateUrlChatPinRequest, CreateUrlChatPinRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateUrlChatPinRequest> ADAPTER = new Adapter();

  public final Long chat_id;

  public final String extra;

  public final List<UrlChatPinInfo> pin_infos;

  public final String request_id;

  public CreateUrlChatPinRequest(Long chat_id, String extra, List<UrlChatPinInfo> pin_infos, String request_id) {
    this(chat_id, extra, pin_infos, request_id, ByteString.EMPTY);
  }

  public CreateUrlChatPinRequest(Long chat_id, String extra, List<UrlChatPinInfo> pin_infos, String request_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.extra = extra;
    // Freezes the list into an immutable copy, so changing the caller's list after construction
    // does not change the message.
    this.pin_infos = Internal.immutableCopyOf("pin_infos", pin_infos);
    this.request_id = request_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.extra = extra;
    // A mutable copy, so adding to the builder's list leaves this message's list untouched.
    builder.pin_infos = Internal.copyOf("pin_infos", pin_infos);
    builder.request_id = request_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateUrlChatPinRequest, Builder> {
    public Long chat_id;

    public String extra;

    /**
     * Starts as an empty mutable list so decode can append to it directly.
     */
    public List<UrlChatPinInfo> pin_infos = Internal.newMutableList();

    public String request_id;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder extra(String extra) {
      this.extra = extra;
      return this;
    }

    public Builder pin_infos(List<UrlChatPinInfo> pin_infos) {
      // Rejects a list holding a null element. The list itself is kept by reference until build
      // copies it.
      Internal.checkElementsNotNull(pin_infos);
      this.pin_infos = pin_infos;
      return this;
    }

    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    @Override
    public CreateUrlChatPinRequest build() {
      return new CreateUrlChatPinRequest(chat_id, extra, pin_infos, request_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateUrlChatPinRequest> implements MessageAdapterContract<CreateUrlChatPinRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateUrlChatPinRequest.class);
    }

    @Override
    public int encodedSize(CreateUrlChatPinRequest value) {
      // Must match encode byte for byte. A chat_id of 300 costs 1 key byte plus a 2-byte varint, 3
      // bytes in all, and a negative chat_id takes a 10-byte varint. The repeated term adds
      // nothing for an empty list; otherwise it adds one tagged, length-prefixed entry per
      // element.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra) : 0)
          + UrlChatPinInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pin_infos)
          + (value.request_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.request_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateUrlChatPinRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra);
      // Writes each element as its own tag 3 field; an empty list writes nothing.
      UrlChatPinInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pin_infos);
      if (value.request_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.request_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateUrlChatPinRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = 0L;
      builder.extra = "";
      builder.request_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.extra = ProtoAdapter.STRING.decode(reader); break;
          // Each tag 3 occurrence decodes one UrlChatPinInfo and appends it, so three occurrences
          // give a three-element list in wire order.
          case 3: builder.pin_infos.add(UrlChatPinInfo.ADAPTER.decode(reader)); break;
          case 4: builder.request_id = ProtoAdapter.STRING.decode(reader); break;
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
