/*
 * Models a response carrying one optional boolean, converted to and from protobuf bytes by the
 * nested Adapter in ADAPTER. The message hands its value to a Builder through newBuilder(), and
 * build() creates a new message from it. Encoding writes field 1 only when the value is non-null,
 * then the kept unknown fields; decoding presets false, so a decoded message always has a non-null
 * value.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Whether My AI is offered to the user.
 */
public final class GetMyAIVisibilityResponse extends Message<GetMyAIVisibilityResponse, GetMyAIVisibilityResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMyAIVisibilityResponse> ADAPTER = new Adapter();

  /**
   * Can be null only when built directly without a value, since decode always fills it.
   */
  public final Boolean visible;

  public GetMyAIVisibilityResponse(Boolean visible) {
    this(visible, ByteString.EMPTY);
  }

  public GetMyAIVisibilityResponse(Boolean visible, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.visible = visible;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.visible = visible;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMyAIVisibilityResponse, Builder> {
    public Boolean visible;

    public Builder() {
    }

    public Builder visible(Boolean visible) {
      this.visible = visible;
      return this;
    }

    @Override
    public GetMyAIVisibilityResponse build() {
      return new GetMyAIVisibilityResponse(visible, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMyAIVisibilityResponse> implements MessageAdapterContract<GetMyAIVisibilityResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMyAIVisibilityResponse.class);
    }

    @Override
    public int encodedSize(GetMyAIVisibilityResponse value) {
      // A non-null value costs 2 bytes, one tag byte and one varint byte, for true and false
      // alike, because only null is skipped; so false takes 2 bytes on the wire, not 0.
      return (value.visible != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.visible) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMyAIVisibilityResponse value) throws IOException {
      if (value.visible != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.visible);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMyAIVisibilityResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.visible = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.visible = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags other than 1 are kept raw and written back by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
