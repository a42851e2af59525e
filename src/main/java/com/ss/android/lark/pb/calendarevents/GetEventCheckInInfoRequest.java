/*
 * Holds an immutable request of five optional fields (a calendar id, a key, two 64-bit times and a
 * flag) and converts it to and from protobuf bytes through the Wire runtime. Callers fill a
 * Builder and call build, or decode bytes with ADAPTER; newBuilder copies a message back into a
 * Builder for edits. The nested Adapter writes each non-null field under its tag, 1 to 5, then
 * appends unknown bytes kept from decoding, so tags it does not understand survive a decode and
 * re-encode. equals and hashCode cover the same fields plus those unknown bytes.
 */
package com.ss.android.lark.pb.calendarevents;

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
 * Asks for the check-in of an event instance, with or without its QR code image.
 */
public final class GetEventCheckInInfoRequest extends Message<GetEventCheckInInfoRequest, GetEventCheckInInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by every instance and passed to the Message base; encode and decode go
   * through it.
   */
  public static final ProtoAdapter<GetEventCheckInInfoRequest> ADAPTER = new Adapter();

  public final Long mcalendar_id;

  public final String mkey;

  public final Long moriginal_time;

  public final Long mstart_time;

  /**
   * Null and false differ on the wire: null leaves tag 5 out, while false is still written as a
   * key byte plus one value byte.
   */
  public final Boolean mneed_qr_code;

  public GetEventCheckInInfoRequest(Long mcalendar_id, String mkey, Long moriginal_time, Long mstart_time, Boolean mneed_qr_code) {
    this(mcalendar_id, mkey, moriginal_time, mstart_time, mneed_qr_code, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags the decoder did not recognize; the shorter
   * constructor passes ByteString.EMPTY, so a message built from scratch carries none.
   */
  public GetEventCheckInInfoRequest(Long mcalendar_id, String mkey, Long moriginal_time, Long mstart_time, Boolean mneed_qr_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mcalendar_id = mcalendar_id;
    this.mkey = mkey;
    this.moriginal_time = moriginal_time;
    this.mstart_time = mstart_time;
    this.mneed_qr_code = mneed_qr_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = mcalendar_id;
    builder.key = mkey;
    builder.original_time = moriginal_time;
    builder.start_time = mstart_time;
    builder.need_qr_code = mneed_qr_code;
    // Copying the unknown bytes lets build reproduce them, so an edited copy still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEventCheckInInfoRequest)) return false;
    GetEventCheckInInfoRequest o = (GetEventCheckInInfoRequest) other;
    // Unknown bytes are compared first, so two requests with equal fields are still unequal if
    // only one kept extra tags; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mcalendar_id, o.mcalendar_id)
        && Internal.equals(mkey, o.mkey)
        && Internal.equals(moriginal_time, o.moriginal_time)
        && Internal.equals(mstart_time, o.mstart_time)
        && Internal.equals(mneed_qr_code, o.mneed_qr_code);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base field, and 0 means not yet computed, so a hash that truly
    // works out to 0 is recomputed on each call; each step multiplies by 37 and adds the next
    // field's hash, with null as 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mcalendar_id != null ? mcalendar_id.hashCode() : 0);
      result = result * 37 + (mkey != null ? mkey.hashCode() : 0);
      result = result * 37 + (moriginal_time != null ? moriginal_time.hashCode() : 0);
      result = result * 37 + (mstart_time != null ? mstart_time.hashCode() : 0);
      result = result * 37 + (mneed_qr_code != null ? mneed_qr_code.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetEventCheckInInfoRequest, Builder> {
    public Long calendar_id;

    public String key;

    public Long original_time;

    public Long start_time;

    public Boolean need_qr_code;

    public Builder() {
    }

    public Builder calendar_id(Long calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder original_time(Long original_time) {
      this.original_time = original_time;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder need_qr_code(Boolean need_qr_code) {
      this.need_qr_code = need_qr_code;
      return this;
    }

    @Override
    public GetEventCheckInInfoRequest build() {
      // No checks run here, so any field may stay null.
      return new GetEventCheckInInfoRequest(calendar_id, key, original_time, start_time, need_qr_code, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetEventCheckInInfoRequest> implements MessageAdapterContract<GetEventCheckInInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEventCheckInInfoRequest.class);
    }

    @Override
    public int encodedSize(GetEventCheckInInfoRequest value) {
      // Must count exactly the bytes encode writes. Example: with only calendar_id 1 set, the size
      // is 2, one key byte for tag 1 and one varint byte; a negative value takes a 10-byte varint,
      // so 11.
      return (value.mcalendar_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.mcalendar_id) : 0)
          + (value.mkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mkey) : 0)
          + (value.moriginal_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.moriginal_time) : 0)
          + (value.mstart_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.mstart_time) : 0)
          + (value.mneed_qr_code != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mneed_qr_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEventCheckInInfoRequest value) throws IOException {
      if (value.mcalendar_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mcalendar_id);
      if (value.mkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mkey);
      if (value.moriginal_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.moriginal_time);
      if (value.mstart_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.mstart_time);
      if (value.mneed_qr_code != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mneed_qr_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEventCheckInInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up; a repeated tag calls the setter
      // again, so the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.calendar_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.need_qr_code(ProtoAdapter.BOOL.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept, so it is
          // written again on encode.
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
