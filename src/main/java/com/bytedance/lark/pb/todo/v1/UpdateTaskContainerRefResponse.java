/*
 * Wraps a single TaskContainerRef, under field 1, as an immutable Wire protobuf message. The
 * nested adapter decodes bytes by filling a builder and then building the message, and encodes by
 * writing the reference (when it is present) followed by any unknown fields kept from decoding.
 * The builder has no setters, so callers assign its public field directly.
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
 * Fields are final, so changes go through newBuilder(), which copies the reference and the unknown
 * bytes into a fresh builder.
 */
public final class UpdateTaskContainerRefResponse extends Message<UpdateTaskContainerRefResponse, UpdateTaskContainerRefResponse.UpdateTaskContainerRefResponseBuilder> {
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46253);
  }

  /**
   * Both constants hold the same adapter instance. One is typed for its extra typed methods and
   * the other as a plain ProtoAdapter for the superclass constructor.
   */
  public static final UpdateTaskContainerRefResponseAdapter RAW_TYPE_ADAPTER = new UpdateTaskContainerRefResponseAdapter();

  public static final ProtoAdapter<UpdateTaskContainerRefResponse> ADAPTER = RAW_TYPE_ADAPTER;

  public final TaskContainerRef task_container_ref;

  @java.lang.Override
  public UpdateTaskContainerRefResponseBuilder newBuilder() {
    UpdateTaskContainerRefResponseBuilder builder = new UpdateTaskContainerRefResponseBuilder();
    builder.taskContainerRef = task_container_ref;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    // Shows only the class name and the hash code in hex, not the reference's contents.
    return getClass().getName() + "@" + java.lang.Integer.toHexString(hashCode());
  }

  public UpdateTaskContainerRefResponse(TaskContainerRef taskContainerRef) {
    // Starts with an empty unknown-field buffer.
    this(taskContainerRef, ByteString.EMPTY);
  }

  public UpdateTaskContainerRefResponse(TaskContainerRef task_container_ref,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_container_ref = task_container_ref;
  }

  private static final class UpdateTaskContainerRefResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UpdateTaskContainerRefResponse> {
    static {
      Covode.recordClassIndex(46255);
    }

    UpdateTaskContainerRefResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTaskContainerRefResponse.class);
    }

    public UpdateTaskContainerRefResponse decodeMessage(ProtoReader reader) throws
        IOException {
      UpdateTaskContainerRefResponseBuilder builder = new UpdateTaskContainerRefResponseBuilder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A repeated field 1 overwrites the earlier value, so
      // the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.taskContainerRef = TaskContainerRef.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and stored,
            // so they are written out again on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here so the reader can finish this nested
      // message before the response is built.
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @java.lang.Override
    public Object decode(
        ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @java.lang.Override
    public int encodedSize(Object t) {
      return encodedSizeOf((UpdateTaskContainerRefResponse) t);
    }

    public int encodedSizeOf(UpdateTaskContainerRefResponse value) {
      // A present reference costs a one-byte tag, a length varint and its body. A 20-byte
      // reference gives 1+1+20=22 bytes, plus the unknown bytes. A null reference adds 0.
      return (value.task_container_ref != null ? TaskContainerRef.ADAPTER.encodedSizeWithTag(1, value.task_container_ref) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer,
        UpdateTaskContainerRefResponse t) throws IOException {
      // A null reference is omitted, which keeps this method consistent with encodedSizeOf.
      if (t.task_container_ref != null) {
        TaskContainerRef.ADAPTER.encodeWithTag(writer, 1, t.task_container_ref);
      }
      // Unknown bytes always follow the known field, whatever their position in the input.
      writer.writeBytes(t.unknownFields());
    }

    @java.lang.Override
    public void encode(ProtoWriter writer, Object t) throws IOException {
      encodeMessage(writer, (UpdateTaskContainerRefResponse) t);
    }
  }

  /**
   * decodeMessage assigns taskContainerRef directly, since the builder offers no setter for it.
   */
  public static final class UpdateTaskContainerRefResponseBuilder extends Message.Builder<UpdateTaskContainerRefResponse, UpdateTaskContainerRefResponseBuilder> {
    public TaskContainerRef taskContainerRef;

    static {
      Covode.recordClassIndex(46254);
    }

    public UpdateTaskContainerRefResponseBuilder() {
    }

    public UpdateTaskContainerRefResponse buildResponse() {
      // Passes the collected unknown fields on, so they reach the response. build() delegates to
      // this method.
      return new UpdateTaskContainerRefResponse(taskContainerRef, super.buildUnknownFields());
    }

    @java.lang.Override
    public UpdateTaskContainerRefResponse build() {
      return buildResponse();
    }
  }
}
