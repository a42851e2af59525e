/*
 * Holds one string, urgent_id under tag 1, as an immutable Wire message and converts it to and
 * from protobuf bytes. A Builder gathers the value, and build() freezes it together with any
 * unknown fields it collected; newBuilder() goes the other way so a copy can be edited. The nested
 * Adapter is the only codec: encodedSize and encode must agree field for field, and decode fills a
 * Builder from the reader.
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
 * The answer to a buzz: its id.
 */
public final class CreateUrgentResponse extends Message<CreateUrgentResponse, CreateUrgentResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The one shared codec instance; the constructor hands it to Message so the message can
   * serialize itself through it.
   */
  public static final ProtoAdapter<CreateUrgentResponse> ADAPTER = new Adapter();

  public final String urgent_id;

  public CreateUrgentResponse(String urgent_id) {
    this(urgent_id, ByteString.EMPTY);
  }

  /**
   * unknownFields carries tags this class has no field for, so re-encoding a decoded message keeps
   * them.
   */
  public CreateUrgentResponse(String urgent_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.urgent_id = urgent_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.urgent_id = urgent_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateUrgentResponse, Builder> {
    public String urgent_id;

    public Builder() {
    }

    public Builder urgent_id(String urgent_id) {
      this.urgent_id = urgent_id;
      return this;
    }

    @Override
    public CreateUrgentResponse build() {
      return new CreateUrgentResponse(urgent_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateUrgentResponse> implements MessageAdapterContract<CreateUrgentResponse> {
    Adapter() {
      // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, CreateUrgentResponse.class);
    }

    @Override
    public int encodedSize(CreateUrgentResponse value) {
      // Must mirror encode. For urgent_id "abc" the size is 1 key byte (tag 1, wire type 2), plus
      // 1 length byte, plus 3 UTF-8 bytes, which gives 5. A null id adds 0.
      return (value.urgent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.urgent_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateUrgentResponse value) throws IOException {
      if (value.urgent_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.urgent_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateUrgentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.urgent_id = "";
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop. A repeated tag 1
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.urgent_id = ProtoAdapter.STRING.decode(reader); break;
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
