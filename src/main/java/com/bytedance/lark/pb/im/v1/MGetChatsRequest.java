/*
 * Protobuf message holding a repeated string field chat_ids as field 1, with a Builder and a Wire
 * Adapter. The Builder starts with an empty mutable list, and decode appends one id per field-1
 * record. Build then passes the list to the constructor, which stores the result of
 * Internal.immutableCopyOf.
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
 * The request of MGET_CHATS: the chats wanted, by id.
 */
public final class MGetChatsRequest extends Message<MGetChatsRequest, MGetChatsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetChatsRequest> ADAPTER = new Adapter();

  public final List<String> chat_ids;

  public MGetChatsRequest(List<String> chat_ids) {
    this(chat_ids, ByteString.EMPTY);
  }

  public MGetChatsRequest(List<String> chat_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_ids = Internal.immutableCopyOf("chat_ids", chat_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its list through Internal.copyOf, together with the unknown fields, so
    // building from it reproduces this request.
    builder.chat_ids = Internal.copyOf("chat_ids", chat_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetChatsRequest, Builder> {
    public List<String> chat_ids;

    public Builder() {
      chat_ids = Internal.newMutableList();
    }

    /**
     * After the element check, the given list replaces the one the constructor created and is kept
     * as passed.
     */
    public Builder chat_ids(List<String> chat_ids) {
      Internal.checkElementsNotNull(chat_ids);
      this.chat_ids = chat_ids;
      return this;
    }

    @Override
    public MGetChatsRequest build() {
      return new MGetChatsRequest(chat_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetChatsRequest> implements MessageAdapterContract<MGetChatsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetChatsRequest.class);
    }

    @Override
    public int encodedSize(MGetChatsRequest value) {
      // Each id is written as its own field-1 record, so ["a", "bc"] costs (1+1+1)+(1+1+2) = 7
      // bytes, and an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chat_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetChatsRequest value) throws IOException {
      // Ids are written in list order, then the unknown bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chat_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetChatsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field-1 record appends one id, so duplicates are kept and order matches the wire.
          case 1: builder.chat_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage pairs with the beginMessage token above.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
