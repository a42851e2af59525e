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
 * Asks for the messages that the feed cards show to be loaded ahead.
 */
public final class PreloadFeedCardsDataRequest extends Message<PreloadFeedCardsDataRequest, PreloadFeedCardsDataRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PreloadFeedCardsDataRequest> ADAPTER = new Adapter();

  public final List<String> ids;

  public PreloadFeedCardsDataRequest(List<String> ids) {
    this(ids, ByteString.EMPTY);
  }

  public PreloadFeedCardsDataRequest(List<String> ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ids = Internal.immutableCopyOf("ids", ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ids = Internal.copyOf("ids", ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PreloadFeedCardsDataRequest, Builder> {
    public List<String> ids;

    public Builder() {
      ids = Internal.newMutableList();
    }

    public Builder ids(List<String> ids) {
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    @Override
    public PreloadFeedCardsDataRequest build() {
      return new PreloadFeedCardsDataRequest(ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PreloadFeedCardsDataRequest> implements MessageAdapterContract<PreloadFeedCardsDataRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PreloadFeedCardsDataRequest.class);
    }

    @Override
    public int encodedSize(PreloadFeedCardsDataRequest value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreloadFeedCardsDataRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreloadFeedCardsDataRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
