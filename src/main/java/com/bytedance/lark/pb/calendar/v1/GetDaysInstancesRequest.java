/*
 * Holds a request for the event instances of a span of days as two optional int32 fields, and
 * turns it into protobuf bytes and back with Wire. Direct construction and the Builder both end in
 * the three-argument constructor. The nested Adapter decodes by filling a Builder and calling
 * build, so decoded and hand-built messages are the same kind of object. Fields with unknown tags
 * are kept on the message and written back after the known ones, so they survive a decode and
 * encode round trip.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the event instances of a range of days (Julian days, both included).
 */
public final class GetDaysInstancesRequest extends Message<GetDaysInstancesRequest, GetDaysInstancesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDaysInstancesRequest> ADAPTER = new Adapter();

  /**
   * Null means the field was absent. Encode then leaves it out, but a present 0 is still written,
   * because encode checks only for null.
   */
  public final Integer start_day;

  public final Integer end_day;

  public GetDaysInstancesRequest(Integer start_day, Integer end_day) {
    this(start_day, end_day, ByteString.EMPTY);
  }

  public GetDaysInstancesRequest(Integer start_day, Integer end_day, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_day = start_day;
    this.end_day = end_day;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_day = start_day;
    builder.end_day = end_day;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetDaysInstancesRequest)) return false;
    GetDaysInstancesRequest o = (GetDaysInstancesRequest) other;
    // Unknown fields take part in equality, so two requests with the same days but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_day, o.start_day)
        && Internal.equals(end_day, o.end_day);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed. With start_day 5 and
    // end_day 7 the result is u*1369 + 5*37 + 7 = u*1369 + 192, where u is the unknown-field hash.
    // A hash that really comes out as 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start_day != null ? start_day.hashCode() : 0);
      result = result * 37 + (end_day != null ? end_day.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetDaysInstancesRequest, Builder> {
    public Integer start_day;

    public Integer end_day;

    public Builder() {
    }

    public Builder start_day(Integer start_day) {
      this.start_day = start_day;
      return this;
    }

    public Builder end_day(Integer end_day) {
      this.end_day = end_day;
      return this;
    }

    @Override
    public GetDaysInstancesRequest build() {
      return new GetDaysInstancesRequest(start_day, end_day, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDaysInstancesRequest> implements MessageAdapterContract<GetDaysInstancesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDaysInstancesRequest.class);
    }

    @Override
    public int encodedSize(GetDaysInstancesRequest value) {
      // Each present int32 costs one key byte plus its varint. For example, 2459000 needs 4 varint
      // bytes, so 5 bytes in all, while a negative value takes 10 varint bytes because int32 is
      // sign-extended to 64 bits.
      return (value.start_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.start_day) : 0)
          + (value.end_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.end_day) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDaysInstancesRequest value) throws IOException {
      if (value.start_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.start_day);
      if (value.end_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.end_day);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDaysInstancesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must get back after the loop. nextTag returns
      // -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later value wins because the setter overwrites.
          case 1: builder.start_day(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.end_day(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored on the
            // builder, so it is re-encoded rather than lost.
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
