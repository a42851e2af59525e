/*
 * Carries five optional protobuf fields: strings at tags 1, 3 and 4, and values at tags 2 and 5
 * whose own ADAPTERs, from other packages, do their encoding. Decode fills a Builder field by
 * field and builds an immutable value. encodedSize and encode skip null fields and must agree byte
 * for byte. Unknown tags seen while decoding travel through newBuilder and build, and are written
 * back after field 5.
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
 * A meeting notes document: its token, type, title, link, and what attendees may do with it.
 */
public final class NotesInfo extends Message<NotesInfo, NotesInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NotesInfo> ADAPTER = new Adapter();

  public final String mtoken;

  /**
   * Read and written only through DocType.ADAPTER under tag 2. This class does not inspect the
   * value beyond the null check.
   */
  public final com.ss.android.lark.pb.entities.DocType mdoc_type;

  public final String mtitle;

  public final String murl;

  /**
   * Handled only through NotesEventPermission.ADAPTER under tag 5. A null value leaves tag 5 out
   * entirely.
   */
  public final com.bytedance.lark.pb.calendar.v1.NotesEventPermission mnotes_event_permission;

  public NotesInfo(String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type, String mtitle, String murl, com.bytedance.lark.pb.calendar.v1.NotesEventPermission mnotes_event_permission) {
    this(mtoken, mdoc_type, mtitle, murl, mnotes_event_permission, ByteString.EMPTY);
  }

  public NotesInfo(String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type, String mtitle, String murl, com.bytedance.lark.pb.calendar.v1.NotesEventPermission mnotes_event_permission, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mtoken = mtoken;
    this.mdoc_type = mdoc_type;
    this.mtitle = mtitle;
    this.murl = murl;
    this.mnotes_event_permission = mnotes_event_permission;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = mtoken;
    builder.doc_type = mdoc_type;
    builder.title = mtitle;
    builder.url = murl;
    builder.notes_event_permission = mnotes_event_permission;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotesInfo)) return false;
    NotesInfo o = (NotesInfo) other;
    // Unknown bytes are part of equality. Two values with identical known fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mtoken, o.mtoken)
        && Internal.equals(mdoc_type, o.mdoc_type)
        && Internal.equals(mtitle, o.mtitle)
        && Internal.equals(murl, o.murl)
        && Internal.equals(mnotes_event_permission, o.mnotes_event_permission);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mtoken != null ? mtoken.hashCode() : 0);
      // Both of these use the field types' own hashCode, so the combined hash is only as stable as
      // theirs.
      result = result * 37 + (mdoc_type != null ? mdoc_type.hashCode() : 0);
      result = result * 37 + (mtitle != null ? mtitle.hashCode() : 0);
      result = result * 37 + (murl != null ? murl.hashCode() : 0);
      result = result * 37 + (mnotes_event_permission != null ? mnotes_event_permission.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<NotesInfo, Builder> {
    public String token;

    public com.ss.android.lark.pb.entities.DocType doc_type;

    public String title;

    public String url;

    public com.bytedance.lark.pb.calendar.v1.NotesEventPermission notes_event_permission;

    public Builder() {
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder doc_type(com.ss.android.lark.pb.entities.DocType doc_type) {
      this.doc_type = doc_type;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder notes_event_permission(com.bytedance.lark.pb.calendar.v1.NotesEventPermission notes_event_permission) {
      this.notes_event_permission = notes_event_permission;
      return this;
    }

    @Override
    public NotesInfo build() {
      // All five fields are passed straight through. Nothing here checks that any field is set, so
      // a NotesInfo with every field null is valid and encodes to just its unknown bytes.
      return new NotesInfo(token, doc_type, title, url, notes_event_permission, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NotesInfo> implements MessageAdapterContract<NotesInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotesInfo.class);
    }

    @Override
    public int encodedSize(NotesInfo value) {
      // Worked size: with mtoken "abc", mtitle "xy", the other fields null and no unknown bytes,
      // the result is (1 + 1 + 3) + (1 + 1 + 2) = 9.
      return (value.mtoken != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mtoken) : 0)
          + (value.mdoc_type != null ? com.ss.android.lark.pb.entities.DocType.ADAPTER.encodedSizeWithTag(2, value.mdoc_type) : 0)
          + (value.mtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mtitle) : 0)
          + (value.murl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.murl) : 0)
          + (value.mnotes_event_permission != null ? com.bytedance.lark.pb.calendar.v1.NotesEventPermission.ADAPTER.encodedSizeWithTag(5, value.mnotes_event_permission) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotesInfo value) throws IOException {
      if (value.mtoken != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mtoken);
      // The field's adapter writes the key for tag 2 and its own payload. This method only chooses
      // the tag and skips null.
      if (value.mdoc_type != null) com.ss.android.lark.pb.entities.DocType.ADAPTER.encodeWithTag(writer, 2, value.mdoc_type);
      if (value.mtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mtitle);
      if (value.murl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.murl);
      if (value.mnotes_event_permission != null) com.bytedance.lark.pb.calendar.v1.NotesEventPermission.ADAPTER.encodeWithTag(writer, 5, value.mnotes_event_permission);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotesInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value here and in the cases below, so the last
          // occurrence wins.
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.doc_type(com.ss.android.lark.pb.entities.DocType.ADAPTER.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.notes_event_permission(com.bytedance.lark.pb.calendar.v1.NotesEventPermission.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter picked by the peeked wire type consumes exactly one field, which
            // keeps the next nextTag aligned.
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
