/*
 * Defines an immutable Wire protobuf message holding one repeated field, tag 1, a list of
 * PreviewHangPoint messages, plus unknown fields read off the wire. The Builder gathers a mutable
 * list, and build() hands it with the buffered unknown fields to the constructor, which keeps an
 * immutable copy. The nested Adapter, shared as ADAPTER, uses the element adapter's repeated form
 * for sizing and encoding. Decoding appends one element per tag-1 record and keeps every other tag
 * as an unknown field for re-encoding.
 */
package com.bytedance.lark.pb.url.v1;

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
 * Asks for the previews of URLs found in text (their hang points).
 */
public final class GetPreviewByHangPointsRequest extends Message<GetPreviewByHangPointsRequest, GetPreviewByHangPointsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetPreviewByHangPointsRequest> ADAPTER = new Adapter();

  public final List<com.bytedance.lark.pb.basic.v1.PreviewHangPoint> hang_points;

  public GetPreviewByHangPointsRequest(List<com.bytedance.lark.pb.basic.v1.PreviewHangPoint> hang_points) {
    this(hang_points, ByteString.EMPTY);
  }

  public GetPreviewByHangPointsRequest(List<com.bytedance.lark.pb.basic.v1.PreviewHangPoint> hang_points, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so changing the builder's list afterwards doesn't alter this
    // message.
    this.hang_points = Internal.immutableCopyOf("hang_points", hang_points);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy for the builder, so appending to it leaves this message unchanged.
    builder.hang_points = Internal.copyOf("hang_points", hang_points);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetPreviewByHangPointsRequest, Builder> {
    /**
     * Starts empty, so building without setting the list gives a request with no hang points.
     */
    public List<com.bytedance.lark.pb.basic.v1.PreviewHangPoint> hang_points = Internal.newMutableList();

    public Builder() {
    }

    public Builder hang_points(List<com.bytedance.lark.pb.basic.v1.PreviewHangPoint> hang_points) {
      // Null elements are rejected; the list is stored as given, not copied, until build().
      Internal.checkElementsNotNull(hang_points);
      this.hang_points = hang_points;
      return this;
    }

    @Override
    public GetPreviewByHangPointsRequest build() {
      return new GetPreviewByHangPointsRequest(hang_points, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetPreviewByHangPointsRequest> implements MessageAdapterContract<GetPreviewByHangPointsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPreviewByHangPointsRequest.class);
    }

    @Override
    public int encodedSize(GetPreviewByHangPointsRequest value) {
      // The repeated adapter sizes each element as its own tag-1 record; the total must equal what
      // encode writes.
      return com.bytedance.lark.pb.basic.v1.PreviewHangPoint.ADAPTER.asRepeated().encodedSizeWithTag(1, value.hang_points)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPreviewByHangPointsRequest value) throws IOException {
      // Elements are written in list order, one record each, followed by the raw unknown fields.
      com.bytedance.lark.pb.basic.v1.PreviewHangPoint.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.hang_points);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPreviewByHangPointsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one hang point, so wire order becomes list order: records A, B,
          // A give the list [A, B, A] with the duplicate kept.
          case 1: builder.hang_points.add(com.bytedance.lark.pb.basic.v1.PreviewHangPoint.ADAPTER.decode(reader)); break;
          default: {
            // The wire type of an unknown tag decides how many bytes to read, so unrecognised
            // fields are kept rather than misread.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage and closes this nested message before building.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
