/*
 * Protobuf message listing message ids as repeated string field 1, with a Builder and a Wire
 * Adapter. Decode builds the list by appending to the Builder's initial empty list and then calls
 * build, whose constructor passes it through Internal.immutableCopyOf. Unknown tags are preserved
 * and written back after the ids.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The request of MGET_MESSAGES: the messages wanted, by id.
 */
public final class MGetMessagesRequest extends Message<MGetMessagesRequest, MGetMessagesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetMessagesRequest> ADAPTER = new Adapter();

  public final List<String> message_ids;

  public MGetMessagesRequest(List<String> message_ids) {
    this(message_ids, ByteString.EMPTY);
  }

  public MGetMessagesRequest(List<String> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives the ids through Internal.copyOf together with the unknown fields, so
    // rebuilding gives the same fields back.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetMessagesRequest, Builder> {
    public List<String> message_ids;

    public Builder() {
      message_ids = Internal.newMutableList();
    }

    /**
     * Runs checkElementsNotNull on the list, then keeps the caller's list reference in place of
     * the builder's own.
     */
    public Builder message_ids(List<String> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public MGetMessagesRequest build() {
      return new MGetMessagesRequest(message_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetMessagesRequest> implements MessageAdapterContract<MGetMessagesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetMessagesRequest.class);
    }

    @Override
    public int encodedSize(MGetMessagesRequest value) {
      // Each id becomes a separate field-1 record: a 10-character ASCII id costs 1 key byte, 1
      // length byte and 10 bytes, so three such ids cost 36.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetMessagesRequest value) throws IOException {
      // Ids go out in list order, followed by the unknown bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.message_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetMessagesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Ids are appended in the order read; a repeated id is kept as a second entry.
          case 1: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their encoding and stored as unknown
            // fields.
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
