/*
 * Describes a forward as a protobuf message: the item's id, the chat ids and thread targets to
 * send it to, a Type saying what the id names, and parentId. The constructor copies both lists
 * into immutable lists, and newBuilder copies them back into mutable ones, so a built request
 * cannot be changed through lists a caller holds. The adapter writes the fields in tag order 1 to
 * 5 and then the unknown bytes. It decodes fields in any order, appends repeated values, and keeps
 * unknown enum numbers as unknown fields.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Forwards one message (or favourite) to chats and threads.
 */
public final class TransmitRequest extends Message<TransmitRequest, TransmitRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TransmitRequest> ADAPTER = new Adapter();

  public final String id;

  public final List<String> chatIds;

  public final List<Transmit2ThreadTarget> threadTargets;

  public final Type type;

  public final String parentId;

  public TransmitRequest(String id, List<String> chatIds, List<Transmit2ThreadTarget> threadTargets, Type type, String parentId) {
    this(id, chatIds, threadTargets, type, parentId, ByteString.EMPTY);
  }

  public TransmitRequest(String id, List<String> chatIds, List<Transmit2ThreadTarget> threadTargets, Type type, String parentId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    // The immutable copy means later edits to the caller's list do not show in this request.
    this.chatIds = Internal.immutableCopyOf("chatIds", chatIds);
    this.threadTargets = Internal.immutableCopyOf("threadTargets", threadTargets);
    this.type = type;
    this.parentId = parentId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    // A mutable copy, so adding to the builder's list leaves this request unchanged.
    builder.chatIds = Internal.copyOf("chatIds", chatIds);
    builder.threadTargets = Internal.copyOf("threadTargets", threadTargets);
    builder.type = type;
    builder.parentId = parentId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TransmitRequest, Builder> {
    public String id;

    /**
     * Starts as an empty list rather than null, so decode can append to it directly.
     */
    public List<String> chatIds = Internal.newMutableList();

    public List<Transmit2ThreadTarget> threadTargets = Internal.newMutableList();

    public Type type;

    public String parentId;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder chatIds(List<String> chatIds) {
      // Rejects a list holding null elements. The list itself is stored as given and only copied
      // when build runs.
      Internal.checkElementsNotNull(chatIds);
      this.chatIds = chatIds;
      return this;
    }

    public Builder threadTargets(List<Transmit2ThreadTarget> threadTargets) {
      Internal.checkElementsNotNull(threadTargets);
      this.threadTargets = threadTargets;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder parentId(String parentId) {
      this.parentId = parentId;
      return this;
    }

    @Override
    public TransmitRequest build() {
      return new TransmitRequest(id, chatIds, threadTargets, type, parentId, super.buildUnknownFields());
    }
  }

  /**
   * What the id names.
   */
  public enum Type implements WireEnum {
    MESSAGE(1),
    FAVORITE(2);

    /**
     * Encodes each constant by its number, so MESSAGE goes on the wire as 1 and FAVORITE as 2.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // Scans all constants: fromValue(2) returns FAVORITE and fromValue(3) returns null.
      for (Type constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<TransmitRequest> implements MessageAdapterContract<TransmitRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TransmitRequest.class);
    }

    @Override
    public int encodedSize(TransmitRequest value) {
      // Repeated strings are written one record per element, each with its own tag, so chat ids
      // "a" and "bc" add (1+1+1) + (1+1+2) = 7. An empty list adds 0, and type MESSAGE adds 2.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.chatIds)
          + Transmit2ThreadTarget.ADAPTER.asRepeated().encodedSizeWithTag(3, value.threadTargets)
          + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(4, value.type) : 0)
          + (value.parentId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.parentId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TransmitRequest value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // A repeated adapter writes nothing for an empty list, so no tag 2 or 3 appears for a
      // request with no targets.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.chatIds);
      Transmit2ThreadTarget.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.threadTargets);
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 4, value.type);
      if (value.parentId != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.parentId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TransmitRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      // type gets no default, so it stays null when tag 4 is absent or holds only numbers that
      // Type does not define.
      builder.parentId = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          // Each occurrence of tag 2 or 3 appends one element, keeping input order and any
          // duplicates.
          case 2: builder.chatIds.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.threadTargets.add(Transmit2ThreadTarget.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              // When tag 4 appears twice with known numbers, the later value replaces the earlier
              // one.
              builder.type = Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.parentId = ProtoAdapter.STRING.decode(reader); break;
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
