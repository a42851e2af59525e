/*
 * Models a response message with no declared fields, so anything it carries is held as unknown
 * fields. An empty instance encodes to zero bytes, and decoding stores every tag it meets as
 * unknown so nothing is lost on a re-encode. The builder only gathers those unknown fields and
 * hands them to the constructor in build.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PutUserSearchTabsResponse extends Message<PutUserSearchTabsResponse, PutUserSearchTabsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PutUserSearchTabsResponse> ADAPTER = new Adapter();

  /**
   * An instance with nothing in it, which encodes to an empty byte string.
   */
  public PutUserSearchTabsResponse() {
    this(ByteString.EMPTY);
  }

  public PutUserSearchTabsResponse(ByteString unknownFields) {
    // Message keeps these bytes and returns them from unknownFields().
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The only state there is to carry into the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutUserSearchTabsResponse, Builder> {
    public Builder() {
    }

    @Override
    public PutUserSearchTabsResponse build() {
      return new PutUserSearchTabsResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutUserSearchTabsResponse> implements MessageAdapterContract<PutUserSearchTabsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutUserSearchTabsResponse.class);
    }

    @Override
    public int encodedSize(PutUserSearchTabsResponse value) {
      // The size is only the length of the kept unknown bytes, so 0 for an instance built with no
      // arguments.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutUserSearchTabsResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutUserSearchTabsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With no case labels, every tag lands here and is kept as an unknown field.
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
