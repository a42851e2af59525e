/*
 * Models a message with no declared fields, so everything it holds is unknown-field bytes. decode
 * gathers every tag into them, encode writes them back unchanged, and equals and hashCode compare
 * and hash only those bytes.
 */
package com.ss.android.lark.pb.calendarevents;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a deletion of a meeting notes document.
 */
public final class DeleteNotesDocResponse extends Message<DeleteNotesDocResponse, DeleteNotesDocResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DeleteNotesDocResponse> ADAPTER = new Adapter();

  /**
   * With no unknown bytes, all instances made here are equal to each other.
   */
  public DeleteNotesDocResponse() {
    this(ByteString.EMPTY);
  }

  public DeleteNotesDocResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown bytes over means build() returns an equal response.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteNotesDocResponse)) return false;
    DeleteNotesDocResponse o = (DeleteNotesDocResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The cached hash depends only on the unknown bytes; 0 means not yet computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<DeleteNotesDocResponse, Builder> {
    public Builder() {
    }

    @Override
    public DeleteNotesDocResponse build() {
      return new DeleteNotesDocResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DeleteNotesDocResponse> implements MessageAdapterContract<DeleteNotesDocResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteNotesDocResponse.class);
    }

    @Override
    public int encodedSize(DeleteNotesDocResponse value) {
      // The size is exactly the preserved bytes, so an empty response encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteNotesDocResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteNotesDocResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // Only a default branch exists, so every tag read is stored as an unknown field instead of
        // being discarded.
        switch (tag) {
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
