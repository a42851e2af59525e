/*
 * Wraps one optional NotesInfo as field 1 of a protobuf message handled by the Wire runtime. The
 * nested Adapter is the codec. Decode reads tags into a Builder and then calls build().
 * encodedSize and encode write field 1 only when it is non-null, followed by any unknown fields
 * kept from decoding. newBuilder and build carry both the field and the unknown bytes across, so a
 * decoded value can be edited and re-encoded without losing tags this class does not model.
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
 * A meeting notes document.
 */
public final class GetNotesInfoResponse extends Message<GetNotesInfoResponse, GetNotesInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNotesInfoResponse> ADAPTER = new Adapter();

  /**
   * Null means field 1 was absent. equals, hashCode and the Adapter all treat null as "not set"
   * instead of failing.
   */
  public final NotesInfo mnotes_info;

  public GetNotesInfoResponse(NotesInfo mnotes_info) {
    this(mnotes_info, ByteString.EMPTY);
  }

  public GetNotesInfoResponse(NotesInfo mnotes_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mnotes_info = mnotes_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.notes_info = mnotes_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNotesInfoResponse)) return false;
    GetNotesInfoResponse o = (GetNotesInfoResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mnotes_info, o.mnotes_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, where 0 means "not computed yet". If the
    // combined value happens to be 0, it is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mnotes_info != null ? mnotes_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetNotesInfoResponse, Builder> {
    public NotesInfo notes_info;

    public Builder() {
    }

    public Builder notes_info(NotesInfo notes_info) {
      this.notes_info = notes_info;
      return this;
    }

    @Override
    public GetNotesInfoResponse build() {
      return new GetNotesInfoResponse(notes_info, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNotesInfoResponse> implements MessageAdapterContract<GetNotesInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNotesInfoResponse.class);
    }

    @Override
    public int encodedSize(GetNotesInfoResponse value) {
      // This must count exactly the bytes that encode writes, because a parent message uses this
      // size as the length prefix of the nested value.
      return (value.mnotes_info != null ? NotesInfo.ADAPTER.encodedSizeWithTag(1, value.mnotes_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNotesInfoResponse value) throws IOException {
      if (value.mnotes_info != null) NotesInfo.ADAPTER.encodeWithTag(writer, 1, value.mnotes_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNotesInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up. That ends the loop
      // without reading into a parent message.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the later NotesInfo replaces the earlier one whole;
          // the two are not merged.
          case 1: builder.notes_info(NotesInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire type and kept as an unknown field.
            // build() and a later encode then carry it through unchanged.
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
