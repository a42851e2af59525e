/*
 * Holds an immutable request made of two lists, message ids and transmit targets, plus one
 * optional string, and converts it to and from protobuf bytes. Callers fill a Builder and call
 * build(), which passes the lists to the message constructor; newBuilder() goes the other way so a
 * message can be edited. The nested Adapter, published as ADAPTER, writes fields 1, 2 and 3 in
 * that order and then any unknown fields. decode() rebuilds a message through a fresh Builder.
 * encodedSize() and encode() test the same null conditions, so the reported size matches the bytes
 * written.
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
 * Forwards messages one by one to chats.
 */
public final class BatchTransmitRequest extends Message<BatchTransmitRequest, BatchTransmitRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor passes this to Message, so each instance serializes through it.
   */
  public static final ProtoAdapter<BatchTransmitRequest> ADAPTER = new Adapter();

  public final List<String> messageIds;

  public final List<TransmitTarget> targets;

  public final String originMergeForwardId;

  public BatchTransmitRequest(List<String> messageIds, List<TransmitTarget> targets, String originMergeForwardId) {
    this(messageIds, targets, originMergeForwardId, ByteString.EMPTY);
  }

  public BatchTransmitRequest(List<String> messageIds, List<TransmitTarget> targets, String originMergeForwardId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list passes through Internal.immutableCopyOf under its field name, and the returned
    // list, not the argument, is what gets stored.
    this.messageIds = Internal.immutableCopyOf("messageIds", messageIds);
    this.targets = Internal.immutableCopyOf("targets", targets);
    // Left null when unset, in which case encode() and encodedSize() skip field 3 entirely.
    this.originMergeForwardId = originMergeForwardId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder lists it can add to, which decode-style appends and
    // setters rely on.
    builder.messageIds = Internal.copyOf("messageIds", messageIds);
    builder.targets = Internal.copyOf("targets", targets);
    builder.originMergeForwardId = originMergeForwardId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BatchTransmitRequest, Builder> {
    /**
     * Starts as an empty mutable list because decode() appends each field-1 string to it directly
     * instead of going through the setter.
     */
    public List<String> messageIds = Internal.newMutableList();

    public List<TransmitTarget> targets = Internal.newMutableList();

    public String originMergeForwardId;

    public Builder() {
    }

    /**
     * Replaces the whole list rather than adding to it. The caller's list object itself is kept,
     * so changes made to it before build() show up in the built message.
     */
    public Builder messageIds(List<String> messageIds) {
      Internal.checkElementsNotNull(messageIds);
      this.messageIds = messageIds;
      return this;
    }

    public Builder targets(List<TransmitTarget> targets) {
      Internal.checkElementsNotNull(targets);
      this.targets = targets;
      return this;
    }

    public Builder originMergeForwardId(String originMergeForwardId) {
      this.originMergeForwardId = originMergeForwardId;
      return this;
    }

    @Override
    public BatchTransmitRequest build() {
      // Unknown fields gathered by decode() or newBuilder() are packed here and carried into the
      // message.
      return new BatchTransmitRequest(messageIds, targets, originMergeForwardId, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BatchTransmitRequest> implements MessageAdapterContract<BatchTransmitRequest> {
    Adapter() {
      // LENGTH_DELIMITED means a parent message embeds this one as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, BatchTransmitRequest.class);
    }

    @Override
    public int encodedSize(BatchTransmitRequest value) {
      // Repeated fields are sized per element, each with its own tag, and an empty list adds 0.
      // For example, messageIds ["a", "bc"] costs (1 key + 1 length + 1) + (1 + 1 + 2) = 7 bytes.
      // A null originMergeForwardId adds 0 and an empty one adds 2.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.messageIds)
          + TransmitTarget.ADAPTER.asRepeated().encodedSizeWithTag(2, value.targets)
          + (value.originMergeForwardId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.originMergeForwardId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchTransmitRequest value) throws IOException {
      // The field order and null checks here must stay in step with encodedSize(). Unknown fields
      // go last, after the known ones.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.messageIds);
      TransmitTarget.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.targets);
      if (value.originMergeForwardId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.originMergeForwardId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchTransmitRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.originMergeForwardId = "";
      // Because field 3 starts as "", a message decoded from empty input re-encodes to 2 bytes (a
      // key and a zero length) instead of 0.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes bounded by beginMessage() are used up. A tag that
      // repeats in the input is appended for tags 1 and 2 and overwritten for tag 3.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.messageIds.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.targets.add(TransmitTarget.ADAPTER.decode(reader)); break;
          case 3: builder.originMergeForwardId = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is decoded raw by its wire type and kept, so encode() writes it
            // back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage() takes the token from beginMessage() to close this message's read.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
