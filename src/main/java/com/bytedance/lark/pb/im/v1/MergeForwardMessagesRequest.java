/*
 * Carries a request to forward a set of messages as one merged message to chat ids and thread
 * targets, as an immutable protobuf message on the Wire runtime. Values enter through the Builder
 * or the public constructors. The constructor freezes copies of the three lists and stores the
 * string, enum and boolean fields as given, null included. The nested Adapter encodes fields 1 to
 * 8 in order, skipping null singular fields, and decodes by tag into a fresh Builder. Decoding
 * presets the string and boolean fields to proto defaults, but mergeType stays null when it is
 * absent or its number is unrecognised.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.MergeFowardMessageType;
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
 * Forwards messages merged into one to chats and threads.
 */
public final class MergeForwardMessagesRequest extends Message<MergeForwardMessagesRequest, MergeForwardMessagesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MergeForwardMessagesRequest> ADAPTER = new Adapter();

  /**
   * Repeated field 1; never null on a built message, and empty when nothing was set.
   */
  public final List<String> messageIds;

  public final List<String> chatIds;

  public final String quasiTitle;

  /**
   * Field 4; null means not set, and encode then writes nothing for it.
   */
  public final MergeFowardMessageType mergeType;

  public final String threadId;

  /**
   * Field 6; a boxed Boolean, so null (not set) stays distinct from false.
   */
  public final Boolean replyInThread;

  public final List<Transmit2ThreadTarget> threadTargets;

  public final String originMergeForwardId;

  public MergeForwardMessagesRequest(List<String> messageIds, List<String> chatIds, String quasiTitle, MergeFowardMessageType mergeType, String threadId, Boolean replyInThread, List<Transmit2ThreadTarget> threadTargets, String originMergeForwardId) {
    this(messageIds, chatIds, quasiTitle, mergeType, threadId, replyInThread, threadTargets, originMergeForwardId, ByteString.EMPTY);
  }

  public MergeForwardMessagesRequest(List<String> messageIds, List<String> chatIds, String quasiTitle, MergeFowardMessageType mergeType, String threadId, Boolean replyInThread, List<Transmit2ThreadTarget> threadTargets, String originMergeForwardId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is copied into an unmodifiable list, and a null list argument is rejected rather
    // than stored.
    this.messageIds = Internal.immutableCopyOf("messageIds", messageIds);
    this.chatIds = Internal.immutableCopyOf("chatIds", chatIds);
    this.quasiTitle = quasiTitle;
    this.mergeType = mergeType;
    this.threadId = threadId;
    this.replyInThread = replyInThread;
    this.threadTargets = Internal.immutableCopyOf("threadTargets", threadTargets);
    this.originMergeForwardId = originMergeForwardId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be changed and rebuilt without touching this instance.
    builder.messageIds = Internal.copyOf("messageIds", messageIds);
    builder.chatIds = Internal.copyOf("chatIds", chatIds);
    builder.quasiTitle = quasiTitle;
    builder.mergeType = mergeType;
    builder.threadId = threadId;
    builder.replyInThread = replyInThread;
    builder.threadTargets = Internal.copyOf("threadTargets", threadTargets);
    builder.originMergeForwardId = originMergeForwardId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MergeForwardMessagesRequest, Builder> {
    /**
     * Lists start empty rather than null, so decode can append to them directly.
     */
    public List<String> messageIds = Internal.newMutableList();

    public List<String> chatIds = Internal.newMutableList();

    public String quasiTitle;

    public MergeFowardMessageType mergeType;

    public String threadId;

    public Boolean replyInThread;

    public List<Transmit2ThreadTarget> threadTargets = Internal.newMutableList();

    public String originMergeForwardId;

    public Builder() {
    }

    public Builder messageIds(List<String> messageIds) {
      // Checks for null elements up front; the caller's list is then held by reference, so changes
      // to it before build() are picked up.
      Internal.checkElementsNotNull(messageIds);
      this.messageIds = messageIds;
      return this;
    }

    public Builder chatIds(List<String> chatIds) {
      Internal.checkElementsNotNull(chatIds);
      this.chatIds = chatIds;
      return this;
    }

    public Builder quasiTitle(String quasiTitle) {
      this.quasiTitle = quasiTitle;
      return this;
    }

    public Builder mergeType(MergeFowardMessageType mergeType) {
      this.mergeType = mergeType;
      return this;
    }

    public Builder threadId(String threadId) {
      this.threadId = threadId;
      return this;
    }

    public Builder replyInThread(Boolean replyInThread) {
      this.replyInThread = replyInThread;
      return this;
    }

    public Builder threadTargets(List<Transmit2ThreadTarget> threadTargets) {
      Internal.checkElementsNotNull(threadTargets);
      this.threadTargets = threadTargets;
      return this;
    }

    public Builder originMergeForwardId(String originMergeForwardId) {
      this.originMergeForwardId = originMergeForwardId;
      return this;
    }

    @Override
    public MergeForwardMessagesRequest build() {
      return new MergeForwardMessagesRequest(messageIds, chatIds, quasiTitle, mergeType, threadId, replyInThread, threadTargets, originMergeForwardId, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MergeForwardMessagesRequest> implements MessageAdapterContract<MergeForwardMessagesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MergeForwardMessagesRequest.class);
    }

    @Override
    public int encodedSize(MergeForwardMessagesRequest value) {
      // The sum must equal the bytes encode() produces, and each conditional term mirrors the
      // matching null check there. Example: with only quasiTitle "ab" set, the result is 1 tag
      // byte + 1 length byte + 2 content bytes = 4, plus any unknown fields.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.messageIds)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.chatIds)
          + (value.quasiTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.quasiTitle) : 0)
          + (value.mergeType != null ? MergeFowardMessageType.ADAPTER.encodedSizeWithTag(4, value.mergeType) : 0)
          + (value.threadId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.threadId) : 0)
          + (value.replyInThread != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.replyInThread) : 0)
          + Transmit2ThreadTarget.ADAPTER.asRepeated().encodedSizeWithTag(7, value.threadTargets)
          + (value.originMergeForwardId != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.originMergeForwardId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MergeForwardMessagesRequest value) throws IOException {
      // Repeated fields are always passed to the writer, and an empty list writes nothing;
      // singular fields are written only when non-null, so an empty string that was set is still
      // sent.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.messageIds);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.chatIds);
      if (value.quasiTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.quasiTitle);
      if (value.mergeType != null) MergeFowardMessageType.ADAPTER.encodeWithTag(writer, 4, value.mergeType);
      if (value.threadId != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.threadId);
      if (value.replyInThread != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.replyInThread);
      Transmit2ThreadTarget.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.threadTargets);
      if (value.originMergeForwardId != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.originMergeForwardId);
      // Unknown fields go last, so a request decoded by a build that lacks some fields re-encodes
      // them unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MergeForwardMessagesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.quasiTitle = "";
      // Encode skips only null, so these defaults are written back on re-encode: an input without
      // field 5 comes out with field 5 as an empty string.
      builder.threadId = "";
      builder.replyInThread = false;
      builder.originMergeForwardId = "";
      // The token marks this message's bounds; nextTag then returns -1 at the end of those bounds,
      // not at the end of the stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated string fields arrive as one record per element and are appended in order.
          case 1: builder.messageIds.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.chatIds.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.quasiTitle = ProtoAdapter.STRING.decode(reader); break;
          case 4: {
            // mergeType gets no preset, so it stays null when field 4 is absent. If field 4
            // appears more than once, the last recognised value wins, and an unrecognised number
            // leaves mergeType as it was.
            try {
              builder.mergeType = MergeFowardMessageType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.threadId = ProtoAdapter.STRING.decode(reader); break;
          // As in every singular case here, a later record overwrites an earlier one.
          case 6: builder.replyInThread = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.threadTargets.add(Transmit2ThreadTarget.ADAPTER.decode(reader)); break;
          case 8: builder.originMergeForwardId = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unrecognised tag is read raw in its own wire encoding, which advances the reader
            // past it, and is kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage, which hands reading back to any enclosing
      // message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
