/*
 * Describes one section of a task container as a protobuf message. It has string guid, name and
 * rank fields, a boolean is_default, and two int64 values under tags 100 and 101. The Builder
 * gathers the values, and the Adapter computes the size, encodes and decodes them. Unrecognized
 * tags are kept as unknown bytes and written back out on encode.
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

public final class TaskContainerSection extends Message<TaskContainerSection, TaskContainerSection.Builder> {
  /**
   * Single codec instance used by the superclass and by any message that embeds sections.
   */
  public static final ProtoAdapter<TaskContainerSection> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_DEFAULT = false;

  public static final Long DEFAULT_VERSION = 0L;

  public static final Long DEFAULT_DELETE_MILLI_TIME = 0L;

  public final String guid;

  public final String name;

  public final Boolean is_default;

  public final String rank;

  public final Long version;

  public final Long delete_milli_time;

  public TaskContainerSection(String guid, String name, Boolean is_default, String rank, Long version,
      Long delete_milli_time) {
    // Delegates with no unknown fields, for sections created directly in code.
    this(guid, name, is_default, rank, version, delete_milli_time, ByteString.EMPTY);
  }

  public TaskContainerSection(String guid, String name, Boolean is_default, String rank, Long version,
      Long delete_milli_time, ByteString unknownFields) {
    // Keeps the values exactly as passed, nulls included, and a null field is omitted on encode.
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.name = name;
    this.is_default = is_default;
    this.rank = rank;
    this.version = version;
    this.delete_milli_time = delete_milli_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six fields and the unknown bytes, so a rebuilt section without changes has the
    // same content.
    Builder builder = new Builder();
    builder.guid = guid;
    builder.name = name;
    builder.isDefault = is_default;
    builder.rank = rank;
    builder.version = version;
    builder.deleteMilliTime = delete_milli_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Output has only the class name and the hex of hashCode(), with no field contents.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Offers setters for guid, name, rank and deleteMilliTime only; isDefault and version must be
   * assigned through the public fields.
   */
  public static final class Builder extends Message.Builder<TaskContainerSection, Builder> {
    public String guid;

    public String name;

    public Boolean isDefault;

    public String rank;

    public Long version;

    public Long deleteMilliTime;

    public Builder() {
    }

    public Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setRank(String rank) {
      this.rank = rank;
      return this;
    }

    public Builder setDeleteMilliTime(Long deleteMilliTime) {
      this.deleteMilliTime = deleteMilliTime;
      return this;
    }

    /**
     * Build the {@link TaskContainerSection}.
     */
    public TaskContainerSection buildSection() {
      // Includes unknown fields gathered while decoding or copied by newBuilder.
      return new TaskContainerSection(guid, name, isDefault, rank, version, deleteMilliTime, super.buildUnknownFields());
    }

    @Override
    public TaskContainerSection build() {
      return buildSection();
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskContainerSection> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainerSection.class);
    }

    @Override
    public int encodedSize(TaskContainerSection value) {
      // A field counts only when non-null, so is_default = false still costs 2 bytes (1-byte key
      // for tag 3, 1-byte value); tags 100 and 101 have 2-byte keys because 100 << 3 = 800 exceeds
      // 127.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
        + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
        + (value.is_default != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_default) : 0)
        + (value.rank != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.rank) : 0)
        + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(100, value.version) : 0)
        + (value.delete_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(101, value.delete_milli_time) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainerSection value) throws IOException {
      // Fields go out in tag order and only when non-null, followed by the unknown bytes; the
      // checks mirror encodedSize, so the two agree.
      if (value.guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      }
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      }
      if (value.is_default != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_default);
      }
      if (value.rank != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rank);
      }
      if (value.version != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 100, value.version);
      }
      if (value.delete_milli_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 101, value.delete_milli_time);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskContainerSection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Absent fields decode as "", false or 0, never null, unlike a builder-made section whose
      // unset fields stay null.
      builder.guid = "";
      builder.name = "";
      builder.isDefault = false;
      builder.rank = "";
      // One shared boxed 0L for both fields; being immutable, it cannot be changed through either.
      builder.version = builder.deleteMilliTime = 0L;
      // The returned token bounds this message within the stream and must be passed to endMessage.
      long token = reader.beginMessage();
      // Loops until nextTag reports -1; if a tag repeats, the later value replaces the earlier
      // one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guid = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.isDefault = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.rank = ProtoAdapter.STRING.decode(reader); break;
          case 100: builder.version = ProtoAdapter.INT64.decode(reader); break;
          case 101: builder.deleteMilliTime = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Unrecognized tags are read by wire type and kept, so a round trip does not drop
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildSection();
    }
  }

  static {
    // Runs once at class load, recording the given class index with Covode.
    Covode.recordClassIndex(45985);
  }
}
