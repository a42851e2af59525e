/*
 * Defines a protobuf message for one task member: a type tag plus at most one of a user, a chat or
 * a doc, held in fields 1, 100, 101 and 102. The builder's setters act as a oneof: each one clears
 * the other two, and the constructor rejects any instance where more than one of them is set. The
 * nested adapter does the wire work. It computes the encoded size, writes the set fields followed
 * by any unknown bytes, and decodes by filling a builder that is then built into an immutable
 * message.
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

import okio.ByteString;

public final class TaskItemMember extends Message<TaskItemMember, TaskItemMember.TaskItemMemberBuilder> {
  static {
    Covode.recordClassIndex(46035);
  }

  public static final ProtoAdapter<TaskItemMember> ADAPTER = new TaskItemMemberAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Matches the value readMember puts in the builder before reading, so a decoded message with no
   * field 1 has this type rather than null.
   */
  public static final TodoItemMemberType DEFAULT_TYPE = TodoItemMemberType.Unknown;

  public final TodoItemMemberType type;

  public final TodoUser user;

  public final TodoChat chat;

  public final TodoDoc doc;

  public TaskItemMember(TodoItemMemberType type, TodoUser user, TodoChat chat, TodoDoc doc) {
    this(type, user, chat, doc, ByteString.EMPTY);
  }

  public TaskItemMember(TodoItemMemberType type, TodoUser user, TodoChat chat, TodoDoc doc,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The type field is outside this check. If a caller sets both user and chat through the
    // builder's public fields, build() ends here with an IllegalArgumentException.
    if (Internal.countNonNull(user, chat, doc) > 1) {
      throw new IllegalArgumentException("at most one of user, chat, doc may be non-null");
    }
    this.type = type;
    this.user = user;
    this.chat = chat;
    this.doc = doc;
  }

  @Override
  public TaskItemMemberBuilder newBuilder() {
    TaskItemMemberBuilder builder = new TaskItemMemberBuilder();
    builder.type = type;
    builder.user = user;
    builder.chat = chat;
    builder.doc = doc;
    // Carrying the unknown fields over means a message rebuilt from this builder still re-encodes
    // the fields this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity-style hash, never field values, so two equal
    // messages can print differently.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class TaskItemMemberBuilder extends Message.Builder<TaskItemMember, TaskItemMemberBuilder> {
    public TodoItemMemberType type;

    public TodoUser user;

    public TodoChat chat;

    public TodoDoc doc;

    static {
      Covode.recordClassIndex(46036);
    }

  public TaskItemMemberBuilder() {
  }

  public TaskItemMember buildMember() {
    return new TaskItemMember(type, user, chat, doc, super.buildUnknownFields());
  }

  @Override
  public TaskItemMember build() {
    return buildMember();
  }

  public TaskItemMemberBuilder setType(TodoItemMemberType type) {
    this.type = type;
    return this;
  }

  /**
   * Because each setter nulls the other two first, a builder filled only through setters always
   * passes the constructor's one-of check; passing null clears the whole group.
   */
  public TaskItemMemberBuilder setUser(TodoUser user) {
      // Oneof field, clear the other fields in this group
      this.chat = null;
      this.doc = null;
    this.user = user;
    return this;
  }

  public TaskItemMemberBuilder setChat(TodoChat chat) {
      // Oneof field, clear the other fields in this group
      this.user = null;
      this.doc = null;
    this.chat = chat;
    return this;
  }

  public TaskItemMemberBuilder setDoc(TodoDoc doc) {
      // Oneof field, clear the other fields in this group
      this.user = null;
      this.chat = null;
    this.doc = doc;
    return this;
  }
  }

  private static final class TaskItemMemberAdapter extends ProtoAdapter {
    static {
      Covode.recordClassIndex(46037);
    }

    TaskItemMemberAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskItemMember.class);
    }

    @Override
    public int encodedSize(Object obj) {
      return computeMemberSize(((TaskItemMember) obj));
    }

    public int computeMemberSize(TaskItemMember obj) {
      // Each term adds the tag key, the value and, for messages, a length prefix. The key for
      // field 1 is 1<<3|0 = 8, which fits in one byte. The key for field 100 is 100<<3|2 = 802,
      // which needs two varint bytes, and the same holds for fields 101 and 102.
      return (obj.type != null ? TodoItemMemberType.ADAPTER.encodedSizeWithTag(1, obj.type) : 0)
          + (obj.user != null? TodoUser.ADAPTER.encodedSizeWithTag(100, obj.user) : 0)
          + (obj.chat != null? TodoChat.ADAPTER.encodedSizeWithTag(101, obj.chat) : 0)
          + (obj.doc != null? TodoDoc.ADAPTER.encodedSizeWithTag(102, obj.doc) : 0)
          + obj.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Object obj) throws IOException {
      writeMember(writer, ((TaskItemMember) obj));
    }

    public void writeMember(ProtoWriter writer, TaskItemMember obj) throws IOException {
      if (obj.type != null) TodoItemMemberType.ADAPTER.encodeWithTag(writer, 1, obj.type);
      if (obj.user != null) TodoUser.ADAPTER.encodeWithTag(writer, 100, obj.user);
      if (obj.chat != null) TodoChat.ADAPTER.encodeWithTag(writer, 101, obj.chat);
      if (obj.doc != null) TodoDoc.ADAPTER.encodeWithTag(writer, 102, obj.doc);
      // Unknown bytes go after the known fields, so a decode and re-encode keeps them but can move
      // them to the end.
      writer.writeBytes(obj.unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return readMember(reader);
    }

    public TaskItemMember readMember(ProtoReader reader) throws IOException {
      TaskItemMemberBuilder obj = new TaskItemMemberBuilder();
      // Preset so that an absent field 1 decodes to Unknown instead of null.
      obj.type = TodoItemMemberType.Unknown;
      long marker = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:{
          try {
              obj.type = TodoItemMemberType.ADAPTER.decode(reader);
          }
          catch (EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as a raw varint unknown field, so
              // it survives re-encoding, while type keeps its earlier value.
              obj.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          }
          case 100:{
            // Using the setters means that if several of fields 100, 101 and 102 arrive, only the
            // last one read is kept and the constructor check cannot fail.
            obj.setUser(TodoUser.ADAPTER.decode(reader));
            break;
          }
          case 101:{
            obj.setChat(TodoChat.ADAPTER.decode(reader));
            break;
          }
          case 102:{
            obj.setDoc(TodoDoc.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so it is
            // skipped correctly and written back out later.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            obj.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(marker);
      return obj.buildMember();
    }
  }
}
