/*
 * Holds one optional string as field 1 and moves it through Wire's string adapter. Decoding fills
 * a Builder and builds an immutable value. Encoding writes the string only when it is non-null,
 * then the unknown bytes kept from decoding. equals and hashCode cover both the string and those
 * unknown bytes.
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
 * The meeting notes document of an event.
 */
public final class MeetingNotes extends Message<MeetingNotes, MeetingNotes.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MeetingNotes> ADAPTER = new Adapter();

  /**
   * Only null leaves field 1 out of the encoding. Any non-null string, however short, is written
   * with its tag and length.
   */
  public final String mdocUrl;

  public MeetingNotes(String mdocUrl) {
    this(mdocUrl, ByteString.EMPTY);
  }

  public MeetingNotes(String mdocUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mdocUrl = mdocUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.docUrl = mdocUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MeetingNotes)) return false;
    MeetingNotes o = (MeetingNotes) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mdocUrl, o.mdocUrl);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + hash, starting from the unknown-bytes hash. If
      // the result comes out as 0, the cache never holds it and the value is recomputed each call.
      result = result * 37 + (mdocUrl != null ? mdocUrl.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<MeetingNotes, Builder> {
    public String docUrl;

    public Builder() {
    }

    public Builder docUrl(String docUrl) {
      this.docUrl = docUrl;
      return this;
    }

    @Override
    public MeetingNotes build() {
      // buildUnknownFields returns the bytes gathered by addUnknownField during decode, or those
      // copied in by newBuilder.
      return new MeetingNotes(docUrl, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MeetingNotes> implements MessageAdapterContract<MeetingNotes> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MeetingNotes.class);
    }

    @Override
    public int encodedSize(MeetingNotes value) {
      // Worked size: "abc" costs 1 key byte + 1 length byte + 3 data bytes = 5, plus the unknown
      // bytes. Tags up to 15 fit in a one-byte key.
      return (value.mdocUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mdocUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MeetingNotes value) throws IOException {
      if (value.mdocUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mdocUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MeetingNotes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier string, so the last one on the wire wins.
          case 1: builder.docUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and stored, so encode writes them back
            // after field 1.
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
