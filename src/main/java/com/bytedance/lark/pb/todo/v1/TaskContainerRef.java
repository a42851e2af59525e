/*
 * Carries one reference between a task and a container as a protobuf message: three string ids, a
 * string rank, and two int64 values. The fields use tags 1 to 4, 100 and 101. The nested Builder
 * collects the values, and the Adapter writes them to and reads them from the wire. Any tag the
 * Adapter does not know is kept as raw unknown-field bytes. Those bytes are written back on
 * encode, so a decode-then-encode round trip keeps fields this class does not model.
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

public final class TaskContainerRef extends Message<TaskContainerRef, TaskContainerRef.Builder> {
  /**
   * Shared codec used by encode, decode and size calls; the superclass constructor also receives
   * it, so each instance knows how to serialize itself.
   */
  public static final ProtoAdapter<TaskContainerRef> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_VERSION = 0L;

  public static final Long DEFAULT_DELETE_MILLI_TIME = 0L;

  public final String container_guid;

  public final String task_guid;

  public final String section_guid;

  public final String rank;

  public final Long version;

  public final Long delete_milli_time;

  /**
   * Convenience form that records no unknown fields, for instances built in code rather than
   * decoded.
   */
  public TaskContainerRef(String container_guid, String task_guid, String section_guid, String rank,
      Long version, Long delete_milli_time) {
    this(container_guid, task_guid, section_guid, rank, version, delete_milli_time, ByteString.EMPTY);
  }

  public TaskContainerRef(String container_guid, String task_guid, String section_guid, String rank,
      Long version, Long delete_milli_time, ByteString unknownFields) {
    // Hands the adapter and the raw unknown-field bytes to the superclass; the six fields stay as
    // given, nulls included, and a null field is simply left out on encode.
    super(ADAPTER, unknownFields);
    this.container_guid = container_guid;
    this.task_guid = task_guid;
    this.section_guid = section_guid;
    this.rank = rank;
    this.version = version;
    this.delete_milli_time = delete_milli_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the returned builder unchanged yields
    // a message with the same content.
    Builder builder = new Builder();
    builder.containerGuid = container_guid;
    builder.taskGuid = task_guid;
    builder.sectionGuid = section_guid;
    builder.rank = rank;
    builder.version = version;
    builder.deleteMilliTime = delete_milli_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hex of hashCode(), not field values, so logs show no ids
    // or rank.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Setters return this for chaining; there is no setter for version, so set it through the public
   * field.
   */
  public static final class Builder extends Message.Builder<TaskContainerRef, Builder> {
    public String containerGuid;

    public String taskGuid;

    public String sectionGuid;

    public String rank;

    public Long version;

    public Long deleteMilliTime;

    public Builder() {
    }

    public Builder setContainerGuid(String containerGuid) {
      this.containerGuid = containerGuid;
      return this;
    }

    public Builder setTaskGuid(String taskGuid) {
      this.taskGuid = taskGuid;
      return this;
    }

    public Builder setSectionGuid(String sectionGuid) {
      this.sectionGuid = sectionGuid;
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
     * Build the {@link TaskContainerRef}.
     */
    public TaskContainerRef buildRef() {
      // Passes the unknown fields gathered by addUnknownField or addUnknownFields, so decoded
      // extras survive into the built message.
      return new TaskContainerRef(containerGuid, taskGuid, sectionGuid, rank, version, deleteMilliTime, super.buildUnknownFields());
    }

    @Override
    public TaskContainerRef build() {
      return buildRef();
    }
  }

  /**
   * LENGTH_DELIMITED is the wire type used when this message is embedded in another, as
   * TaskContainerRefs does.
   */
  private static final class Adapter extends ProtoAdapter<TaskContainerRef> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainerRef.class);
    }

    @Override
    public int encodedSize(TaskContainerRef value) {
      // Adds the tagged size of each non-null field plus the unknown bytes; for example
      // container_guid "ab" costs 1 key byte + 1 length byte + 2 bytes = 4, while tags 100 and 101
      // need a two-byte key because 100 << 3 = 800 exceeds 127.
      return (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.container_guid) : 0)
        + (value.task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_guid) : 0)
        + (value.section_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.section_guid) : 0)
        + (value.rank != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.rank) : 0)
        + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(100, value.version) : 0)
        + (value.delete_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(101, value.delete_milli_time) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainerRef value) throws IOException {
      // Writes only non-null fields in tag order, then appends the unknown bytes unchanged; the
      // total must match encodedSize, since both apply the same null checks.
      if (value.container_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.container_guid);
      }
      if (value.task_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_guid);
      }
      if (value.section_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.section_guid);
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
    public TaskContainerRef decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Decoded messages start from "" and 0 for every field, so an absent field reads back as
      // empty, while a builder-made message keeps null for fields never set.
      builder.containerGuid = "";
      builder.taskGuid = "";
      builder.sectionGuid = "";
      builder.rank = "";
      // Both fields take the same boxed 0L; Long is immutable, so sharing it is harmless.
      builder.version = builder.deleteMilliTime = 0L;
      // The token marks where this message's bytes end; it must be handed back to endMessage after
      // the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag that appears twice simply overwrites,
      // so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.containerGuid = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.taskGuid = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.sectionGuid = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.rank = ProtoAdapter.STRING.decode(reader); break;
          case 100: builder.version = ProtoAdapter.INT64.decode(reader); break;
          case 101: builder.deleteMilliTime = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Reads the unrecognized value by its wire type and stores it as an unknown field
            // instead of failing.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRef();
    }
  }

  static {
    // Runs once when the class is loaded and registers the given class index with Covode.
    Covode.recordClassIndex(45979);
  }
}
