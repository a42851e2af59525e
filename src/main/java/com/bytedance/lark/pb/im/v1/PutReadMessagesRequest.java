/*
 * Describes a chat read-marking request as a Wire protobuf message: a chat id, two repeated lists
 * (string ids on tag 2, 64-bit ids on tag 3), two 32-bit integers and a boolean. Lists are copied
 * into unmodifiable lists when the message is built and back into mutable lists by newBuilder(),
 * so neither side can change the other's list. Decode fills absent scalars with "", 0 and false,
 * appends one list element per occurrence of tag 2 or 3, and keeps unknown tags for re-encoding.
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
 * Marks messages of a chat read, up to a position and badge count.
 */
public final class PutReadMessagesRequest extends Message<PutReadMessagesRequest, PutReadMessagesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec shared by all instances; the full constructor passes it to the base class.
   */
  public static final ProtoAdapter<PutReadMessagesRequest> ADAPTER = new Adapter();

  public final String chat_id;

  public final List<String> message_ids;

  public final List<Long> fold_ids;

  public final Integer max_position;

  public final Integer max_badge_count;

  public final Boolean from_audio;

  public PutReadMessagesRequest(String chat_id, List<String> message_ids, List<Long> fold_ids, Integer max_position, Integer max_badge_count, Boolean from_audio) {
    this(chat_id, message_ids, fold_ids, max_position, max_badge_count, from_audio, ByteString.EMPTY);
  }

  public PutReadMessagesRequest(String chat_id, List<String> message_ids, List<Long> fold_ids, Integer max_position, Integer max_badge_count, Boolean from_audio, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    // Copied here so later changes to the builder's list do not reach the built message.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
    this.fold_ids = Internal.immutableCopyOf("fold_ids", fold_ids);
    this.max_position = max_position;
    this.max_badge_count = max_badge_count;
    this.from_audio = from_audio;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    // A mutable copy, so edits through the builder neither throw on nor alter this message's
    // unmodifiable list.
    builder.fold_ids = Internal.copyOf("fold_ids", fold_ids);
    builder.max_position = max_position;
    builder.max_badge_count = max_badge_count;
    builder.from_audio = from_audio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutReadMessagesRequest, Builder> {
    public String chat_id;

    /**
     * Starts as an empty mutable list so decode can append to it without a setter call.
     */
    public List<String> message_ids = Internal.newMutableList();

    public List<Long> fold_ids = Internal.newMutableList();

    public Integer max_position;

    public Integer max_badge_count;

    public Boolean from_audio;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    /**
     * Rejects null elements, then keeps the caller's list itself rather than a copy; the copy is
     * made only at build().
     */
    public Builder message_ids(List<String> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    public Builder fold_ids(List<Long> fold_ids) {
      Internal.checkElementsNotNull(fold_ids);
      this.fold_ids = fold_ids;
      return this;
    }

    public Builder max_position(Integer max_position) {
      this.max_position = max_position;
      return this;
    }

    public Builder max_badge_count(Integer max_badge_count) {
      this.max_badge_count = max_badge_count;
      return this;
    }

    public Builder from_audio(Boolean from_audio) {
      this.from_audio = from_audio;
      return this;
    }

    @Override
    public PutReadMessagesRequest build() {
      // Lists are passed by reference here; the constructor makes the unmodifiable copies.
      return new PutReadMessagesRequest(chat_id, message_ids, fold_ids, max_position, max_badge_count, from_audio, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutReadMessagesRequest> implements MessageAdapterContract<PutReadMessagesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutReadMessagesRequest.class);
    }

    @Override
    public int encodedSize(PutReadMessagesRequest value) {
      // Worked case: chat_id "c" costs 3 bytes, message_ids ["a","b"] costs 3 per element = 6,
      // fold_ids [1] costs 2, and max_position 5 costs 2. A negative int32 such as -1 is
      // sign-extended to a 10-byte varint, so it costs 11 bytes with its key. Empty lists add 0.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.message_ids)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.fold_ids)
          + (value.max_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.max_position) : 0)
          + (value.max_badge_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_badge_count) : 0)
          + (value.from_audio != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.from_audio) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutReadMessagesRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      // Each list element is written as its own tagged field; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.message_ids);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.fold_ids);
      // Written only when non-null, so 0 and false are still sent if set explicitly.
      if (value.max_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.max_position);
      if (value.max_badge_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_badge_count);
      if (value.from_audio != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.from_audio);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutReadMessagesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      builder.max_position = 0;
      builder.max_badge_count = 0;
      builder.from_audio = false;
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          // Each occurrence adds one element, so element order follows the input.
          case 2: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.fold_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // A repeated scalar tag keeps only its last value.
          case 4: builder.max_position = ProtoAdapter.INT32.decode(reader); break;
          case 5: builder.max_badge_count = ProtoAdapter.INT32.decode(reader); break;
          case 6: builder.from_audio = ProtoAdapter.BOOL.decode(reader); break;
          // Unrecognized tags are stored as unknown fields, and encode writes them again after tag
          // 6.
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
