/*
 * Carries a pair of TaskContainerRef values, the old one under field 1 and the new one under field
 * 2, as an immutable Wire protobuf message. Decoding goes through the adapter, which fills a
 * builder field by field and then builds the message. Encoding reads the message's final fields
 * back out in tag order. Tags the adapter doesn't recognise are stored on the builder as unknown
 * fields and written again after the known fields, so a decode followed by an encode keeps them.
 * Either reference may be null, and a null reference is left off the wire.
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

/**
 * Instances can't be changed after construction. To alter one, call newBuilder(), which copies
 * both references and the unknown bytes into a fresh builder.
 */
public final class UpdateTaskContainerRefRequest extends Message<UpdateTaskContainerRefRequest, UpdateTaskContainerRefRequest.UpdateTaskContainerRefRequestBuilder> {
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46250);
  }

  /**
   * RAW_TYPE_ADAPTER exposes the concrete adapter with its typed encodedSizeOf and encodeMessage
   * methods. ADAPTER is the same instance typed as a plain ProtoAdapter, and it is what the
   * superclass constructor receives.
   */
  public static final UpdateTaskContainerRefRequestAdapter RAW_TYPE_ADAPTER = new UpdateTaskContainerRefRequestAdapter();

  public static final ProtoAdapter<UpdateTaskContainerRefRequest> ADAPTER = RAW_TYPE_ADAPTER;

  public final TaskContainerRef old_task_container_ref;

  public final TaskContainerRef new_task_container_ref;

  @java.lang.Override
  public UpdateTaskContainerRefRequestBuilder newBuilder() {
    UpdateTaskContainerRefRequestBuilder builder = new UpdateTaskContainerRefRequestBuilder();
    builder.oldTaskContainerRef = old_task_container_ref;
    builder.newTaskContainerRef = new_task_container_ref;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    // Prints only the class name and the hash code in hex, so neither reference's contents show up
    // in the string.
    return getClass().getName() + "@" + java.lang.Integer.toHexString(hashCode());
  }

  public UpdateTaskContainerRefRequest(TaskContainerRef oldTaskContainerRef,
      TaskContainerRef newTaskContainerRef) {
    // Uses an empty unknown-field buffer, so a message built this way carries only the two
    // references.
    this(oldTaskContainerRef, newTaskContainerRef, ByteString.EMPTY);
  }

  public UpdateTaskContainerRefRequest(TaskContainerRef old_task_container_ref,
      TaskContainerRef new_task_container_ref, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_task_container_ref = old_task_container_ref;
    this.new_task_container_ref = new_task_container_ref;
  }

  private static final class UpdateTaskContainerRefRequestAdapter extends ProtoAdapter implements MessageAdapterContract<UpdateTaskContainerRefRequest> {
    static {
      Covode.recordClassIndex(46252);
    }

    UpdateTaskContainerRefRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTaskContainerRefRequest.class);
    }

    public UpdateTaskContainerRefRequest decodeMessage(ProtoReader reader) throws
        IOException {
      UpdateTaskContainerRefRequestBuilder builder = new UpdateTaskContainerRefRequestBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, the
      // later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.oldTaskContainerRef = TaskContainerRef.ADAPTER.decode(reader); break;
          case 2: builder.newTaskContainerRef = TaskContainerRef.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept on the
            // builder, so fields this class doesn't define survive decoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the nested read that beginMessage opened, using its token, before the
      // builder is turned into the message.
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @java.lang.Override
    public Object decode(
        ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @java.lang.Override
    public int encodedSize(Object t) {
      return encodedSizeOf((UpdateTaskContainerRefRequest) t);
    }

    public int encodedSizeOf(UpdateTaskContainerRefRequest value) {
      // Each present reference costs a one-byte tag, a length varint and its body. A 10-byte old
      // reference and a 300-byte new one give (1+1+10)+(1+2+300)=315 bytes, plus the unknown
      // bytes.
      return (value.old_task_container_ref != null ? TaskContainerRef.ADAPTER.encodedSizeWithTag(1, value.old_task_container_ref) : 0)
          + (value.new_task_container_ref != null ? TaskContainerRef.ADAPTER.encodedSizeWithTag(2, value.new_task_container_ref) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer,
        UpdateTaskContainerRefRequest t) throws IOException {
      // A null reference is skipped here, which matches the zero size counted for it in
      // encodedSizeOf. The two methods must stay in step or length prefixes will be wrong.
      if (t.old_task_container_ref != null) {
        TaskContainerRef.ADAPTER.encodeWithTag(writer, 1, t.old_task_container_ref);
      }
      if (t.new_task_container_ref != null) {
        TaskContainerRef.ADAPTER.encodeWithTag(writer, 2, t.new_task_container_ref);
      }
      // Unknown fields are written last, so re-encoded bytes may place them differently than the
      // input did.
      writer.writeBytes(t.unknownFields());
    }

    @java.lang.Override
    public void encode(ProtoWriter writer, Object t) throws IOException {
      encodeMessage(writer, (UpdateTaskContainerRefRequest) t);
    }
  }

  /**
   * The fields are public and mutable: decodeMessage writes them directly, and the setters return
   * this so calls can be chained.
   */
  public static final class UpdateTaskContainerRefRequestBuilder extends Message.Builder<UpdateTaskContainerRefRequest, UpdateTaskContainerRefRequestBuilder> {
    public TaskContainerRef oldTaskContainerRef;

    public TaskContainerRef newTaskContainerRef;

    static {
      Covode.recordClassIndex(46251);
    }

    public UpdateTaskContainerRefRequestBuilder() {
    }

    public UpdateTaskContainerRefRequest buildRequest() {
      // Attaches the unknown fields gathered through addUnknownField and addUnknownFields, so they
      // pass into the built request. build() returns the same result.
      return new UpdateTaskContainerRefRequest(oldTaskContainerRef, newTaskContainerRef, super.buildUnknownFields());
    }

    @java.lang.Override
    public UpdateTaskContainerRefRequest build() {
      return buildRequest();
    }

    public UpdateTaskContainerRefRequestBuilder setOldTaskContainerRef(TaskContainerRef oldTaskContainerRef) {
      this.oldTaskContainerRef = oldTaskContainerRef;
      return this;
    }

    public UpdateTaskContainerRefRequestBuilder setNewTaskContainerRef(TaskContainerRef newTaskContainerRef) {
      this.newTaskContainerRef = newTaskContainerRef;
      return this;
    }
  }
}
