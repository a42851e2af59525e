/*
 * Carries a message ID (tag 1), a list of user IDs (tag 2) and an int32 type (tag 3) as protobuf.
 * Builder gathers them, and build passes them to the constructor, which freezes the list;
 * newBuilder hands back mutable copies. Adapter writes the two scalars only when non-null and
 * writes every list element under tag 2. Absent scalars are read back as an empty string and 0,
 * and other tags are kept as unknown fields.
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
 * Buzzes the receivers of a message (urgent_type 0: in the app).
 */
public final class CreateUrgentRequest extends Message<CreateUrgentRequest, CreateUrgentRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateUrgentRequest> ADAPTER = new Adapter();

  public final String message_id;

  public final List<String> chatter_ids;

  /**
   * An Integer so null can mean not set; after a round trip, null and 0 both come back as 0.
   */
  public final Integer urgent_type;

  public CreateUrgentRequest(String message_id, List<String> chatter_ids, Integer urgent_type) {
    this(message_id, chatter_ids, urgent_type, ByteString.EMPTY);
  }

  public CreateUrgentRequest(String message_id, List<String> chatter_ids, Integer urgent_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    // Stored as an immutable copy, and a null list is rejected, so later edits to the builder's
    // list do not reach the request.
    this.chatter_ids = Internal.immutableCopyOf("chatter_ids", chatter_ids);
    this.urgent_type = urgent_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.chatter_ids = Internal.copyOf("chatter_ids", chatter_ids);
    builder.urgent_type = urgent_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateUrgentRequest, Builder> {
    public String message_id;

    /**
     * Starts empty, so decode can append directly and build does not pass a null list.
     */
    public List<String> chatter_ids = Internal.newMutableList();

    public Integer urgent_type;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    /**
     * Rejects a list that is null or holds a null, then keeps the caller's list itself until build
     * copies it.
     */
    public Builder chatter_ids(List<String> chatter_ids) {
      Internal.checkElementsNotNull(chatter_ids);
      this.chatter_ids = chatter_ids;
      return this;
    }

    public Builder urgent_type(Integer urgent_type) {
      this.urgent_type = urgent_type;
      return this;
    }

    @Override
    public CreateUrgentRequest build() {
      return new CreateUrgentRequest(message_id, chatter_ids, urgent_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateUrgentRequest> implements MessageAdapterContract<CreateUrgentRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateUrgentRequest.class);
    }

    @Override
    public int encodedSize(CreateUrgentRequest value) {
      // urgent_type 0 still costs 2 bytes, a tag and a one-byte varint, because only null is
      // skipped. A negative value is sign-extended to a 10-byte varint, 11 bytes in all.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.chatter_ids)
          + (value.urgent_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.urgent_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateUrgentRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      // Writes one tag-2 field per ID in list order, and nothing for an empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.chatter_ids);
      if (value.urgent_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.urgent_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateUrgentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.message_id = "";
      builder.urgent_type = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-2 field appends one ID, so the list keeps wire order.
          case 2: builder.chatter_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 3 overwrites the earlier value, so the last one on the wire wins.
          case 3: builder.urgent_type = ProtoAdapter.INT32.decode(reader); break;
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
