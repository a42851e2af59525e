/*
 * Carries four optional protobuf fields: a nested CalendarEventForm at tag 1, a string at tag 2, a
 * DocType at tag 3 and an int64 at tag 4. Each field's own adapter encodes it. Decode reads the
 * tags into a Builder, and build() wraps them with any unknown bytes. encodedSize and encode each
 * skip null fields and then append the unknown bytes, so the two must stay in step when a field is
 * added.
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
 * Links a document to an event as its meeting notes, or unlinks it when the token is empty.
 */
public final class UpdateEventNotesRequest extends Message<UpdateEventNotesRequest, UpdateEventNotesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateEventNotesRequest> ADAPTER = new Adapter();

  /**
   * Written as a nested length-delimited message under tag 1 by CalendarEventForm.ADAPTER. This
   * class only passes it along.
   */
  public final CalendarEventForm mevent_form;

  public final String mtoken;

  public final com.ss.android.lark.pb.entities.DocType mdoc_type;

  /**
   * A boxed Long, so that absence (null) stays distinct from 0. A value of 0 is still written: 1
   * key byte + 1 varint byte = 2 bytes.
   */
  public final Long mowner_id;

  public UpdateEventNotesRequest(CalendarEventForm mevent_form, String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type, Long mowner_id) {
    this(mevent_form, mtoken, mdoc_type, mowner_id, ByteString.EMPTY);
  }

  public UpdateEventNotesRequest(CalendarEventForm mevent_form, String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type, Long mowner_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mevent_form = mevent_form;
    this.mtoken = mtoken;
    this.mdoc_type = mdoc_type;
    this.mowner_id = mowner_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event_form = mevent_form;
    builder.token = mtoken;
    builder.doc_type = mdoc_type;
    builder.owner_id = mowner_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateEventNotesRequest)) return false;
    UpdateEventNotesRequest o = (UpdateEventNotesRequest) other;
    // Nested messages compare through their own equals, so a difference deep inside the event form
    // makes two requests unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mevent_form, o.mevent_form)
        && Internal.equals(mtoken, o.mtoken)
        && Internal.equals(mdoc_type, o.mdoc_type)
        && Internal.equals(mowner_id, o.mowner_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mevent_form != null ? mevent_form.hashCode() : 0);
      result = result * 37 + (mtoken != null ? mtoken.hashCode() : 0);
      result = result * 37 + (mdoc_type != null ? mdoc_type.hashCode() : 0);
      // The Long hash mixes the high and low 32 bits, so owner ids that differ only in their upper
      // bits still change the result.
      result = result * 37 + (mowner_id != null ? mowner_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<UpdateEventNotesRequest, Builder> {
    public CalendarEventForm event_form;

    public String token;

    public com.ss.android.lark.pb.entities.DocType doc_type;

    public Long owner_id;

    public Builder() {
    }

    public Builder event_form(CalendarEventForm event_form) {
      this.event_form = event_form;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder doc_type(com.ss.android.lark.pb.entities.DocType doc_type) {
      this.doc_type = doc_type;
      return this;
    }

    public Builder owner_id(Long owner_id) {
      this.owner_id = owner_id;
      return this;
    }

    @Override
    public UpdateEventNotesRequest build() {
      // Nothing here requires any field to be set. An all-null request is built and encodes to
      // only its unknown bytes.
      return new UpdateEventNotesRequest(event_form, token, doc_type, owner_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateEventNotesRequest> implements MessageAdapterContract<UpdateEventNotesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateEventNotesRequest.class);
    }

    @Override
    public int encodedSize(UpdateEventNotesRequest value) {
      // The nested form's size with its tag includes its own length prefix, so a change inside
      // CalendarEventForm changes this total too.
      return (value.mevent_form != null ? CalendarEventForm.ADAPTER.encodedSizeWithTag(1, value.mevent_form) : 0)
          + (value.mtoken != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtoken) : 0)
          + (value.mdoc_type != null ? com.ss.android.lark.pb.entities.DocType.ADAPTER.encodedSizeWithTag(3, value.mdoc_type) : 0)
          + (value.mowner_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.mowner_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateEventNotesRequest value) throws IOException {
      if (value.mevent_form != null) CalendarEventForm.ADAPTER.encodeWithTag(writer, 1, value.mevent_form);
      // Only null is skipped, so any non-null token string is written under tag 2.
      if (value.mtoken != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtoken);
      if (value.mdoc_type != null) com.ss.android.lark.pb.entities.DocType.ADAPTER.encodeWithTag(writer, 3, value.mdoc_type);
      if (value.mowner_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.mowner_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateEventNotesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's bookmark for the message bounds. It is unrelated to the
      // mtoken field that tag 2 fills.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the earlier event form whole; the two are not merged.
          case 1: builder.event_form(CalendarEventForm.ADAPTER.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.doc_type(com.ss.android.lark.pb.entities.DocType.ADAPTER.decode(reader)); break;
          case 4: builder.owner_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are stored so that encode writes them back after tag 4.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the beginMessage call above once the loop has consumed every tag in
      // the message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
