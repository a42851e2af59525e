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
 * The targets the user visited lately. Callers read no field of it yet.
 */
public final class GetRecentVisitTargetsResponse extends Message<GetRecentVisitTargetsResponse, GetRecentVisitTargetsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetRecentVisitTargetsResponse> ADAPTER = new Adapter();

  public GetRecentVisitTargetsResponse() {
    this(ByteString.EMPTY);
  }

  public GetRecentVisitTargetsResponse(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<GetRecentVisitTargetsResponse, Builder> {
    public Builder() {
    }

    @Override
    public GetRecentVisitTargetsResponse build() {
      return new GetRecentVisitTargetsResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetRecentVisitTargetsResponse> implements MessageAdapterContract<GetRecentVisitTargetsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRecentVisitTargetsResponse.class);
    }

    @Override
    public int encodedSize(GetRecentVisitTargetsResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRecentVisitTargetsResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRecentVisitTargetsResponse decode(ProtoReader reader) throws IOException {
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
