/*
 * Answers a related-info request with an optional nested notes message and an optional boolean,
 * and is encoded as protobuf with Wire. The notes field is handled entirely by NotesInfo.ADAPTER,
 * which this class calls for sizing, writing and reading field 1. Construction, newBuilder and the
 * Adapter all carry the unknown fields along, so bytes this class does not recognise are written
 * back unchanged after the two known fields.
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
 * What belongs to an event instance: its meeting notes, and whether the user is in them.
 */
public final class GetInstanceRelatedInfoResponse extends Message<GetInstanceRelatedInfoResponse, GetInstanceRelatedInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetInstanceRelatedInfoResponse> ADAPTER = new Adapter();

  /**
   * A nested message. Null means absent and is left out on encode, while a present but empty
   * NotesInfo is still written.
   */
  public final com.ss.android.lark.pb.calendarevents.NotesInfo notes_info;

  /**
   * A Boolean, so null, false and true are three distinct states. Only null is left out on encode.
   */
  public final Boolean in_notes_fg;

  public GetInstanceRelatedInfoResponse(com.ss.android.lark.pb.calendarevents.NotesInfo notes_info, Boolean in_notes_fg) {
    this(notes_info, in_notes_fg, ByteString.EMPTY);
  }

  public GetInstanceRelatedInfoResponse(com.ss.android.lark.pb.calendarevents.NotesInfo notes_info, Boolean in_notes_fg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.notes_info = notes_info;
    this.in_notes_fg = in_notes_fg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.notes_info = notes_info;
    builder.in_notes_fg = in_notes_fg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInstanceRelatedInfoResponse)) return false;
    GetInstanceRelatedInfoResponse o = (GetInstanceRelatedInfoResponse) other;
    // Unknown fields take part in equality, and notes_info is compared with its own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(notes_info, o.notes_info)
        && Internal.equals(in_notes_fg, o.in_notes_fg);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the value, with 0 meaning not yet computed. The result is u*1369 +
    // notes_info hash*37 + in_notes_fg hash, with 0 used for a null field.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (notes_info != null ? notes_info.hashCode() : 0);
      result = result * 37 + (in_notes_fg != null ? in_notes_fg.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetInstanceRelatedInfoResponse, Builder> {
    public com.ss.android.lark.pb.calendarevents.NotesInfo notes_info;

    public Boolean in_notes_fg;

    public Builder() {
    }

    public Builder notes_info(com.ss.android.lark.pb.calendarevents.NotesInfo notes_info) {
      this.notes_info = notes_info;
      return this;
    }

    public Builder in_notes_fg(Boolean in_notes_fg) {
      this.in_notes_fg = in_notes_fg;
      return this;
    }

    @Override
    public GetInstanceRelatedInfoResponse build() {
      return new GetInstanceRelatedInfoResponse(notes_info, in_notes_fg, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetInstanceRelatedInfoResponse> implements MessageAdapterContract<GetInstanceRelatedInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInstanceRelatedInfoResponse.class);
    }

    @Override
    public int encodedSize(GetInstanceRelatedInfoResponse value) {
      // The nested message costs one key byte, a length varint and the size NotesInfo.ADAPTER
      // reports. A present flag costs 2 bytes.
      return (value.notes_info != null ? com.ss.android.lark.pb.calendarevents.NotesInfo.ADAPTER.encodedSizeWithTag(1, value.notes_info) : 0)
          + (value.in_notes_fg != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.in_notes_fg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInstanceRelatedInfoResponse value) throws IOException {
      // notes_info is written as a length-delimited record under tag 1, before the tag-2 flag.
      if (value.notes_info != null) com.ss.android.lark.pb.calendarevents.NotesInfo.ADAPTER.encodeWithTag(writer, 1, value.notes_info);
      if (value.in_notes_fg != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.in_notes_fg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInstanceRelatedInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1 at the end of this message. The token from
      // beginMessage must then be passed to endMessage.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later NotesInfo replaces the earlier one instead of being
          // merged, because the setter overwrites.
          case 1: builder.notes_info(com.ss.android.lark.pb.calendarevents.NotesInfo.ADAPTER.decode(reader)); break;
          case 2: builder.in_notes_fg(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and kept, so
            // re-encoding does not lose them.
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
