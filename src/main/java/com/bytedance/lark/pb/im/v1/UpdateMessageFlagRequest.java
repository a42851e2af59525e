/*
 * Builds and parses the request that sets one message's flag: message_id is field 1 (string) and
 * is_flagged is field 2 (bool). A message built directly may have either field null, and
 * encodedSize and encode then leave it out. Decoding seeds both fields before reading, so a
 * decoded message always has both set. Re-encoding a decoded message therefore writes both fields
 * even if the input held neither, and the output can be longer than the input. Unknown tags are
 * kept and written after the known fields.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Flags or unflags a message for the user.
 */
public final class UpdateMessageFlagRequest extends Message<UpdateMessageFlagRequest, UpdateMessageFlagRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateMessageFlagRequest> ADAPTER = new Adapter();

  public final String message_id;

  /**
   * Null only when a caller passes null; null is left off the wire, but false is written.
   */
  public final Boolean is_flagged;

  /**
   * There is no no-argument constructor, so callers pass both values, null included.
   */
  public UpdateMessageFlagRequest(String message_id, Boolean is_flagged) {
    this(message_id, is_flagged, ByteString.EMPTY);
  }

  public UpdateMessageFlagRequest(String message_id, Boolean is_flagged, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.is_flagged = is_flagged;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so build() on an untouched builder gives a message
    // that encodes the same.
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.is_flagged = is_flagged;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateMessageFlagRequest, Builder> {
    public String message_id;

    public Boolean is_flagged;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder is_flagged(Boolean is_flagged) {
      this.is_flagged = is_flagged;
      return this;
    }

    @Override
    public UpdateMessageFlagRequest build() {
      return new UpdateMessageFlagRequest(message_id, is_flagged, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateMessageFlagRequest> implements MessageAdapterContract<UpdateMessageFlagRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateMessageFlagRequest.class);
    }

    @Override
    public int encodedSize(UpdateMessageFlagRequest value) {
      // Example: message_id "m1" costs 1 tag byte, 1 length byte and 2 bytes, which is 4.
      // is_flagged false adds 1 + 1 = 2, making 6. False is still counted because only null is
      // skipped.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.is_flagged != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_flagged) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateMessageFlagRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.is_flagged != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_flagged);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateMessageFlagRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.message_id = "";
      // With this seed, input lacking field 2 still re-encodes with 2 bytes for is_flagged false,
      // plus field 1.
      builder.is_flagged = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats, the last occurrence wins, replacing the seed or an earlier value.
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.is_flagged = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Balances beginMessage so the reader leaves this message's bounds before build() runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
