/*
 * Models a protobuf message with four independent lists of field-key strings under tags 1 to 4,
 * plus its Wire adapter and builder. The builder starts with four empty mutable lists, and
 * decoding appends one string per occurrence of a tag. Build then hands the lists to the
 * constructor, which stores unmodifiable copies. newBuilder reverses this with mutable copies, so
 * edits on the builder never alter the original message. Encoding writes each list as one tag per
 * element in list order, followed by the preserved unknown bytes.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TaskViewFieldConfig extends Message<TaskViewFieldConfig, TaskViewFieldConfig.TaskViewFieldConfigBuilder> {
  static {
    Covode.recordClassIndex(46105);
  }

  public static final ProtoAdapter<TaskViewFieldConfig> ADAPTER = new TaskViewFieldConfigAdapter();

  private static final long serialVersionUID = 0L;

  public final List<String> enable_system_field_keys;

  public final List<String> enable_filter_field_keys;

  public final List<String> enable_group_field_keys;

  public final List<String> enable_sort_field_keys;

  public TaskViewFieldConfig(List<String> enable_system_field_keys, List<String> enable_filter_field_keys, List<String> enable_group_field_keys, List<String> enable_sort_field_keys) {
    this(enable_system_field_keys, enable_filter_field_keys, enable_group_field_keys, enable_sort_field_keys, ByteString.EMPTY);
  }

  /**
   * Each list is copied into an unmodifiable list, so later changes to the builder's lists do not
   * reach this message. The string argument names the field in any error the copy raises.
   */
  public TaskViewFieldConfig(List<String> enable_system_field_keys, List<String> enable_filter_field_keys, List<String> enable_group_field_keys, List<String> enable_sort_field_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.enable_system_field_keys = Internal.immutableCopyOf("enable_system_field_keys", enable_system_field_keys);
    this.enable_filter_field_keys = Internal.immutableCopyOf("enable_filter_field_keys", enable_filter_field_keys);
    this.enable_group_field_keys = Internal.immutableCopyOf("enable_group_field_keys", enable_group_field_keys);
    this.enable_sort_field_keys = Internal.immutableCopyOf("enable_sort_field_keys", enable_sort_field_keys);
  }

  @Override
  public TaskViewFieldConfigBuilder newBuilder() {
    TaskViewFieldConfigBuilder builder = new TaskViewFieldConfigBuilder();
    // Mutable copies let the builder's lists be added to or replaced without touching this
    // immutable instance.
    builder.enableSystemFieldKeys = Internal.copyOf("enable_system_field_keys", enable_system_field_keys);
    builder.enableFilterFieldKeys = Internal.copyOf("enable_filter_field_keys", enable_filter_field_keys);
    builder.enableGroupFieldKeys = Internal.copyOf("enable_group_field_keys", enable_group_field_keys);
    builder.enableSortFieldKeys = Internal.copyOf("enable_sort_field_keys", enable_sort_field_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewFieldConfigAdapter extends ProtoAdapter<TaskViewFieldConfig> {
    static {
      Covode.recordClassIndex(46107);
    }

    TaskViewFieldConfigAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewFieldConfig.class);
    }

    @Override
    public int encodedSize(TaskViewFieldConfig value) {
      // Repeated strings are not packed, so each element pays its own tag.
      // enable_system_field_keys of ["a", "bc"] costs (1+1+1) + (1+1+2) = 7 bytes, and an empty
      // list costs nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.enable_system_field_keys)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.enable_filter_field_keys)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.enable_group_field_keys)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.enable_sort_field_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewFieldConfig value) throws IOException {
      // Lists go out in tag order, each keeping its own element order. Decode appends in read
      // order, so a round trip gives back the same lists.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.enable_system_field_keys);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.enable_filter_field_keys);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.enable_group_field_keys);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.enable_sort_field_keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewFieldConfig decode(ProtoReader reader) throws IOException {
      TaskViewFieldConfigBuilder builder = new TaskViewFieldConfigBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence appends, so duplicates are kept, and tags interleaved in any order
          // still land in their own list in arrival order. This relies on the non-null lists the
          // builder constructor creates.
          case 1: builder.enableSystemFieldKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.enableFilterFieldKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.enableGroupFieldKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.enableSortFieldKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewFieldConfig();
    }
  }

  public static final class TaskViewFieldConfigBuilder extends Message.Builder<TaskViewFieldConfig, TaskViewFieldConfigBuilder> {
    static {
      Covode.recordClassIndex(46106);
    }

    public List<String> enableSystemFieldKeys;

    public List<String> enableFilterFieldKeys;

    public List<String> enableGroupFieldKeys;

    public List<String> enableSortFieldKeys;

    public TaskViewFieldConfigBuilder() {
      // The adapter's decode calls add on these lists directly, so they must exist before decoding
      // starts.
      enableSystemFieldKeys = Internal.newMutableList();
      enableFilterFieldKeys = Internal.newMutableList();
      enableGroupFieldKeys = Internal.newMutableList();
      enableSortFieldKeys = Internal.newMutableList();
    }

    @Override
    public TaskViewFieldConfig build() {
      return buildTaskViewFieldConfig();
    }

    /**
     * Passes the builder's lists as they stand. The constructor makes its own copies, so later
     * edits to the builder do not change the built message.
     */
    public TaskViewFieldConfig buildTaskViewFieldConfig() {
      return new TaskViewFieldConfig(enableSystemFieldKeys,
          enableFilterFieldKeys,
          enableGroupFieldKeys,
          enableSortFieldKeys, super.buildUnknownFields());
    }
  }
}
