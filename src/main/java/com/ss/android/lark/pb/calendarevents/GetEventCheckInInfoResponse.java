/*
 * Holds an immutable response of five optional strings under tags 1 to 5 and one optional byte
 * string under tag 6, and converts it to and from protobuf bytes through the Wire runtime. Readers
 * use the public final fields; to change one, call newBuilder, set it, and build a new message.
 * The nested Adapter writes only non-null fields in tag order followed by the unknown bytes kept
 * from decoding, and decode fills a Builder tag by tag until the message ends. encodedSize must
 * stay in step with encode, and equals and hashCode both include the unknown bytes.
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
 * The check-in of an event instance: its link, the event's summary, time, organizer and repeat rule, and the QR code image.
 */
public final class GetEventCheckInInfoResponse extends Message<GetEventCheckInInfoResponse, GetEventCheckInInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetEventCheckInInfoResponse> ADAPTER = new Adapter();

  public final String mcheck_in_url;

  public final String mevent_summary;

  public final String mevent_time;

  public final String morganizer_name;

  public final String mrrule;

  /**
   * Raw bytes of tag 6 as an immutable okio ByteString; null when the tag was absent, while an
   * empty ByteString is still written as a key byte and a zero length.
   */
  public final ByteString mimage_data;

  public GetEventCheckInInfoResponse(String mcheck_in_url, String mevent_summary, String mevent_time, String morganizer_name, String mrrule, ByteString mimage_data) {
    this(mcheck_in_url, mevent_summary, mevent_time, morganizer_name, mrrule, mimage_data, ByteString.EMPTY);
  }

  /**
   * The shorter constructor passes ByteString.EMPTY here, so only decoded messages or builders
   * given unknown fields carry extra bytes.
   */
  public GetEventCheckInInfoResponse(String mcheck_in_url, String mevent_summary, String mevent_time, String morganizer_name, String mrrule, ByteString mimage_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mcheck_in_url = mcheck_in_url;
    this.mevent_summary = mevent_summary;
    this.mevent_time = mevent_time;
    this.morganizer_name = morganizer_name;
    this.mrrule = mrrule;
    this.mimage_data = mimage_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.check_in_url = mcheck_in_url;
    builder.event_summary = mevent_summary;
    builder.event_time = mevent_time;
    builder.organizer_name = morganizer_name;
    builder.rrule = mrrule;
    builder.image_data = mimage_data;
    // Copies the unknown bytes too, so a rebuilt response still writes the tags it did not
    // understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEventCheckInInfoResponse)) return false;
    GetEventCheckInInfoResponse o = (GetEventCheckInInfoResponse) other;
    // ByteString.equals compares content, so two responses holding equal image bytes in different
    // objects are equal; unknown bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mcheck_in_url, o.mcheck_in_url)
        && Internal.equals(mevent_summary, o.mevent_summary)
        && Internal.equals(mevent_time, o.mevent_time)
        && Internal.equals(morganizer_name, o.morganizer_name)
        && Internal.equals(mrrule, o.mrrule)
        && Internal.equals(mimage_data, o.mimage_data);
  }

  @Override
  public int hashCode() {
    // Cached in the base field with 0 meaning not yet computed; a real hash of 0 is recomputed on
    // each call. ByteString hashes by content, matching equals.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mcheck_in_url != null ? mcheck_in_url.hashCode() : 0);
      result = result * 37 + (mevent_summary != null ? mevent_summary.hashCode() : 0);
      result = result * 37 + (mevent_time != null ? mevent_time.hashCode() : 0);
      result = result * 37 + (morganizer_name != null ? morganizer_name.hashCode() : 0);
      result = result * 37 + (mrrule != null ? mrrule.hashCode() : 0);
      result = result * 37 + (mimage_data != null ? mimage_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetEventCheckInInfoResponse, Builder> {
    public String check_in_url;

    public String event_summary;

    public String event_time;

    public String organizer_name;

    public String rrule;

    public ByteString image_data;

    public Builder() {
    }

    public Builder check_in_url(String check_in_url) {
      this.check_in_url = check_in_url;
      return this;
    }

    public Builder event_summary(String event_summary) {
      this.event_summary = event_summary;
      return this;
    }

    public Builder event_time(String event_time) {
      this.event_time = event_time;
      return this;
    }

    public Builder organizer_name(String organizer_name) {
      this.organizer_name = organizer_name;
      return this;
    }

    public Builder rrule(String rrule) {
      this.rrule = rrule;
      return this;
    }

    public Builder image_data(ByteString image_data) {
      this.image_data = image_data;
      return this;
    }

    @Override
    public GetEventCheckInInfoResponse build() {
      // Any field left unset stays null and is then skipped by encode.
      return new GetEventCheckInInfoResponse(check_in_url, event_summary, event_time, organizer_name, rrule, image_data, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetEventCheckInInfoResponse> implements MessageAdapterContract<GetEventCheckInInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEventCheckInInfoResponse.class);
    }

    @Override
    public int encodedSize(GetEventCheckInInfoResponse value) {
      // Strings count their UTF-8 bytes, not characters. Example: a 10-character ASCII
      // check_in_url costs 12 bytes, one key, one length and ten data bytes; 200 image bytes cost
      // 203, since a length above 127 needs a two-byte varint.
      return (value.mcheck_in_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mcheck_in_url) : 0)
          + (value.mevent_summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mevent_summary) : 0)
          + (value.mevent_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mevent_time) : 0)
          + (value.morganizer_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.morganizer_name) : 0)
          + (value.mrrule != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mrrule) : 0)
          + (value.mimage_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.mimage_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEventCheckInInfoResponse value) throws IOException {
      if (value.mcheck_in_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mcheck_in_url);
      if (value.mevent_summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mevent_summary);
      if (value.mevent_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mevent_time);
      if (value.morganizer_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.morganizer_name);
      if (value.mrrule != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mrrule);
      if (value.mimage_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.mimage_data);
      // Unknown bytes always go after the known tags, whatever their position in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEventCheckInInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a tag seen twice overwrites the earlier value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.check_in_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.event_summary(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.event_time(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.organizer_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.rrule(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.image_data(ProtoAdapter.BYTES.decode(reader)); break;
          // Unrecognized tags are decoded raw by their wire encoding and stored, so they are
          // written back on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
