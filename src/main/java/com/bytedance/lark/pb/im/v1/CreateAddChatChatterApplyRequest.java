/*
 * Models a protobuf message that declares no fields of its own and round-trips only unknown
 * fields. The nested Adapter decodes each incoming tag into the builder's unknown-field store, and
 * encode() writes the stored bytes back. An instance made with the no-argument constructor holds
 * ByteString.EMPTY and therefore encodes to 0 bytes. newBuilder() and build() pass the unknown
 * fields between builder and message.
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
 * The request of CREATE_ADD_CHAT_CHATTER_APPLY. Callers set no field of it yet.
 */
public final class CreateAddChatChatterApplyRequest extends Message<CreateAddChatChatterApplyRequest, CreateAddChatChatterApplyRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateAddChatChatterApplyRequest> ADAPTER = new Adapter();

  public CreateAddChatChatterApplyRequest() {
    this(ByteString.EMPTY);
  }

  public CreateAddChatChatterApplyRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateAddChatChatterApplyRequest, Builder> {
    public Builder() {
    }

    @Override
    public CreateAddChatChatterApplyRequest build() {
      // buildUnknownFields() gathers whatever decode() or newBuilder() added; with nothing added,
      // the message is empty.
      return new CreateAddChatChatterApplyRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateAddChatChatterApplyRequest> implements MessageAdapterContract<CreateAddChatChatterApplyRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateAddChatChatterApplyRequest.class);
    }

    @Override
    public int encodedSize(CreateAddChatChatterApplyRequest value) {
      // An instance built without unknown fields reports size 0, which a parent uses as this
      // message's length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateAddChatChatterApplyRequest value) throws IOException {
      // Nothing else is written, so the output length equals encodedSize().
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateAddChatChatterApplyRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag takes the default branch, so input is never rejected for having fields this
      // class does not declare; all of it is kept.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage() takes the token from beginMessage() to close this message's read.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
