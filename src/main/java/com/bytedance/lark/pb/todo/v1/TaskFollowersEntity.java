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

public final class TaskFollowersEntity extends Message<TaskFollowersEntity, TaskFollowersEntity.Builder> {
  static {
    Covode.recordClassIndex(46032);
  }

  public static final ProtoAdapter<TaskFollowersEntity> ADAPTER = new ProtoAdapter_TaskFollowersEntity();

  private static final long serialVersionUID = 0L;

  /**
   * Read-only list that keeps the order of the list passed to the constructor.
   */
  public final List<TodoUser> followers;

  public TaskFollowersEntity(List<TodoUser> followers) {
    this(followers, ByteString.EMPTY);
  }

  public TaskFollowersEntity(List<TodoUser> followers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.followers = Internal.immutableCopyOf("followers", followers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.followers = Internal.copyOf("followers", followers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskFollowersEntity, Builder> {
    static {
      Covode.recordClassIndex(46033);
    }

    public List<TodoUser> followers;

    public Builder() {
      // Starts non-null and empty, so decode can call add without a check, and building an
      // untouched builder gives an empty follower list.
      followers = Internal.newMutableList();
    }

    @Override
    public TaskFollowersEntity build() {
      return new TaskFollowersEntity(followers, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskFollowersEntity extends ProtoAdapter<TaskFollowersEntity> {
    static {
      Covode.recordClassIndex(46034);
    }

    ProtoAdapter_TaskFollowersEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskFollowersEntity.class);
    }

    @Override
    public int encodedSize(TaskFollowersEntity value) {
      // The repeated adapter sizes one tagged entry per user: an empty list adds 0 bytes, and
      // three users add three keys, three length prefixes and the three user bodies.
      return TodoUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.followers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskFollowersEntity value) throws IOException {
      TodoUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.followers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskFollowersEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one user, so order on the wire becomes list order, even if
          // the entries are interleaved with other tags.
          case 1: builder.followers.add(TodoUser.ADAPTER.decode(reader)); break;
          // Other tags are stored raw and re-emitted after the followers on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
