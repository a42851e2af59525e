/*
 * Represents a request message with no declared fields and converts it to and from protobuf wire
 * bytes. Everything it carries is held as unknown fields. Decode stores every tag it meets in a
 * Builder, and encode writes those raw bytes back unchanged. A request made with the no-argument
 * constructor therefore encodes to zero bytes.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetPrimaryCalendarLoadingStatusRequest extends Message<GetPrimaryCalendarLoadingStatusRequest, GetPrimaryCalendarLoadingStatusRequest.Builder> {
  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<GetPrimaryCalendarLoadingStatusRequest> ADAPTER;

  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(37369);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    // Both names refer to one instance, set during class initialisation, so the constructor's
    // super(ADAPTER, ...) call never sees it unset.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the only content, so copying them lets the builder rebuild an equivalent
    // request.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public GetPrimaryCalendarLoadingStatusRequest() {
    // ByteString.EMPTY means a request built this way carries no payload at all.
    this(ByteString.EMPTY);
  }

  public GetPrimaryCalendarLoadingStatusRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  public static final class Builder extends Message.Builder<GetPrimaryCalendarLoadingStatusRequest, Builder> {

    static {
      Covode.recordClassIndex(37370);
    }

    public Builder() {
    }

    public GetPrimaryCalendarLoadingStatusRequest buildRequest() {
      return new GetPrimaryCalendarLoadingStatusRequest(super.buildUnknownFields());
    }

    @Override
    public GetPrimaryCalendarLoadingStatusRequest build() {
      return buildRequest();
    }
  }

  private static final class RawTypeAdapter extends ProtoAdapter<GetPrimaryCalendarLoadingStatusRequest> implements MessageAdapterContract<GetPrimaryCalendarLoadingStatusRequest>  {
    static {
      Covode.recordClassIndex(37371);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPrimaryCalendarLoadingStatusRequest.class);
    }

    @Override
    public int encodedSize(GetPrimaryCalendarLoadingStatusRequest value) {
      // The size is just the unknown bytes, which matches encode, since that method writes nothing
      // else.
      return 0
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPrimaryCalendarLoadingStatusRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPrimaryCalendarLoadingStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The switch has only a default branch, so every tag is read by its wire type and kept
          // as an unknown field, whatever its number.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this nested read.
      reader.endMessage(token);
      return builder.buildRequest();
    }
  }
}
