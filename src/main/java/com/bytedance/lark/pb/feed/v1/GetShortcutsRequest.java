package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the user's shortcuts.
 */
public final class GetShortcutsRequest extends Message<GetShortcutsRequest, GetShortcutsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetShortcutsRequest> ADAPTER = new Adapter();

  public GetShortcutsRequest() {
    this(ByteString.EMPTY);
  }

  public GetShortcutsRequest(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<GetShortcutsRequest, Builder> {

    public Builder() {
    }

    @Override
    public GetShortcutsRequest build() {
      return new GetShortcutsRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetShortcutsRequest> implements MessageAdapterContract<GetShortcutsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShortcutsRequest.class);
    }

    @Override
    public int encodedSize(GetShortcutsRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShortcutsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShortcutsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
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
