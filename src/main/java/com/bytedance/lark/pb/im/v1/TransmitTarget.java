/*
 * Wraps one chat id at tag 1 in a protobuf message, with a builder and an adapter. The adapter
 * writes chatId only when it is non-null, then the unknown bytes. Decode starts chatId at the
 * empty string, overwrites it with each tag 1 value seen, and keeps any other tag as an unknown
 * field.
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
 * A chat forwarded to.
 */
public final class TransmitTarget extends Message<TransmitTarget, TransmitTarget.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TransmitTarget> ADAPTER = new Adapter();

  public final String chatId;

  public TransmitTarget(String chatId) {
    this(chatId, ByteString.EMPTY);
  }

  public TransmitTarget(String chatId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the id and the unknown bytes, so the builder can be changed freely without touching
    // this message.
    builder.chatId = chatId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TransmitTarget, Builder> {
    public String chatId;

    public Builder() {
    }

    public Builder chatId(String chatId) {
      this.chatId = chatId;
      return this;
    }

    @Override
    public TransmitTarget build() {
      return new TransmitTarget(chatId, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TransmitTarget> implements MessageAdapterContract<TransmitTarget> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TransmitTarget.class);
    }

    @Override
    public int encodedSize(TransmitTarget value) {
      // A chat id "oc" costs 1 + 1 + 2 = 4 bytes. Null costs 0, while the decoded default "" costs
      // 2, because only null is skipped.
      return (value.chatId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chatId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TransmitTarget value) throws IOException {
      if (value.chatId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chatId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TransmitTarget decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chatId = "";
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 at the end of this message's bytes; an empty input yields
      // chatId "" and no unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later tag 1 replaces an earlier one.
          case 1: builder.chatId = ProtoAdapter.STRING.decode(reader); break;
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
