/*
 * Wire protobuf message with no declared fields, so its only content is whatever unknown fields it
 * carries. Its size is just those bytes, encode writes them back unchanged, and decode files every
 * tag it meets as unknown.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the account's labels and folders.
 */
public final class MailGetLabelsRequest extends com.squareup.wire.Message<MailGetLabelsRequest, MailGetLabelsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetLabelsRequest> ADAPTER = new ProtoAdapter_MailGetLabelsRequest();

  /**
   * Usual way to create the request: it holds no data and encodes to zero bytes.
   */
  public MailGetLabelsRequest() {
    this(ByteString.EMPTY);
  }

  public MailGetLabelsRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // Carries over only the unknown fields, so a rebuilt copy encodes to the same bytes.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetLabelsRequest, Builder> {
    public Builder() {
    }

    @Override
    public MailGetLabelsRequest build() {
      return new MailGetLabelsRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetLabelsRequest extends ProtoAdapter<MailGetLabelsRequest> {
    ProtoAdapter_MailGetLabelsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetLabelsRequest.class);
    }

    @Override
    public int encodedSize(MailGetLabelsRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetLabelsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetLabelsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // No known tags exist, so every field read lands in this default branch.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage above; the token marks which message scope is being closed.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
