/*
 * Message with no declared fields, so everything it carries lives in its unknown fields. The
 * Builder collects only those. The hand-written Adapter decodes every tag into them and writes
 * them back as they are, so the encoded size equals the unknown-field byte count and an empty
 * message encodes to zero bytes. newBuilder copies those bytes into a Builder, so a round trip
 * keeps them.
 */
package com.bytedance.lark.pb.space.doc.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The request of GET_DOC_BY_URLS. Callers set no field of it yet.
 */
public final class GetDocByURLsRequest extends Message<GetDocByURLsRequest, GetDocByURLsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDocByURLsRequest> ADAPTER = new Adapter();

  public GetDocByURLsRequest() {
    // Convenience constructor for a message with nothing in it.
    this(ByteString.EMPTY);
  }

  public GetDocByURLsRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetDocByURLsRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetDocByURLsRequest build() {
      return new GetDocByURLsRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDocByURLsRequest> implements MessageAdapterContract<GetDocByURLsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDocByURLsRequest.class);
    }

    @Override
    public int encodedSize(GetDocByURLsRequest value) {
      // The size is only the stored unknown bytes. One unknown field made of a tag byte, a length
      // byte and a 3-byte string gives 5.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDocByURLsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDocByURLsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The switch has only a default branch, so every tag, whatever its number, ends up as an
          // unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the read that beginMessage opened; the token must be the one it returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
