/*
 * Immutable protobuf message that pairs two TaskSection values, an old one under tag 1 and a new
 * one under tag 2, built on the Wire runtime. Its Adapter decodes by filling a MessageBuilder tag
 * by tag and then calling buildEntity. It encodes by writing each non-null section and then the
 * kept unknown fields. newBuilder copies an instance back into a mutable builder so an altered
 * copy can be built. No defaults are filled in, so either section may be null after construction
 * or decoding.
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

public final class TaskSectionUpdateEntity extends Message<TaskSectionUpdateEntity, TaskSectionUpdateEntity.MessageBuilder> {
  static {
    Covode.recordClassIndex(46078);
  }

  /**
   * Shared adapter that every constructor hands to the superclass, so encoding and decoding an
   * instance go through this object.
   */
  public static final ProtoAdapter<TaskSectionUpdateEntity> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final TaskSection old_section;

  public final TaskSection new_section;

  @Override
  public MessageBuilder newBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.oldSection = old_section;
    builder.newSection = new_section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Gives only the class name and the hex form of hashCode(), so section contents never show up
    // in this text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Stores ByteString.EMPTY as the unknown fields, so encoding this instance writes only the two
   * sections.
   */
  public TaskSectionUpdateEntity(TaskSection oldSection, TaskSection newSection) {
    this(oldSection, newSection, ByteString.EMPTY);
  }

  public TaskSectionUpdateEntity(TaskSection old_section, TaskSection new_section,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_section = old_section;
    this.new_section = new_section;
  }

  private static final class Adapter extends ProtoAdapter<TaskSectionUpdateEntity> {
    static {
      Covode.recordClassIndex(46080);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskSectionUpdateEntity.class);
    }

    @Override
    public TaskSectionUpdateEntity decode(ProtoReader reader) throws IOException {
      MessageBuilder builder = new MessageBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up. If a tag appears
      // twice, the later value replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.oldSection = TaskSection.ADAPTER.decode(reader); break;
          case 2: builder.newSection = TaskSection.ADAPTER.decode(reader); break;
          // Tags other than 1 and 2 are read with the raw adapter for their wire type and kept on
          // the builder, so they survive a decode and re-encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must get back the token from beginMessage so the reader returns to the bounds of the
      // enclosing message.
      reader.endMessage(token);
      return builder.buildEntity();
    }

    @Override
    public void encode(ProtoWriter writer, TaskSectionUpdateEntity value) throws IOException {
      if (value.old_section != null) {
        TaskSection.ADAPTER.encodeWithTag(writer, 1, value.old_section);
      }
      if (value.new_section != null) {
        TaskSection.ADAPTER.encodeWithTag(writer, 2, value.new_section);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(TaskSectionUpdateEntity value) {
      // Must add up the same parts that encode writes, under the same null checks. For each
      // section this counts its tag, its length prefix and its body.
      return (value.old_section != null ? TaskSection.ADAPTER.encodedSizeWithTag(1, value.old_section) : 0)
          + (value.new_section != null ? TaskSection.ADAPTER.encodedSizeWithTag(2, value.new_section) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MessageBuilder extends Message.Builder<TaskSectionUpdateEntity, MessageBuilder> {
    public TaskSection oldSection;

    public TaskSection newSection;

    static {
      Covode.recordClassIndex(46079);
    }

    /**
     * Unknown fields collected through addUnknownField or addUnknownFields are joined into one
     * ByteString here.
     */
    public TaskSectionUpdateEntity buildEntity() {
      return new TaskSectionUpdateEntity(oldSection, newSection, super.buildUnknownFields());
    }

    @Override
    public TaskSectionUpdateEntity build() {
      return buildEntity();
    }

    /**
     * Returns the builder itself so calls can be chained, e.g. new
     * MessageBuilder().setOldSection(a).setNewSection(b).build().
     */
    public MessageBuilder setOldSection(TaskSection oldSection) {
      this.oldSection = oldSection;
      return this;
    }

    public MessageBuilder setNewSection(TaskSection newSection) {
      this.newSection = newSection;
      return this;
    }
  }
}
