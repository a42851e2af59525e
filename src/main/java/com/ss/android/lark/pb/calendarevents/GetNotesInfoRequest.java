/*
 * Holds an immutable request of an optional string token and an optional DocType, and converts it
 * to and from protobuf bytes through the Wire runtime. The string goes under tag 1, and the
 * DocType goes under tag 2 using DocType's own ADAPTER. Decoding fills a Builder tag by tag,
 * keeping unknown tags for re-encoding, and equals and hashCode cover both fields and those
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
 * Asks for a meeting notes document.
 */
public final class GetNotesInfoRequest extends Message<GetNotesInfoRequest, GetNotesInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNotesInfoRequest> ADAPTER = new Adapter();

  public final String mtoken;

  public final com.ss.android.lark.pb.entities.DocType mdoc_type;

  public GetNotesInfoRequest(String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type) {
    this(mtoken, mdoc_type, ByteString.EMPTY);
  }

  /**
   * unknownFields holds raw bytes of unrecognized tags; the shorter constructor uses
   * ByteString.EMPTY.
   */
  public GetNotesInfoRequest(String mtoken, com.ss.android.lark.pb.entities.DocType mdoc_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mtoken = mtoken;
    this.mdoc_type = mdoc_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = mtoken;
    builder.doc_type = mdoc_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNotesInfoRequest)) return false;
    GetNotesInfoRequest o = (GetNotesInfoRequest) other;
    // Requests with the same token and type still differ if their unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mtoken, o.mtoken)
        && Internal.equals(mdoc_type, o.mdoc_type);
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed cache, so a hash that truly equals 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mtoken != null ? mtoken.hashCode() : 0);
      result = result * 37 + (mdoc_type != null ? mdoc_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetNotesInfoRequest, Builder> {
    public String token;

    public com.ss.android.lark.pb.entities.DocType doc_type;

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

    @Override
    public GetNotesInfoRequest build() {
      return new GetNotesInfoRequest(token, doc_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNotesInfoRequest> implements MessageAdapterContract<GetNotesInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNotesInfoRequest.class);
    }

    @Override
    public int encodedSize(GetNotesInfoRequest value) {
      // Tag 2's size comes from DocType.ADAPTER; the string costs a key, a length varint and its
      // UTF-8 bytes, so "abc" takes 5.
      return (value.mtoken != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mtoken) : 0)
          + (value.mdoc_type != null ? com.ss.android.lark.pb.entities.DocType.ADAPTER.encodedSizeWithTag(2, value.mdoc_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNotesInfoRequest value) throws IOException {
      if (value.mtoken != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mtoken);
      if (value.mdoc_type != null) com.ss.android.lark.pb.entities.DocType.ADAPTER.encodeWithTag(writer, 2, value.mdoc_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNotesInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's scope handle for endMessage, unrelated to the token field
      // set on the builder below.
      long token = reader.beginMessage();
      // Stops at -1 from nextTag; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.doc_type(com.ss.android.lark.pb.entities.DocType.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read raw and stored, so encode writes them back after the known
          // fields.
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
