/*
 * Immutable protobuf message carrying a single TaskSimpleSourceType under tag 1 and keeping any
 * other tags it meets as unknown fields. The Adapter starts the builder at UNKNOWN_SOURCE_TYPE,
 * replaces it when tag 1 holds a known constant, and builds. Encoding writes source_type when it
 * is non-null, then the unknown field bytes. newBuilder copies both into a builder so a modified
 * copy can be made.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskSourceTypeFieldFilterValue extends Message<TaskSourceTypeFieldFilterValue, TaskSourceTypeFieldFilterValue.MessageBuilder> {
  static {
    Covode.recordClassIndex(46089);
  }

  public static final ProtoAdapter<TaskSourceTypeFieldFilterValue> ADAPTER = new Adapter();

  /**
   * The decoder seeds this same constant, so a message with no tag 1 decodes to it rather than to
   * null.
   */
  public static final TaskSimpleSourceType DEFAULT_SOURCE_TYPE = TaskSimpleSourceType.UNKNOWN_SOURCE_TYPE;

  private static final long serialVersionUID = 0L;

  public final TaskSimpleSourceType source_type;

  @Override
  public MessageBuilder newBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.sourceType = source_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and hex hash, not source_type.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public TaskSourceTypeFieldFilterValue(TaskSimpleSourceType sourceType) {
    this(sourceType, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields this class does not model. encode writes them back
   * unchanged after tag 1.
   */
  public TaskSourceTypeFieldFilterValue(TaskSimpleSourceType source_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source_type = source_type;
  }

  private static final class Adapter extends ProtoAdapter<TaskSourceTypeFieldFilterValue> {
    static {
      Covode.recordClassIndex(46091);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskSourceTypeFieldFilterValue.class);
    }

    @Override
    public TaskSourceTypeFieldFilterValue decode(ProtoReader reader) throws IOException {
      MessageBuilder builder = new MessageBuilder();
      // For empty input the decoded message has UNKNOWN_SOURCE_TYPE and no unknown fields.
      builder.sourceType = TaskSimpleSourceType.UNKNOWN_SOURCE_TYPE;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no matching constant throws. The catch keeps it as a varint under tag
            // 1 among the unknown fields, and sourceType stays at its earlier value.
            try {
              builder.sourceType = TaskSimpleSourceType.ADAPTER.decode(reader);
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Returns the token from beginMessage so the reader leaves this message's bounds.
      reader.endMessage(token);
      return builder.buildEntity();
    }

    @Override
    public void encode(ProtoWriter writer, TaskSourceTypeFieldFilterValue value) throws IOException {
      if (value.source_type != null) {
        TaskSimpleSourceType.ADAPTER.encodeWithTag(writer, 1, value.source_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(TaskSourceTypeFieldFilterValue value) {
      // Equals the bytes encode writes: source_type's tag and varint when non-null, plus the
      // unknown field bytes.
      return (value.source_type != null ? TaskSimpleSourceType.ADAPTER.encodedSizeWithTag(1, value.source_type) : 0)
          + value.unknownFields().size();
    }
  }

  /**
   * Has no setters, so callers assign sourceType directly. build() returns the same object as
   * buildEntity().
   */
  public static final class MessageBuilder extends Message.Builder<TaskSourceTypeFieldFilterValue, MessageBuilder> {
    public TaskSimpleSourceType sourceType;

    static {
      Covode.recordClassIndex(46090);
    }

    /**
     * Builds from whatever sourceType holds, null included, together with the collected unknown
     * fields.
     */
    public TaskSourceTypeFieldFilterValue buildEntity() {
      return new TaskSourceTypeFieldFilterValue(sourceType, super.buildUnknownFields());
    }

    @Override
    public TaskSourceTypeFieldFilterValue build() {
      return buildEntity();
    }
  }
}
