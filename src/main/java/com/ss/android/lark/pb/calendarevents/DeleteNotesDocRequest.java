/*
 * Asks for removal of a meeting notes document. The request carries a nested CalendarEventForm
 * naming the event, the document URL, a DocType and a token string, as an immutable Wire protobuf
 * message with tags 1 to 4. Builder and newBuilder() move values into and out of the frozen
 * message. The nested Adapter writes non-null fields in tag order, delegates the form and the doc
 * type to their own ADAPTERs, and keeps unrecognised tags as unknown fields.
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
 * Deletes a meeting notes document of an event.
 */
public final class DeleteNotesDocRequest extends Message<DeleteNotesDocRequest, DeleteNotesDocRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DeleteNotesDocRequest> ADAPTER = new Adapter();

  /**
   * Nested under tag 1; its own calendar id, key and original time travel inside this message's
   * bytes.
   */
  public final CalendarEventForm mevent_form;

  public final String mdoc_url;

  /**
   * An enum from the entities package, written as a varint under tag 3.
   */
  public final com.ss.android.lark.pb.entities.DocType mdoc_type;

  public final String mtoken;

  public DeleteNotesDocRequest(CalendarEventForm mevent_form, String mdoc_url, com.ss.android.lark.pb.entities.DocType mdoc_type, String mtoken) {
    this(mevent_form, mdoc_url, mdoc_type, mtoken, ByteString.EMPTY);
  }

  public DeleteNotesDocRequest(CalendarEventForm mevent_form, String mdoc_url, com.ss.android.lark.pb.entities.DocType mdoc_type, String mtoken, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mevent_form = mevent_form;
    this.mdoc_url = mdoc_url;
    this.mdoc_type = mdoc_type;
    this.mtoken = mtoken;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event_form = mevent_form;
    builder.doc_url = mdoc_url;
    builder.doc_type = mdoc_type;
    builder.token = mtoken;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteNotesDocRequest)) return false;
    DeleteNotesDocRequest o = (DeleteNotesDocRequest) other;
    // Equality descends into the nested form through its equals and includes the unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mevent_form, o.mevent_form)
        && Internal.equals(mdoc_url, o.mdoc_url)
        && Internal.equals(mdoc_type, o.mdoc_type)
        && Internal.equals(mtoken, o.mtoken);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The nested form adds its own hash, or 0 when null, before the scalar fields are folded in
      // with the usual factor of 37.
      result = result * 37 + (mevent_form != null ? mevent_form.hashCode() : 0);
      result = result * 37 + (mdoc_url != null ? mdoc_url.hashCode() : 0);
      result = result * 37 + (mdoc_type != null ? mdoc_type.hashCode() : 0);
      result = result * 37 + (mtoken != null ? mtoken.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<DeleteNotesDocRequest, Builder> {
    public CalendarEventForm event_form;

    public String doc_url;

    public com.ss.android.lark.pb.entities.DocType doc_type;

    public String token;

    public Builder() {
    }

    public Builder event_form(CalendarEventForm event_form) {
      this.event_form = event_form;
      return this;
    }

    public Builder doc_url(String doc_url) {
      this.doc_url = doc_url;
      return this;
    }

    public Builder doc_type(com.ss.android.lark.pb.entities.DocType doc_type) {
      this.doc_type = doc_type;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public DeleteNotesDocRequest build() {
      return new DeleteNotesDocRequest(event_form, doc_url, doc_type, token, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DeleteNotesDocRequest> implements MessageAdapterContract<DeleteNotesDocRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteNotesDocRequest.class);
    }

    @Override
    public int encodedSize(DeleteNotesDocRequest value) {
      // The nested form's size is its tag, length prefix and body. An event_form with calendar_id
      // "abc" has a 5-byte body, so the field costs 7.
      return (value.mevent_form != null ? CalendarEventForm.ADAPTER.encodedSizeWithTag(1, value.mevent_form) : 0)
          + (value.mdoc_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mdoc_url) : 0)
          + (value.mdoc_type != null ? com.ss.android.lark.pb.entities.DocType.ADAPTER.encodedSizeWithTag(3, value.mdoc_type) : 0)
          + (value.mtoken != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mtoken) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteNotesDocRequest value) throws IOException {
      // Written first so that field order on the wire follows the tags; a null form writes
      // nothing.
      if (value.mevent_form != null) CalendarEventForm.ADAPTER.encodeWithTag(writer, 1, value.mevent_form);
      if (value.mdoc_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mdoc_url);
      if (value.mdoc_type != null) com.ss.android.lark.pb.entities.DocType.ADAPTER.encodeWithTag(writer, 3, value.mdoc_type);
      if (value.mtoken != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mtoken);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteNotesDocRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's scope marker for endMessage and has nothing to do with
      // the message's token field set at tag 4.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Decodes the nested form within its length prefix; a second tag 1 replaces the first
          // form rather than merging with it.
          case 1: builder.event_form(CalendarEventForm.ADAPTER.decode(reader)); break;
          case 2: builder.doc_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.doc_type(com.ss.android.lark.pb.entities.DocType.ADAPTER.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are stored raw and re-emitted by encode after the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
