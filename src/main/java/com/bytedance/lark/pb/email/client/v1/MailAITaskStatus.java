/*
 * Describes one step of an AI task, made of a session id, a sequence number, a Status and text,
 * and converts it to and from protobuf fields 1 to 4. All four fields are optional: null means
 * absent, and encodedSize and encode skip nulls in the same order, so the reported size matches
 * the bytes written. decode fills a Builder and keeps anything it cannot place as unknown fields,
 * including Status numbers this enum lacks, so they survive a decode-encode round trip. toString
 * reports only the class name and hash code, not field values.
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
 * One step of an AI task: its session, the step number, its state and the text so far.
 */
public final class MailAITaskStatus extends com.squareup.wire.Message<MailAITaskStatus, MailAITaskStatus.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAITaskStatus> ADAPTER = new ProtoAdapter_MailAITaskStatus();

  public final String session_id;

  public final Long seq_id;

  public final Status status;

  public final String content;

  /**
   * For messages built in code rather than decoded; there are no unknown fields to carry.
   */
  public MailAITaskStatus(String session_id, Long seq_id, Status status, String content) {
    this(session_id, seq_id, status, content, ByteString.EMPTY);
  }

  public MailAITaskStatus(String session_id, Long seq_id, Status status, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.seq_id = seq_id;
    this.status = status;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.seq_id = seq_id;
    builder.status = status;
    builder.content = content;
    // Unknown fields go into the builder too, so a message rebuilt from it keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code in hex, so neither the session id nor the content
    // text appears in string output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAITaskStatus, Builder> {
    public String session_id;

    public Long seq_id;

    public Status status;

    public String content;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder seq_id(Long seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    public Builder status(Status status) {
      this.status = status;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public MailAITaskStatus build() {
      // Hands over the unknown fields gathered by decode or copied in by newBuilder.
      return new MailAITaskStatus(session_id, seq_id, status, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAITaskStatus extends ProtoAdapter<MailAITaskStatus> {
    ProtoAdapter_MailAITaskStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAITaskStatus.class);
    }

    @Override
    public int encodedSize(MailAITaskStatus value) {
      // seq_id is a varint: 300 needs two bytes, so field 2 costs 3 with its key, and any negative
      // value takes 10 data bytes. status costs its key plus the varint of getValue, which is 2
      // bytes for SUCCESS.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.seq_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.seq_id) : 0)
          + (value.status != null ? Status.ADAPTER.encodedSizeWithTag(3, value.status) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAITaskStatus value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.seq_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.seq_id);
      if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 3, value.status);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAITaskStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.seq_id(ProtoAdapter.INT64.decode(reader)); break;
          // A number missing from Status makes the adapter throw instead of returning. Catching it
          // and saving the raw number as a VARINT unknown field under tag 3 leaves status unset,
          // or at an earlier value, and lets a later encode write the number back.
          case 3: {
            try {
              builder.status(Status.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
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

  /**
   * The state of an AI task.
   */
  public enum Status implements WireEnum {
    /**
     * Wire numbers come from the constructor argument, not from declaration order; changing one
     * misreads data already encoded.
     */
    UNKNOWN_STATUS(0),
    PROCESSING(1),
    SUCCESS(2),
    FAILED(3),
    OFF_LINE(4),
    CANCELLED(5),
    ;

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Linear scan over the six constants. An unlisted number such as 9 returns null rather than
      // UNKNOWN_STATUS.
      for (Status constant : values()) {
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
