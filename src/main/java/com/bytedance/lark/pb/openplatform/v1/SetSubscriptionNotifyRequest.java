/*
 * Carries a chat id and an on/off flag as a protobuf request that the nested Wire adapter encodes
 * and decodes. Callers fill a Builder, whose alias setters write the same two fields, and build an
 * immutable message. Encoding writes tag 1 as a string and tag 2 as a bool, skipping any that are
 * null, then appends unknown fields kept from decoding. newBuilder copies both fields and the
 * unknown fields back into a Builder.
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
 * Turns a subscription chat's notifications on or off.
 */
public final class SetSubscriptionNotifyRequest extends Message<SetSubscriptionNotifyRequest, SetSubscriptionNotifyRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetSubscriptionNotifyRequest> ADAPTER = new Adapter();

  public final String chat_id;

  public final Boolean enabled;

  public SetSubscriptionNotifyRequest(String chat_id, Boolean enabled) {
    this(chat_id, enabled, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here, including decode through build with the unknown fields it
   * collected.
   */
  public SetSubscriptionNotifyRequest(String chat_id, Boolean enabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.enabled = enabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.enabled = enabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SetSubscriptionNotifyRequest, Builder> {
    public String chat_id;

    public Boolean enabled;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    /**
     * Same effect as chat_id and chatId; the last of the three called decides the value, so
     * chatId("x").id("y") leaves "y".
     */
    public Builder id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder chatId(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Same effect as enabled; the later of the two calls decides the value.
     */
    public Builder enable(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public SetSubscriptionNotifyRequest build() {
      return new SetSubscriptionNotifyRequest(chat_id, enabled, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SetSubscriptionNotifyRequest> implements MessageAdapterContract<SetSubscriptionNotifyRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SetSubscriptionNotifyRequest.class);
    }

    @Override
    public int encodedSize(SetSubscriptionNotifyRequest value) {
      // Null fields add nothing, while enabled of true or false adds 2 bytes and a chat_id of
      // "abc" adds 5, a tag byte, a length byte and three data bytes.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetSubscriptionNotifyRequest value) throws IOException {
      // Unknown fields follow the declared ones, in the order encodedSize counts them.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetSubscriptionNotifyRequest decode(ProtoReader reader) throws IOException {
      // No defaults are preset, so a missing tag 1 or tag 2 leaves chat_id or enabled null in the
      // built request.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated tags overwrite, so the last value read for each field wins.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.enabled = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop and use the token from beginMessage, so the reader finishes exactly
      // at this message's limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
