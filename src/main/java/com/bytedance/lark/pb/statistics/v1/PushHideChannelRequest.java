/*
 * Asks to hide a channel from the feed, as a Wire protobuf message whose one field, a Channel at
 * tag 1, is encoded by Channel.ADAPTER. The Builder, the immutable instance and the adapter work
 * together: a null channel is left out, and unknown tags are kept as raw bytes and appended after
 * the channel on encode.
 */
package com.bytedance.lark.pb.statistics.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Hides a channel (a chat) from the feed.
 */
public final class PushHideChannelRequest extends Message<PushHideChannelRequest, PushHideChannelRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushHideChannelRequest> ADAPTER = new Adapter();

  /**
   * Null when no channel was set; encode then writes only the unknown bytes.
   */
  public final com.bytedance.lark.pb.basic.v1.Channel channel;

  public PushHideChannelRequest(com.bytedance.lark.pb.basic.v1.Channel channel) {
    this(channel, ByteString.EMPTY);
  }

  public PushHideChannelRequest(com.bytedance.lark.pb.basic.v1.Channel channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel = channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the same Channel reference, not a rebuilt one.
    builder.channel = channel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushHideChannelRequest, Builder> {
    public com.bytedance.lark.pb.basic.v1.Channel channel;

    public Builder() {
    }

    public Builder channel(com.bytedance.lark.pb.basic.v1.Channel channel) {
      this.channel = channel;
      return this;
    }

    @Override
    public PushHideChannelRequest build() {
      return new PushHideChannelRequest(channel, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushHideChannelRequest> implements MessageAdapterContract<PushHideChannelRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushHideChannelRequest.class);
    }

    @Override
    public int encodedSize(PushHideChannelRequest value) {
      // encodedSizeWithTag counts the key and length prefix along with the channel's own bytes, so
      // it must use tag 1, just as encode does.
      return (value.channel != null ? com.bytedance.lark.pb.basic.v1.Channel.ADAPTER.encodedSizeWithTag(1, value.channel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushHideChannelRequest value) throws IOException {
      if (value.channel != null) com.bytedance.lark.pb.basic.v1.Channel.ADAPTER.encodeWithTag(writer, 1, value.channel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushHideChannelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The nested message is decoded in full from its length-delimited span. A second tag 1
          // replaces the first instead of merging with it.
          case 1: builder.channel = com.bytedance.lark.pb.basic.v1.Channel.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the unknown fields gathered in the default branch.
      return builder.build();
    }
  }
}
