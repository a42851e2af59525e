/*
 * Holds an immutable response of two optional 32-bit counts and one optional string, and converts
 * it to and from protobuf bytes through the Wire runtime. Decoding fills a Builder tag by tag and
 * builds the message; encoding writes each non-null field in tag order and then any unknown bytes
 * kept from decoding. Nothing here checks that the checked-in count stays within the total, or
 * that either is non-negative.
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
 * How many of the attendees have checked in, and the page that lists them.
 */
public final class GetEventCheckInStatsResponse extends Message<GetEventCheckInStatsResponse, GetEventCheckInStatsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetEventCheckInStatsResponse> ADAPTER = new Adapter();

  /**
   * Null means tag 1 was absent, which is not the same as a count of 0; 0 is still written.
   */
  public final Integer mchecked_in_count;

  public final Integer mtotal_count;

  public final String mstats_url;

  public GetEventCheckInStatsResponse(Integer mchecked_in_count, Integer mtotal_count, String mstats_url) {
    this(mchecked_in_count, mtotal_count, mstats_url, ByteString.EMPTY);
  }

  /**
   * Unknown bytes from decoding land here; the shorter constructor passes ByteString.EMPTY.
   */
  public GetEventCheckInStatsResponse(Integer mchecked_in_count, Integer mtotal_count, String mstats_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mchecked_in_count = mchecked_in_count;
    this.mtotal_count = mtotal_count;
    this.mstats_url = mstats_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.checked_in_count = mchecked_in_count;
    builder.total_count = mtotal_count;
    builder.stats_url = mstats_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEventCheckInStatsResponse)) return false;
    GetEventCheckInStatsResponse o = (GetEventCheckInStatsResponse) other;
    // Unknown bytes take part in equality alongside the three fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mchecked_in_count, o.mchecked_in_count)
        && Internal.equals(mtotal_count, o.mtotal_count)
        && Internal.equals(mstats_url, o.mstats_url);
  }

  @Override
  public int hashCode() {
    // Cached in the base field; a computed hash of 0 looks uncomputed and is worked out again each
    // call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mchecked_in_count != null ? mchecked_in_count.hashCode() : 0);
      result = result * 37 + (mtotal_count != null ? mtotal_count.hashCode() : 0);
      result = result * 37 + (mstats_url != null ? mstats_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetEventCheckInStatsResponse, Builder> {
    public Integer checked_in_count;

    public Integer total_count;

    public String stats_url;

    public Builder() {
    }

    public Builder checked_in_count(Integer checked_in_count) {
      this.checked_in_count = checked_in_count;
      return this;
    }

    public Builder total_count(Integer total_count) {
      this.total_count = total_count;
      return this;
    }

    public Builder stats_url(String stats_url) {
      this.stats_url = stats_url;
      return this;
    }

    @Override
    public GetEventCheckInStatsResponse build() {
      // Fields may stay null; build adds only the unknown bytes gathered by the builder.
      return new GetEventCheckInStatsResponse(checked_in_count, total_count, stats_url, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetEventCheckInStatsResponse> implements MessageAdapterContract<GetEventCheckInStatsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEventCheckInStatsResponse.class);
    }

    @Override
    public int encodedSize(GetEventCheckInStatsResponse value) {
      // Example: checked_in_count 3 and total_count 10 cost 2 bytes each, a key and a one-byte
      // varint; a negative INT32 is sign-extended to a 10-byte varint, so it costs 11.
      return (value.mchecked_in_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mchecked_in_count) : 0)
          + (value.mtotal_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.mtotal_count) : 0)
          + (value.mstats_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mstats_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEventCheckInStatsResponse value) throws IOException {
      if (value.mchecked_in_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mchecked_in_count);
      if (value.mtotal_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mtotal_count);
      if (value.mstats_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mstats_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEventCheckInStatsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.checked_in_count(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.total_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.stats_url(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are decoded raw and kept, so they survive re-encoding.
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
