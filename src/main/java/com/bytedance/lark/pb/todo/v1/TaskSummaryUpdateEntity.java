/*
 * Immutable protobuf message that pairs two RichContent values, an old summary under tag 1 and a
 * new one under tag 2. The Adapter reads each tag into a MessageBuilder, hands the body of each
 * value to RichContent.ADAPTER, and builds the result. Encoding writes each non-null summary and
 * then the kept unknown fields. No defaults are seeded, so a summary missing from the bytes comes
 * out null, and null summaries are left off the wire.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.basic.v1.RichContent;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskSummaryUpdateEntity extends Message<TaskSummaryUpdateEntity, TaskSummaryUpdateEntity.MessageBuilder> {
  static {
    Covode.recordClassIndex(46092);
  }

  public static final ProtoAdapter<TaskSummaryUpdateEntity> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Null when tag 1 was absent from the decoded bytes or when null was passed to a constructor.
   */
  public final RichContent task_old_summary;

  public final RichContent task_new_summary;

  @Override
  public MessageBuilder newBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.taskOldSummary = task_old_summary;
    builder.taskNewSummary = task_new_summary;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hex hash appear, never the summary content.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Stores no unknown fields, so encoding writes at most the two summaries.
   */
  public TaskSummaryUpdateEntity(RichContent taskOldSummary, RichContent taskNewSummary) {
    this(taskOldSummary, taskNewSummary, ByteString.EMPTY);
  }

  public TaskSummaryUpdateEntity(RichContent task_old_summary, RichContent task_new_summary,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_old_summary = task_old_summary;
    this.task_new_summary = task_new_summary;
  }

  private static final class Adapter extends ProtoAdapter<TaskSummaryUpdateEntity> {
    static {
      Covode.recordClassIndex(46094);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskSummaryUpdateEntity.class);
    }

    @Override
    public TaskSummaryUpdateEntity decode(ProtoReader reader) throws IOException {
      MessageBuilder builder = new MessageBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case consumes one length-delimited RichContent. A repeated tag replaces the
          // earlier value rather than merging with it.
          case 1: builder.taskOldSummary = RichContent.ADAPTER.decode(reader); break;
          case 2: builder.taskNewSummary = RichContent.ADAPTER.decode(reader); break;
          // Any other tag is read by the raw adapter for its wire type and kept on the builder, so
          // encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildEntity();
    }

    @Override
    public void encode(ProtoWriter writer, TaskSummaryUpdateEntity value) throws IOException {
      // A null summary writes nothing, so decoding the output leaves that field null again.
      if (value.task_old_summary != null) {
        RichContent.ADAPTER.encodeWithTag(writer, 1, value.task_old_summary);
      }
      if (value.task_new_summary != null) {
        RichContent.ADAPTER.encodeWithTag(writer, 2, value.task_new_summary);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(TaskSummaryUpdateEntity value) {
      // Must match encode part for part. Each summary's size covers its tag, its length prefix and
      // its body.
      return (value.task_old_summary != null ? RichContent.ADAPTER.encodedSizeWithTag(1, value.task_old_summary) : 0)
          + (value.task_new_summary != null ? RichContent.ADAPTER.encodedSizeWithTag(2, value.task_new_summary) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MessageBuilder extends Message.Builder<TaskSummaryUpdateEntity, MessageBuilder> {
    public RichContent taskOldSummary;

    public RichContent taskNewSummary;

    static {
      Covode.recordClassIndex(46093);
    }

    /**
     * Joins the collected unknown fields into one ByteString and passes them with both summaries
     * to the full constructor.
     */
    public TaskSummaryUpdateEntity buildEntity() {
      return new TaskSummaryUpdateEntity(taskOldSummary, taskNewSummary, super.buildUnknownFields());
    }

    @Override
    public TaskSummaryUpdateEntity build() {
      return buildEntity();
    }
  }
}
