/*
 * Represents a reply with no declared fields, so its only content is the bytes it carries as
 * unknown fields. decode stores every tag it reads there, encode writes them back as they were,
 * and encodedSize is their length. A freshly built reply therefore encodes to zero bytes.
 */
package com.bytedance.lark.pb.openplatform.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable message whose content is only unknownFields.
 */
public final class SetSubscriptionNotifyResponse extends Message<SetSubscriptionNotifyResponse, SetSubscriptionNotifyResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetSubscriptionNotifyResponse> ADAPTER = new Adapter();

  /**
   * Gives a reply with empty unknown fields, the usual case when nothing is carried.
   */
  public SetSubscriptionNotifyResponse() {
    this(ByteString.EMPTY);
  }

  public SetSubscriptionNotifyResponse(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<SetSubscriptionNotifyResponse, Builder> {
    public Builder() {
    }

    @Override
    public SetSubscriptionNotifyResponse build() {
      return new SetSubscriptionNotifyResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SetSubscriptionNotifyResponse> implements MessageAdapterContract<SetSubscriptionNotifyResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SetSubscriptionNotifyResponse.class);
    }

    @Override
    public int encodedSize(SetSubscriptionNotifyResponse value) {
      // Counts only the kept bytes, so a new reply sizes to 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetSubscriptionNotifyResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetSubscriptionNotifyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // There are no case labels, so each tag takes the default path and is stored with the
      // encoding the reader reports for it.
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
