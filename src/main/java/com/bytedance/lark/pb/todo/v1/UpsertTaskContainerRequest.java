/*
 * Carries an insert-or-update request for a task container as an immutable Wire protobuf message
 * with three fields: the container before the change (field 1), the container after it (field 2)
 * and a list of section refs (field 3). Callers fill an UpsertTaskContainerRequestBuilder and call
 * build, which makes an unmodifiable copy of the list. The nested adapter turns messages into
 * bytes and back through the same builder. Its size and write logic walk the fields in tag order
 * and must stay in step, and unknown tags survive a decode followed by a re-encode.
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

public final class UpsertTaskContainerRequest extends Message<UpsertTaskContainerRequest, UpsertTaskContainerRequest.UpsertTaskContainerRequestBuilder> {
  public static final UpsertTaskContainerRequestAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<UpsertTaskContainerRequest> ADAPTER;

  public final TaskContainer old_container;

  public final TaskContainer new_container;

  /**
   * Unmodifiable and never null after construction, because the constructor copies it. An empty
   * list writes no bytes at all.
   */
  public final List<TaskContainerSectionRef> container_section_refs;

  private static final long serialVersionUID = 0L;


  @java.lang.Override
  public UpsertTaskContainerRequestBuilder newBuilder() {
    UpsertTaskContainerRequestBuilder builder = new UpsertTaskContainerRequestBuilder();
    builder.oldContainer = this.old_container;
    builder.newContainer = this.new_container;
    // Gives the builder a mutable copy, so adding refs to the builder leaves this message's list
    // untouched.
    builder.containerSectionRefs = Internal.copyOf("container_section_refs", this.container_section_refs);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  public UpsertTaskContainerRequest(TaskContainer old_container, TaskContainer new_container, List<TaskContainerSectionRef> container_section_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_container = old_container;
    this.new_container = new_container;
    // immutableCopyOf rejects a null list, so callers must pass an empty list rather than null.
    this.container_section_refs = Internal.immutableCopyOf("container_section_refs", container_section_refs);
  }

  static {
    Covode.recordClassIndex(46273);
    RAW_TYPE_ADAPTER = new UpsertTaskContainerRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public UpsertTaskContainerRequest(TaskContainer old_container, TaskContainer new_container, List<TaskContainerSectionRef> container_section_refs) {
    this(old_container, new_container, container_section_refs, ByteString.EMPTY);
  }

  private static final class UpsertTaskContainerRequestAdapter extends ProtoAdapter implements MessageAdapterContract<UpsertTaskContainerRequest> {
    static {
      Covode.recordClassIndex(46275);
    }

    UpsertTaskContainerRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerRequest.class);
    }

    public int computeSize(UpsertTaskContainerRequest value) {
      // Each container adds a tag byte, a length varint and its body, but only when it is
      // non-null. The repeated field adds one tag-length-body group per element: two refs of 4
      // bytes each give 2 × (1 + 1 + 4) = 12 bytes, and an empty list gives 0. The total must
      // equal what writeMessage emits.
      return (value.old_container != null ? TaskContainer.ADAPTER.encodedSizeWithTag(1, value.old_container) : 0) + (value.new_container != null ? TaskContainer.ADAPTER.encodedSizeWithTag(2, value.new_container) : 0) + TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(3, value.container_section_refs) + value.unknownFields().size();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public int encodedSize(Object o) {
      return this.computeSize((UpsertTaskContainerRequest) o);
    }

    public UpsertTaskContainerRequest readMessage(ProtoReader reader) throws IOException {
      UpsertTaskContainerRequestBuilder builder = new UpsertTaskContainerRequestBuilder();
      long token = reader.beginMessage();
      int key;

      // Fields may arrive in any order. Each tag 3 appends one ref, so the list keeps wire order
      // and keeps duplicates. A repeated tag 1 or 2 replaces the container read earlier.
      while((key = reader.nextTag()) != -1) {
        switch(key) {
          case 1:
            builder.oldContainer = TaskContainer.ADAPTER.decode(reader);
            break;
          case 2:
            builder.newContainer = TaskContainer.ADAPTER.decode(reader);
            break;
          case 3:
            builder.containerSectionRefs.add(TaskContainerSectionRef.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are decoded with their wire type's raw adapter and kept for
            // re-encoding.
            builder.addUnknownField(key, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }

      reader.endMessage(token);
      return builder.buildUpsertTaskContainerRequest();
    }


    @Override
    public void encode(ProtoWriter writer, Object o) throws IOException {
      this.writeMessage(writer, (UpsertTaskContainerRequest) o);
    }

    public void writeMessage(ProtoWriter writer, UpsertTaskContainerRequest value) throws IOException {
      if (value.old_container != null) {
        TaskContainer.ADAPTER.encodeWithTag(writer, 1, value.old_container);
      }

      if (value.new_container != null) {
        TaskContainer.ADAPTER.encodeWithTag(writer, 2, value.new_container);
      }

      // Writes one tag-3 record per element in list order, which is the order readMessage appends
      // them back in.
      TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.container_section_refs);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class UpsertTaskContainerRequestBuilder extends Message.Builder<UpsertTaskContainerRequest, UpsertTaskContainerRequestBuilder> {
    public TaskContainer oldContainer;

    public TaskContainer newContainer;

    /**
     * build copies whatever list is here, so editing this list afterwards does not change messages
     * already built.
     */
    public List<TaskContainerSectionRef> containerSectionRefs;

    static {
      Covode.recordClassIndex(46274);
    }


    public UpsertTaskContainerRequestBuilder() {
      // Starting with an empty mutable list lets readMessage and callers add refs without checking
      // for null first.
      this.containerSectionRefs = Internal.newMutableList();
    }


    public UpsertTaskContainerRequestBuilder setOldContainer(TaskContainer old_container) {
      this.oldContainer = old_container;
      return this;
    }

    public UpsertTaskContainerRequestBuilder setNewContainer(TaskContainer new_container) {
      this.newContainer = new_container;
      return this;
    }

    public UpsertTaskContainerRequestBuilder setContainerSectionRefs(List<TaskContainerSectionRef> container_section_refs) {
      // Throws if the list or any of its elements is null, so a bad entry fails here rather than
      // later at build or encode time.
      Internal.checkElementsNotNull(container_section_refs);
      // Stores the caller's list object as is; the unmodifiable copy is made only when build runs.
      this.containerSectionRefs = container_section_refs;
      return this;
    }

    public UpsertTaskContainerRequest buildUpsertTaskContainerRequest() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are turned into bytes
      // here and passed to the constructor.
      return new UpsertTaskContainerRequest(oldContainer, newContainer, containerSectionRefs, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerRequest build() {
      return this.buildUpsertTaskContainerRequest();
    }
  }
}
