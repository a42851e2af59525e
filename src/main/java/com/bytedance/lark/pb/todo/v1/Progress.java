/*
 * Carries two counters, total and completed, as an immutable Wire protobuf message built through
 * chained setters or decoded by ADAPTER. Encoding writes total as int32 field 1 and completed as
 * int32 field 2, each only when it is non-null, followed by unknown fields kept from decoding.
 * Decoding starts both counters at 0, so a decoded instance always has numbers, while a built one
 * may hold nulls. Nothing here checks that completed stays at or below total, or that either is
 * non-negative.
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

/**
 * 进度信息
 **/
public final class Progress extends Message<Progress, Progress.Builder> {
  static {
    Covode.recordClassIndex(45806);
  }

  public static final ProtoAdapter<Progress> ADAPTER = new Adapter();

  /**
   * This 0 is also the value decode presets for total when field 1 is absent.
   */
  public static final Integer DEFAULT_TOTAL = 0;

  /**
   * Set to the same 0 as DEFAULT_TOTAL, which matches the preset for completed in decode.
   */
  public static final Integer DEFAULT_COMPLETED = DEFAULT_TOTAL;

  private static final long serialVersionUID = 0L;

  /**
   * Null when unset through the Builder. It is 0 in a decoded message that lacked field 1.
   */
  public final Integer total;

  /**
   * Can be any int32, with no relation to total enforced, and is null when never set.
   */
  public final Integer completed;

  public Progress(Integer total, Integer completed) {
    this(total, completed, ByteString.EMPTY);
  }

  public Progress(Integer total, Integer completed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total = total;
    this.completed = completed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.total = total;
    builder.completed = completed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Progress, Builder> {
    static {
      Covode.recordClassIndex(45807);
    }

    public Integer total;

    public Integer completed;

    public Builder() {
    }

    /**
     * 总数
     */
    public Builder setTotal(Integer total) {
      // Returns the Builder so setTotal and setCompleted can be chained.
      this.total = total;
      return this;
    }

    /**
     * 已完成数
     */
    public Builder setCompleted(Integer completed) {
      this.completed = completed;
      return this;
    }

    @Override
    public Progress build() {
      // Builds without validation. A null counter is simply left out when encoding.
      return new Progress(total, completed, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Progress> {
    static {
      Covode.recordClassIndex(45808);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Progress.class);
    }

    @Override
    public int encodedSize(Progress value) {
      // Must match encode. For example, total 10 and completed 3 each take 1 tag byte plus a
      // 1-byte varint, so the total is 4 bytes. A value of 128 or more needs a 2-byte varint, and
      // a negative value needs 10.
      return (value.total != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.total) : 0)
          + (value.completed != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.completed) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Progress value) throws IOException {
      // Field order is total, then completed, then unknown fields. Null counters write nothing.
      if (value.total != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total);
      if (value.completed != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.completed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Progress decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presets both counters to 0 so fields missing from the payload decode as zero instead of
      // null.
      builder.total = 0;
      builder.completed = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total = ProtoAdapter.INT32.decode(reader); break;
          // INT32 reads a varint. A repeated tag 2 replaces the earlier completed value.
          case 2: builder.completed = ProtoAdapter.INT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the unrecognised value by its wire type so decoding can continue. It is kept
            // for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be called with the token from beginMessage to finish reading this message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
