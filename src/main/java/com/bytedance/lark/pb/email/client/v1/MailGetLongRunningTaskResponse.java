/*
 * Holds the reported state of a long-running task, a status and a progress number, and converts it
 * to and from protobuf bytes with Wire. A message never changes after construction. To change one,
 * call newBuilder, which copies the fields and unknown fields into a Builder, then call build to
 * get a new message. The nested adapter writes each non-null field under its tag and reads tags
 * back into a Builder. It keeps unrecognized tags and unrecognized status numbers as unknown
 * fields, so they survive a re-encode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * The state of a long-running task.
 */
public final class MailGetLongRunningTaskResponse extends com.squareup.wire.Message<MailGetLongRunningTaskResponse, MailGetLongRunningTaskResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by all instances. The constructors pass it to the superclass, and messages
   * that embed this one use it to size, write and read it.
   */
  public static final ProtoAdapter<MailGetLongRunningTaskResponse> ADAPTER = new ProtoAdapter_MailGetLongRunningTaskResponse();

  /**
   * Null when tag 1 was absent from the input. A number that matches no constant also leaves it
   * null (see decode).
   */
  public final TaskStatus task_status;

  /**
   * Encoded as a protobuf int32. With its tag, 50 takes 2 bytes and 300 takes 3. Any negative
   * value takes 11 bytes, because it is written as a ten-byte varint.
   */
  public final Integer progress;

  public MailGetLongRunningTaskResponse(TaskStatus task_status, Integer progress) {
    this(task_status, progress, ByteString.EMPTY);
  }

  public MailGetLongRunningTaskResponse(TaskStatus task_status, Integer progress, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_status = task_status;
    this.progress = progress;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_status = task_status;
    builder.progress = progress;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash in hex, never field values, so logs show no task
    // state.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetLongRunningTaskResponse, Builder> {
    public TaskStatus task_status;

    public Integer progress;

    public Builder() {
    }

    public Builder task_status(TaskStatus task_status) {
      this.task_status = task_status;
      return this;
    }

    public Builder progress(Integer progress) {
      this.progress = progress;
      return this;
    }

    @Override
    public MailGetLongRunningTaskResponse build() {
      return new MailGetLongRunningTaskResponse(task_status, progress, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetLongRunningTaskResponse extends ProtoAdapter<MailGetLongRunningTaskResponse> {
    ProtoAdapter_MailGetLongRunningTaskResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetLongRunningTaskResponse.class);
    }

    @Override
    public int encodedSize(MailGetLongRunningTaskResponse value) {
      // Must stay in step with encode: same null checks, same tags, plus the raw unknown bytes.
      // For SUCCESS with progress 50 and no unknown fields this gives 2 + 2 + 0 = 4.
      return (value.task_status != null ? TaskStatus.ADAPTER.encodedSizeWithTag(1, value.task_status) : 0)
          + (value.progress != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.progress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetLongRunningTaskResponse value) throws IOException {
      if (value.task_status != null) TaskStatus.ADAPTER.encodeWithTag(writer, 1, value.task_status);
      if (value.progress != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.progress);
      // Unknown fields are written last, as the raw bytes saved during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetLongRunningTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds in the input. endMessage must get the same token
      // once the tag loop ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // If tag 1 appears more than once, each setter call overwrites the last, so the
              // final value read wins.
              builder.task_status(TaskStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The enum adapter throws for a number with no constant, for example 7. The number
              // is kept as a varint unknown field under tag 1 and task_status stays null, so
              // re-encoding still writes 7.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.progress(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and stored raw, so encode writes it back
            // unchanged.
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

  /**
   * The state of a task.
   */
  public enum TaskStatus implements WireEnum {
    UNKNOWN_STATUS(0),
    PROCESSING(1),
    SUCCESS(2),
    FAILED(3),
    ;

    public static final ProtoAdapter<TaskStatus> ADAPTER = ProtoAdapter.newEnumAdapter(TaskStatus.class);

    private final int value;

    TaskStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TaskStatus fromValue(int value) {
      // Linear scan over the four constants. fromValue(2) gives SUCCESS and fromValue(5) gives
      // null, so callers must handle null.
      for (TaskStatus constant : values()) {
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
}
