/*
 * Defines a protobuf message with no declared fields. Decoding keeps every tag it reads as unknown
 * bytes, and encoding writes back exactly those bytes. Two instances are equal exactly when their
 * unknown bytes match, and the hash comes from those bytes alone.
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
 * The answer to an update of an event's meeting notes.
 */
public final class UpdateEventNotesResponse extends Message<UpdateEventNotesResponse, UpdateEventNotesResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateEventNotesResponse> ADAPTER = new Adapter();

  /**
   * The no-argument form has no unknown bytes, so it encodes to zero bytes.
   */
  public UpdateEventNotesResponse() {
    this(ByteString.EMPTY);
  }

  public UpdateEventNotesResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Only the unknown bytes exist to be copied, so a rebuilt response carries the same tags it
    // was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateEventNotesResponse)) return false;
    UpdateEventNotesResponse o = (UpdateEventNotesResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // This is cached the same way as in the messages with fields, where 0 means "not computed
      // yet".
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

  public static final class Builder extends Message.Builder<UpdateEventNotesResponse, Builder> {
    public Builder() {
    }

    @Override
    public UpdateEventNotesResponse build() {
      return new UpdateEventNotesResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateEventNotesResponse> implements MessageAdapterContract<UpdateEventNotesResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateEventNotesResponse.class);
    }

    @Override
    public int encodedSize(UpdateEventNotesResponse value) {
      // This equals the unknown byte count, matching encode, which writes only those bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateEventNotesResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateEventNotesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The switch has only a default branch, so every field lands in the unknown bytes
          // whatever its tag. A declared field would need its own case placed before default.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the bounds opened by beginMessage. It must run after the loop has read every
      // tag.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
