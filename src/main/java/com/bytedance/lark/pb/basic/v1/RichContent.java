/*
 * Wraps a protobuf message that declares no fields. Every field read from the wire is kept as an
 * unknown field and written back as it was, so the bytes survive decoding and re-encoding.
 * Equality and the hash both depend only on those stored bytes.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Rich text (a task's summary or a text field's value); callers read no field of it yet.
 */
public final class RichContent extends Message<RichContent, RichContent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<RichContent> ADAPTER = new Adapter();

  public RichContent() {
    this(ByteString.EMPTY);
  }

  public RichContent(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RichContent)) return false;
    RichContent o = (RichContent) other;
    // Two instances are equal when their stored unknown bytes are equal, whatever fields those
    // bytes encode.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. If the bytes
    // themselves hash to 0, the value is recomputed on every call, which still gives the same
    // result.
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

  public static final class Builder extends Message.Builder<RichContent, Builder> {
    public Builder() {
    }

    @Override
    public RichContent build() {
      return new RichContent(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<RichContent> implements MessageAdapterContract<RichContent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, RichContent.class);
    }

    @Override
    public int encodedSize(RichContent value) {
      // The size is only the stored bytes, because encode() writes nothing else; an instance with
      // no unknown fields sizes to 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RichContent value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RichContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // With no declared fields, every tag lands in the default branch and is kept as an unknown
        // field.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage() takes the token from beginMessage() so the reader resumes at the enclosing
      // message's limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
