/*
 * Declares no fields of its own. Its content is only the unknown fields kept from decoding, and
 * encoding writes them back byte for byte. Builder and newBuilder carry just those bytes from one
 * instance to the next, so the adapter's size is simply their byte count.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a request to answer a round again. Callers read no field of it yet.
 */
public final class AIChatReGenerateResponse extends Message<AIChatReGenerateResponse, AIChatReGenerateResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatReGenerateResponse> ADAPTER = new Adapter();

  /**
   * With empty unknown bytes the message encodes to zero bytes.
   */
  public AIChatReGenerateResponse() {
    this(ByteString.EMPTY);
  }

  public AIChatReGenerateResponse(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<AIChatReGenerateResponse, Builder> {
    public Builder() {
    }

    @Override
    public AIChatReGenerateResponse build() {
      return new AIChatReGenerateResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatReGenerateResponse> implements MessageAdapterContract<AIChatReGenerateResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatReGenerateResponse.class);
    }

    @Override
    public int encodedSize(AIChatReGenerateResponse value) {
      // Nothing else is written, so this equals the length of encode's output. An instance built
      // from empty bytes gives 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatReGenerateResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatReGenerateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag falls to default, so each field read is kept as unknown rather than dropped. The
      // loop stops when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage above, and must run before build.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
