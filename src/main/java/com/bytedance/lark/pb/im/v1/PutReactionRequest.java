/*
 * Carries a message id and a reaction type as two string fields, tags 1 and 2, of a Wire protobuf
 * message. Values flow from a Builder or constructor into the immutable message, out through the
 * Adapter's encode, and back in through decode. Decode defaults both strings to "", so a decoded
 * request never holds null. Unknown tags ride along in the unknown fields and are rewritten after
 * tag 2.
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
 * Adds the user's reaction (its key) to a message.
 */
public final class PutReactionRequest extends Message<PutReactionRequest, PutReactionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec shared by all instances; the constructor passes it to the base class.
   */
  public static final ProtoAdapter<PutReactionRequest> ADAPTER = new Adapter();

  public final String message_id;

  public final String reaction_type;

  /**
   * Creates a request with no unknown fields; either argument may be null, in which case its tag
   * is not encoded.
   */
  public PutReactionRequest(String message_id, String reaction_type) {
    this(message_id, reaction_type, ByteString.EMPTY);
  }

  public PutReactionRequest(String message_id, String reaction_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.reaction_type = reaction_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.reaction_type = reaction_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutReactionRequest, Builder> {
    public String message_id;

    public String reaction_type;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder reaction_type(String reaction_type) {
      this.reaction_type = reaction_type;
      return this;
    }

    @Override
    public PutReactionRequest build() {
      // No check that either field is set; nulls pass straight into the message.
      return new PutReactionRequest(message_id, reaction_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutReactionRequest> implements MessageAdapterContract<PutReactionRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutReactionRequest.class);
    }

    @Override
    public int encodedSize(PutReactionRequest value) {
      // Two one-byte keys plus each string's length prefix and UTF-8 bytes: message_id "42" and
      // reaction_type "OK" give (1+1+2)+(1+1+2) = 8 bytes. Must equal what encode writes.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.reaction_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reaction_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutReactionRequest value) throws IOException {
      // message_id goes first, then reaction_type, then the unknown bytes; a null field writes
      // nothing.
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.reaction_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reaction_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutReactionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.message_id = "";
      builder.reaction_type = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.reaction_type = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 and 2 are kept, not dropped, so they reach encode again.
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
