package com.bytedance.lark.pb.feed.v1;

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
 * The user's shortcuts (chats kept above the feed), by channel id, in their order.
 */
public final class GetShortcutsResponse extends Message<GetShortcutsResponse, GetShortcutsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetShortcutsResponse> ADAPTER = new Adapter();

  public final List<String> channel_ids;

  public GetShortcutsResponse(List<String> channel_ids) {
    this(channel_ids, ByteString.EMPTY);
  }

  public GetShortcutsResponse(List<String> channel_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel_ids = Internal.immutableCopyOf("channel_ids", channel_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel_ids = Internal.copyOf("channel_ids", channel_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetShortcutsResponse, Builder> {
    public List<String> channel_ids;

    public Builder() {
      channel_ids = Internal.newMutableList();
    }

    public Builder channel_ids(List<String> channel_ids) {
      Internal.checkElementsNotNull(channel_ids);
      this.channel_ids = channel_ids;
      return this;
    }

    @Override
    public GetShortcutsResponse build() {
      return new GetShortcutsResponse(channel_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetShortcutsResponse> implements MessageAdapterContract<GetShortcutsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShortcutsResponse.class);
    }

    @Override
    public int encodedSize(GetShortcutsResponse value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.channel_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShortcutsResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.channel_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShortcutsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.channel_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
