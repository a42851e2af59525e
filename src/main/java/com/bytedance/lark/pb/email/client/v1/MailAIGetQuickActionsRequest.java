/*
 * Has no fields of its own, yet still round-trips any unknown fields, which make up its entire
 * encoded form. newBuilder and build only move those unknown bytes between message and Builder.
 * The adapter's size, encode and decode deal with nothing else.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the quick actions the compose page's inline AI offers.
 */
public final class MailAIGetQuickActionsRequest extends com.squareup.wire.Message<MailAIGetQuickActionsRequest, MailAIGetQuickActionsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAIGetQuickActionsRequest> ADAPTER = new ProtoAdapter_MailAIGetQuickActionsRequest();

  /**
   * This is the only constructor, with no overload that leaves out unknownFields. Direct callers
   * must supply a ByteString, while build passes whatever the Builder collected.
   */
  public MailAIGetQuickActionsRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAIGetQuickActionsRequest, Builder> {
    public Builder() {
    }

    @Override
    public MailAIGetQuickActionsRequest build() {
      return new MailAIGetQuickActionsRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAIGetQuickActionsRequest extends ProtoAdapter<MailAIGetQuickActionsRequest> {
    ProtoAdapter_MailAIGetQuickActionsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAIGetQuickActionsRequest.class);
    }

    @Override
    public int encodedSize(MailAIGetQuickActionsRequest value) {
      // A request built from an empty Builder sizes to 0 bytes. Anything larger comes only from
      // unknown fields.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAIGetQuickActionsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAIGetQuickActionsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has no field cases, so each tag goes to the default branch and is stored as an
      // unknown field.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
