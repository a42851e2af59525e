/*
 * Defines an immutable Wire protobuf message with three repeated message fields (tags 1, 2 and 6),
 * three singular message fields and one Boolean. Its adapter decodes by appending each repeated
 * element to the builder's list and assigning the singular fields, and it keeps unrecognised tags
 * as unknown bytes. It encodes the fields in tag order followed by those bytes, and encodedSize
 * mirrors encode. The builder starts with empty mutable lists, and build() hands them to the
 * constructor, which keeps immutable copies, so reusing the builder does not change a built
 * message.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetTaskContainerGroupInfoResponse extends Message<GetTaskContainerGroupInfoResponse, GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder> {
  public static final GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<GetTaskContainerGroupInfoResponse> ADAPTER;

  public static final Boolean DEFAULT_IS_ALL_TASK;

  private static final long serialVersionUID = 0L;

  /**
   * Decoded messages hold an empty list, not null, when tag 1 never appears, because the builder
   * starts with an empty list.
   */
  public final List<GroupData> group_data_list;

  public final List<TaskContainerInfo> positioned_tasks;

  public final TaskSection default_section;

  public final ContainerMetaData container_meta_data;

  /**
   * Decode starts this at false, so it is null only on messages built directly.
   */
  public final Boolean is_all_task;

  public final List<TaskDependentRef> dependent_refs;

  public final TaskCriticalPath critical_path;

  public GetTaskContainerGroupInfoResponse(List<GroupData> groupDataList,
      List<TaskContainerInfo> positionedTasks, TaskSection defaultSection,
      ContainerMetaData containerMetaData, Boolean isAllTask, List<TaskDependentRef> dependentRefs,
      TaskCriticalPath criticalPath) {
    // Passes ByteString.EMPTY, so no unknown fields are attached.
    this(groupDataList, positionedTasks, defaultSection, containerMetaData, isAllTask, dependentRefs, criticalPath, ByteString.EMPTY);
  }

  public GetTaskContainerGroupInfoResponse(List<GroupData> group_data_list,
      List<TaskContainerInfo> positioned_tasks, TaskSection default_section,
      ContainerMetaData container_meta_data, Boolean is_all_task,
      List<TaskDependentRef> dependent_refs, TaskCriticalPath critical_path,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is copied through Internal.immutableCopyOf under its field name, so the message
    // cannot be changed through these lists.
    this.group_data_list = Internal.immutableCopyOf("group_data_list", group_data_list);
    this.positioned_tasks = Internal.immutableCopyOf("positioned_tasks", positioned_tasks);
    this.default_section = default_section;
    this.container_meta_data = container_meta_data;
    this.is_all_task = is_all_task;
    this.dependent_refs = Internal.immutableCopyOf("dependent_refs", dependent_refs);
    this.critical_path = critical_path;
  }

  @Override
  public GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder newBuilder() {
    GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder builder = new GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder();
    // Internal.copyOf gives the builder its own mutable lists, so adding to them does not touch
    // this message's lists.
    builder.groupDataList = Internal.copyOf("group_data_list", this.group_data_list);
    builder.positionedTasks = Internal.copyOf("positioned_tasks", this.positioned_tasks);
    builder.defaultSection = this.default_section;
    builder.containerMetaData = this.container_meta_data;
    builder.isAllTask = this.is_all_task;
    builder.dependentRefs = Internal.copyOf("dependent_refs", this.dependent_refs);
    builder.criticalPath = this.critical_path;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, not the lists or other fields.
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  static {
    Covode.recordClassIndex(45646);
    RAW_TYPE_ADAPTER = new GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_IS_ALL_TASK = false;
  }

  private static final class GetTaskContainerGroupInfoResponseAdapter extends ProtoAdapter<GetTaskContainerGroupInfoResponse> implements MessageAdapterContract<GetTaskContainerGroupInfoResponse> {
    static {
      Covode.recordClassIndex(45648);
    }

    GetTaskContainerGroupInfoResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTaskContainerGroupInfoResponse.class);
    }

    @Override
    public GetTaskContainerGroupInfoResponse decode(ProtoReader reader) throws IOException {
      GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder builder = new GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder();
      // Only isAllTask gets a starting value. The singular message fields stay null when absent,
      // and the lists are already empty from the builder constructor.
      builder.isAllTask = false;

      long token = reader.beginMessage();

      while(true) {
        int tag = reader.nextTag();
        if (tag == -1) {
          reader.endMessage(token);
          return builder.build();
        }

        switch(tag) {
        case 1:
          // Each tag-1 record adds one element in stream order. For example, three tag-1 records
          // produce a list of three GroupData.
          builder.groupDataList.add(GroupData.ADAPTER.decode(reader));
          break;
        case 2:
          builder.positionedTasks.add(TaskContainerInfo.ADAPTER.decode(reader));
          break;
        case 3:
          // Singular fields are assigned, so a repeated tag 3 or 4 keeps only the last value read.
          builder.defaultSection = TaskSection.ADAPTER.decode(reader);
          break;
        case 4:
          builder.containerMetaData = ContainerMetaData.ADAPTER.decode(reader);
          break;
        case 5:
          builder.isAllTask = ProtoAdapter.BOOL.decode(reader);
          break;
        case 6:
          builder.dependentRefs.add(TaskDependentRef.ADAPTER.decode(reader));
          break;
        case 7:
          builder.criticalPath = TaskCriticalPath.ADAPTER.decode(reader);
          break;
        default:
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          // Unknown tags are kept raw so that encode can write them back after the known fields.
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
    }

    @Override
    public int encodedSize(GetTaskContainerGroupInfoResponse value) {
      // For each element, asRepeated counts one key, one length prefix and the body, and an empty
      // list adds 0. For example, two GroupData of 10 bytes each give 2 × (1 + 1 + 10) = 24 bytes.
      // This total must stay in step with encode.
      return GroupData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_data_list) + TaskContainerInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.positioned_tasks) + (value.default_section != null ? TaskSection.ADAPTER.encodedSizeWithTag(3, value.default_section) : 0) + (value.container_meta_data != null ? ContainerMetaData.ADAPTER.encodedSizeWithTag(4, value.container_meta_data) : 0) + (value.is_all_task != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_all_task) : 0) + TaskDependentRef.ADAPTER.asRepeated().encodedSizeWithTag(6, value.dependent_refs) + (value.critical_path != null ? TaskCriticalPath.ADAPTER.encodedSizeWithTag(7, value.critical_path) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTaskContainerGroupInfoResponse value) throws IOException {
      // Each list element is written as its own tag-1 record, and an empty list writes nothing.
      GroupData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_data_list);
      TaskContainerInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.positioned_tasks);
      if (value.default_section != null) {
        TaskSection.ADAPTER.encodeWithTag(writer, 3, value.default_section);
      }

      if (value.container_meta_data != null) {
        ContainerMetaData.ADAPTER.encodeWithTag(writer, 4, value.container_meta_data);
      }

      if (value.is_all_task != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_all_task);
      }

      TaskDependentRef.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.dependent_refs);
      if (value.critical_path != null) {
        TaskCriticalPath.ADAPTER.encodeWithTag(writer, 7, value.critical_path);
      }

      // The unknown bytes are appended after tag 7, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class GetTaskContainerGroupInfoResponseBuilder extends com.squareup.wire.Message.Builder<GetTaskContainerGroupInfoResponse, GetTaskContainerGroupInfoResponse.GetTaskContainerGroupInfoResponseBuilder> {
    public List<GroupData> groupDataList;

    public List<TaskContainerInfo> positionedTasks;

    public TaskSection defaultSection;

    public ContainerMetaData containerMetaData;

    public Boolean isAllTask;

    public List<TaskDependentRef> dependentRefs;

    public TaskCriticalPath criticalPath;

    static {
      Covode.recordClassIndex(45647);
    }

    public GetTaskContainerGroupInfoResponseBuilder() {
      // The lists start empty so that decode can add to them directly without null checks.
      this.groupDataList = Internal.newMutableList();
      this.positionedTasks = Internal.newMutableList();
      this.dependentRefs = Internal.newMutableList();
    }

    @Override
    public GetTaskContainerGroupInfoResponse build() {
      // Passes the builder's lists to the constructor, which keeps its own immutable copies, and
      // attaches the unknown bytes gathered so far.
      return new GetTaskContainerGroupInfoResponse(this.groupDataList, this.positionedTasks, this.defaultSection, this.containerMetaData, this.isAllTask, this.dependentRefs, this.criticalPath, super.buildUnknownFields());
    }
  }
}
