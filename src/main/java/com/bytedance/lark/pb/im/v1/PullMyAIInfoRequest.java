/*
 * Builds, encodes and decodes, with the Wire runtime, a request carrying one optional boolean,
 * from_local, as protobuf field 1. Java null means unset: encode and encodedSize skip the field
 * only when it is null, so a false set by hand is still written. Decode fills false before
 * reading, so a decoded request never holds null. Unknown fields are kept and written back after
 * field 1.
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
 * Asks for the user's My AI chatter, from the local store or the server.
 */
public final class PullMyAIInfoRequest extends Message<PullMyAIInfoRequest, PullMyAIInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullMyAIInfoRequest> ADAPTER = new Adapter();

  /**
   * Null when unset; a request built with null omits field 1 entirely.
   */
  public final Boolean from_local;

  public PullMyAIInfoRequest(Boolean from_local) {
    this(from_local, ByteString.EMPTY);
  }

  public PullMyAIInfoRequest(Boolean from_local, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from_local = from_local;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the field and the kept bytes so an edited copy starts from this request.
    builder.from_local = from_local;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullMyAIInfoRequest, Builder> {
    public Boolean from_local;

    public Builder() {
    }

    public Builder from_local(Boolean from_local) {
      this.from_local = from_local;
      return this;
    }

    @Override
    public PullMyAIInfoRequest build() {
      return new PullMyAIInfoRequest(from_local, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullMyAIInfoRequest> implements MessageAdapterContract<PullMyAIInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullMyAIInfoRequest.class);
    }

    @Override
    public int encodedSize(PullMyAIInfoRequest value) {
      // When set, field 1 costs 2 bytes, one tag byte and one varint byte, for true or for false;
      // null costs 0.
      return (value.from_local != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.from_local) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullMyAIInfoRequest value) throws IOException {
      // Decoding a request without field 1 yields false here, so re-encoding it writes 2 bytes the
      // input did not have.
      if (value.from_local != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.from_local);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullMyAIInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.from_local = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated field 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.from_local = ProtoAdapter.BOOL.decode(reader); break;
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
