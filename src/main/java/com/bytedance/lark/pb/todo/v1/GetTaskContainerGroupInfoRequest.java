/*
 * Defines an immutable Wire protobuf message with ten fields: three strings, two Integers, one
 * Boolean and four nested messages. Callers fill the builder's public fields or setters and call
 * build(), which passes every field and any kept unknown bytes to the full constructor. The nested
 * adapter reads bytes into a builder in decode, writes the fields back in tag order in encode, and
 * computes the same byte count in encodedSize. Both encode and encodedSize skip any field that is
 * null. The static block sets ADAPTER and the DEFAULT_* constants when the class loads, before any
 * instance can be built.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetTaskContainerGroupInfoRequest extends Message<GetTaskContainerGroupInfoRequest, GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder> {
  public static final GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestAdapter RAW_TYPE_ADAPTER;

  /**
   * Holds the same instance as RAW_TYPE_ADAPTER under the general ProtoAdapter type. Both
   * constructors pass it to Message, which works because the static block assigns it before any
   * instance exists.
   */
  public static final ProtoAdapter<GetTaskContainerGroupInfoRequest> ADAPTER;

  /**
   * These constants match the starting values decode gives pre_count, next_count and
   * enable_all_task (0, 0 and false).
   */
  public static final Integer DEFAULT_PRE_COUNT;

  public static final Integer DEFAULT_NEXT_COUNT;

  public static final Boolean DEFAULT_ENABLE_ALL_TASK;

  private static final long serialVersionUID = 0L;

  /**
   * This field, like timezone, positioned_task_guid, pre_count, next_count and enable_all_task, is
   * null only on messages built directly. decode starts each of them at "", 0 or false, so a
   * decoded message never holds null in them. The four message-typed fields stay null whenever
   * their tag is absent from the input.
   */
  public final String container_guid;

  public final TaskViewGroups view_groups;

  public final TaskViewSorts view_sorts;

  public final TaskViewFilters view_filters;

  public final String timezone;

  public final String positioned_task_guid;

  public final Integer pre_count;

  public final Integer next_count;

  public final ContainerMetaDataParams meta_data_params;

  public final Boolean enable_all_task;

  public GetTaskContainerGroupInfoRequest(String containerGuid, TaskViewGroups viewGroups,
      TaskViewSorts viewSorts, TaskViewFilters viewFilters, String timezone,
      String positionedTaskGuid, Integer preCount, Integer nextCount,
      ContainerMetaDataParams metaDataParams, Boolean enableAllTask) {
    // Passes ByteString.EMPTY, so a message made this way carries no unknown fields and encodes
    // only its known tags.
    this(containerGuid, viewGroups, viewSorts, viewFilters, timezone, positionedTaskGuid, preCount, nextCount, metaDataParams, enableAllTask, ByteString.EMPTY);
  }

  public GetTaskContainerGroupInfoRequest(String container_guid, TaskViewGroups view_groups,
      TaskViewSorts view_sorts, TaskViewFilters view_filters, String timezone,
      String positioned_task_guid, Integer pre_count, Integer next_count,
      ContainerMetaDataParams meta_data_params, Boolean enable_all_task, ByteString unknownFields) {
    // Fields are stored exactly as given, with no validation, and nulls are allowed. Null here
    // means "absent" to encode.
    super(ADAPTER, unknownFields);
    this.container_guid = container_guid;
    this.view_groups = view_groups;
    this.view_sorts = view_sorts;
    this.view_filters = view_filters;
    this.timezone = timezone;
    this.positioned_task_guid = positioned_task_guid;
    this.pre_count = pre_count;
    this.next_count = next_count;
    this.meta_data_params = meta_data_params;
    this.enable_all_task = enable_all_task;
  }

  @Override
  public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder newBuilder() {
    // Copies all ten fields plus the unknown bytes, so calling build() on an unchanged builder
    // yields a message that encodes to the same bytes.
    GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder builder = new GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder();
    builder.containerGuid = this.container_guid;
    builder.viewGroups = this.view_groups;
    builder.viewSorts = this.view_sorts;
    builder.viewFilters = this.view_filters;
    builder.timezone = this.timezone;
    builder.positionedTaskGuid = this.positioned_task_guid;
    builder.preCount = this.pre_count;
    builder.nextCount = this.next_count;
    builder.metaDataParams = this.meta_data_params;
    builder.enableAllTask = this.enable_all_task;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash code, never field values, so logging an instance
    // does not expose its contents.
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  static {
    Covode.recordClassIndex(45643);
    // The adapter instance is created first and then aliased as ADAPTER, so both names refer to
    // one object.
    RAW_TYPE_ADAPTER = new GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_PRE_COUNT = 0;
    DEFAULT_NEXT_COUNT = 0;
    DEFAULT_ENABLE_ALL_TASK = false;
  }

  private static final class GetTaskContainerGroupInfoRequestAdapter extends ProtoAdapter<GetTaskContainerGroupInfoRequest> implements MessageAdapterContract<GetTaskContainerGroupInfoRequest> {
    static {
      Covode.recordClassIndex(45645);
    }

    GetTaskContainerGroupInfoRequestAdapter() {
      // LENGTH_DELIMITED makes an outer message write this one as a length-prefixed record. That
      // prefix is the value encodedSize supplies.
      super(FieldEncoding.LENGTH_DELIMITED, GetTaskContainerGroupInfoRequest.class);
    }

    @Override
    public GetTaskContainerGroupInfoRequest decode(ProtoReader reader) throws IOException {
      GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder builder = new GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder();
      // scalar fields start at their proto3 defaults
      builder.containerGuid = "";
      builder.timezone = "";
      builder.positionedTaskGuid = "";
      builder.preCount = 0;
      builder.nextCount = 0;
      builder.enableAllTask = false;

      // The token must be handed back to endMessage. nextTag returns -1 once this message's bytes
      // are used up, and that is the only way out of the loop.
      long token = reader.beginMessage();

      while(true) {
        int tag = reader.nextTag();
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        }

        // Each case assigns its field, so if a tag appears twice the later value replaces the
        // earlier one. This holds for the nested messages too, which are replaced rather than
        // merged.
        switch(tag) {
        case 1:
          builder.containerGuid = ProtoAdapter.STRING.decode(reader);
          break;
        case 2:
          builder.viewGroups = TaskViewGroups.ADAPTER.decode(reader);
          break;
        case 3:
          builder.viewSorts = TaskViewSorts.ADAPTER.decode(reader);
          break;
        case 4:
          builder.viewFilters = TaskViewFilters.ADAPTER.decode(reader);
          break;
        case 5:
          builder.timezone = ProtoAdapter.STRING.decode(reader);
          break;
        case 6:
          builder.positionedTaskGuid = ProtoAdapter.STRING.decode(reader);
          break;
        case 7:
          builder.preCount = ProtoAdapter.INT32.decode(reader);
          break;
        case 8:
          builder.nextCount = ProtoAdapter.INT32.decode(reader);
          break;
        case 9:
          builder.metaDataParams = ContainerMetaDataParams.ADAPTER.decode(reader);
          break;
        case 10:
          builder.enableAllTask = ProtoAdapter.BOOL.decode(reader);
          break;
        default:
          // Unrecognised tags are read raw according to their wire encoding and kept in the
          // builder. encode then writes them back at the end and encodedSize counts them, so they
          // survive a decode–encode round trip.
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }

    @Override
    public int encodedSize(GetTaskContainerGroupInfoRequest value) {
      // This sum must match encode field by field, or a length prefix written by an outer message
      // would be wrong. For example, container_guid "abc" costs 5 bytes: key 0x0A (1<<3|2), one
      // length byte and three data bytes. pre_count 5 costs 2 bytes: key 56 and one varint byte.
      return (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.container_guid) : 0) + (value.view_groups != null ? TaskViewGroups.ADAPTER.encodedSizeWithTag(2, value.view_groups) : 0) + (value.view_sorts != null ? TaskViewSorts.ADAPTER.encodedSizeWithTag(3, value.view_sorts) : 0) + (value.view_filters != null ? TaskViewFilters.ADAPTER.encodedSizeWithTag(4, value.view_filters) : 0) + (value.timezone != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.timezone) : 0) + (value.positioned_task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.positioned_task_guid) : 0) + (value.pre_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.pre_count) : 0) + (value.next_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.next_count) : 0) + (value.meta_data_params != null ? ContainerMetaDataParams.ADAPTER.encodedSizeWithTag(9, value.meta_data_params) : 0) + (value.enable_all_task != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.enable_all_task) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTaskContainerGroupInfoRequest value) throws IOException {
      // The only check made here is for null, so a decoded message, whose scalars are never null,
      // writes "" and 0 values explicitly with their tags.
      if (value.container_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.container_guid);
      }

      if (value.view_groups != null) {
        TaskViewGroups.ADAPTER.encodeWithTag(writer, 2, value.view_groups);
      }

      if (value.view_sorts != null) {
        TaskViewSorts.ADAPTER.encodeWithTag(writer, 3, value.view_sorts);
      }

      if (value.view_filters != null) {
        TaskViewFilters.ADAPTER.encodeWithTag(writer, 4, value.view_filters);
      }

      if (value.timezone != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.timezone);
      }

      if (value.positioned_task_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.positioned_task_guid);
      }

      if (value.pre_count != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pre_count);
      }

      if (value.next_count != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.next_count);
      }

      if (value.meta_data_params != null) {
        ContainerMetaDataParams.ADAPTER.encodeWithTag(writer, 9, value.meta_data_params);
      }

      if (value.enable_all_task != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.enable_all_task);
      }

      // The unknown bytes go last, after tags 1 to 10, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }
  }

  /**
   * A mutable holder whose public fields mirror the message fields. Each setter assigns one field
   * and returns this for chaining, and unknown fields collect through addUnknownField(s).
   */
  public static final class GetTaskContainerGroupInfoRequestBuilder extends com.squareup.wire.Message.Builder<GetTaskContainerGroupInfoRequest, GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder> {
    public String containerGuid;

    public TaskViewGroups viewGroups;

    public TaskViewSorts viewSorts;

    public TaskViewFilters viewFilters;

    public String timezone;

    public String positionedTaskGuid;

    public Integer preCount;

    public Integer nextCount;

    public ContainerMetaDataParams metaDataParams;

    public Boolean enableAllTask;

    static {
      Covode.recordClassIndex(45644);
    }

    public GetTaskContainerGroupInfoRequestBuilder() {
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setContainerGuid(String containerGuid) {
      this.containerGuid = containerGuid;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setViewGroups(TaskViewGroups viewGroups) {
      this.viewGroups = viewGroups;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setViewSorts(TaskViewSorts viewSorts) {
      this.viewSorts = viewSorts;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setViewFilters(TaskViewFilters viewFilters) {
      this.viewFilters = viewFilters;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setTimezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setPositionedTaskGuid(String positionedTaskGuid) {
      this.positionedTaskGuid = positionedTaskGuid;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setPreCount(Integer preCount) {
      this.preCount = preCount;
      return this;
    }

    public GetTaskContainerGroupInfoRequest.GetTaskContainerGroupInfoRequestBuilder setNextCount(Integer nextCount) {
      this.nextCount = nextCount;
      return this;
    }

    @Override
    public GetTaskContainerGroupInfoRequest build() {
      // Performs no checks and passes every field as it stands, including nulls, along with the
      // unknown bytes gathered so far.
      return new GetTaskContainerGroupInfoRequest(this.containerGuid, this.viewGroups, this.viewSorts, this.viewFilters, this.timezone, this.positionedTaskGuid, this.preCount, this.nextCount, this.metaDataParams, this.enableAllTask, super.buildUnknownFields());
    }
  }
}
