package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetUnreadFeedsResponse extends Message<GetUnreadFeedsResponse, GetUnreadFeedsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUnreadFeedsResponse> ADAPTER = new Adapter();

  public final Integer all_unread_preview_count;

  public GetUnreadFeedsResponse(Integer all_unread_preview_count) {
    this(all_unread_preview_count, ByteString.EMPTY);
  }

  public GetUnreadFeedsResponse(Integer all_unread_preview_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.all_unread_preview_count = all_unread_preview_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.all_unread_preview_count = all_unread_preview_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUnreadFeedsResponse, Builder> {
    public Integer all_unread_preview_count;

    public Builder() {
    }

    public Builder all_unread_preview_count(Integer all_unread_preview_count) {
      this.all_unread_preview_count = all_unread_preview_count;
      return this;
    }

    @Override
    public GetUnreadFeedsResponse build() {
      return new GetUnreadFeedsResponse(all_unread_preview_count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUnreadFeedsResponse> implements MessageAdapterContract<GetUnreadFeedsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUnreadFeedsResponse.class);
    }

    @Override
    public int encodedSize(GetUnreadFeedsResponse value) {
      return (value.all_unread_preview_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.all_unread_preview_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUnreadFeedsResponse value) throws IOException {
      if (value.all_unread_preview_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.all_unread_preview_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUnreadFeedsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.all_unread_preview_count = ProtoAdapter.INT32.decode(reader); break;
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
