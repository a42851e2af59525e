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
import java.util.Map;

import okio.ByteString;

public final class UpdateTaskViewResponse extends Message<UpdateTaskViewResponse, UpdateTaskViewResponse.UpdateTaskViewResponseBuilder> {
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46260);
  }

  public static final UpdateTaskViewResponseAdapter RAW_TYPE_ADAPTER = new UpdateTaskViewResponseAdapter();

  public static final ProtoAdapter<UpdateTaskViewResponse> ADAPTER = RAW_TYPE_ADAPTER;

  public final TaskView view;

  public final Map<Long, TodoUser> related_users;

  @java.lang.Override
  public UpdateTaskViewResponseBuilder newBuilder() {
    UpdateTaskViewResponseBuilder builder = new UpdateTaskViewResponseBuilder();
    builder.view = view;
    // Copies the map rather than sharing it, because the message's own map is immutable while the
    // builder's must accept puts.
    builder.relatedUsers = Internal.copyOf("related_users", related_users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return getClass().getName() + "@" + java.lang.Integer.toHexString(hashCode());
  }

  public UpdateTaskViewResponse(TaskView view, Map<Long, TodoUser> relatedUsers) {
    this(view, relatedUsers, ByteString.EMPTY);
  }

  public UpdateTaskViewResponse(TaskView view, Map<Long, TodoUser> related_users,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.view = view;
    // The map is stored as an immutable copy, so later changes to the caller's or builder's map
    // don't alter this message.
    this.related_users = Internal.immutableCopyOf("related_users", related_users);
  }

  private static final class UpdateTaskViewResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UpdateTaskViewResponse> {
    private final ProtoAdapter<Map<Long, TodoUser>> relatedUsersAdapter;

    static {
      Covode.recordClassIndex(46262);
    }

    UpdateTaskViewResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTaskViewResponse.class);
      this.relatedUsersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, TodoUser.ADAPTER);
    }

    public UpdateTaskViewResponse decodeMessage(ProtoReader reader) throws
        IOException {
      UpdateTaskViewResponseBuilder builder = new UpdateTaskViewResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.view = TaskView.ADAPTER.decode(reader); break;
          // putAll merges rather than replaces, because each entry arrives as a separate field-2
          // record. A repeated key keeps its last value: records {7:A}, {9:B}, {7:C} yield {7:C,
          // 9:B}.
          case 2: builder.relatedUsers.putAll(relatedUsersAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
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
      return encodedSizeOf((UpdateTaskViewResponse) t);
    }

    public int encodedSizeOf(UpdateTaskViewResponse value) {
      // The map term needs no null check. An empty map contributes 0 bytes, and each entry adds
      // its own tag, length prefix and body.
      return (value.view != null ? TaskView.ADAPTER.encodedSizeWithTag(1, value.view) : 0)
          + relatedUsersAdapter.encodedSizeWithTag(2, value.related_users)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer,
        UpdateTaskViewResponse t) throws IOException {
      if (t.view != null) {
        TaskView.ADAPTER.encodeWithTag(writer, 1, t.view);
      }
      // Written unconditionally, so an empty map puts nothing on the wire and decodes back to an
      // empty map.
      relatedUsersAdapter.encodeWithTag(writer, 2, t.related_users);
      writer.writeBytes(t.unknownFields());
    }

    @java.lang.Override
    public void encode(ProtoWriter writer, Object t) throws IOException {
      encodeMessage(writer, (UpdateTaskViewResponse) t);
    }
  }

  public static final class UpdateTaskViewResponseBuilder extends Message.Builder<UpdateTaskViewResponse, UpdateTaskViewResponseBuilder> {
    public TaskView view;

    public Map<Long, TodoUser> relatedUsers;

    static {
      Covode.recordClassIndex(46261);
    }

    public UpdateTaskViewResponseBuilder() {
      // Starting with an empty mutable map lets decodeMessage call putAll directly. It also lets a
      // response built without any field-2 entries still hold a map.
      relatedUsers = Internal.newMutableMap();
    }

    public UpdateTaskViewResponse buildResponse() {
      // Hands the builder's map to the constructor, which copies it, together with the unknown
      // fields collected during decoding.
      return new UpdateTaskViewResponse(view, relatedUsers, super.buildUnknownFields());
    }

    @java.lang.Override
    public UpdateTaskViewResponse build() {
      return buildResponse();
    }
  }
}
