/*
 * Carries a list of TaskContainerSection messages as repeated field 1 inside an immutable protobuf
 * message, and reads and writes that message as bytes. Encoding and decoding go through the
 * private Adapter. Decode collects sections into a Builder's mutable list and finishes with
 * build(), whose constructor freezes the list; newBuilder copies it back out for editing. One
 * Adapter instance serves as both RAW_TYPE_ADAPTER and ADAPTER, and the static block creates it
 * before any constructor passes ADAPTER to the superclass.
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

public final class PushContainerSectionsChangedNotification extends Message<PushContainerSectionsChangedNotification, PushContainerSectionsChangedNotification.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<PushContainerSectionsChangedNotification> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<TaskContainerSection> task_container_sections;

  static {
    Covode.recordClassIndex(45815);
    RAW_TYPE_ADAPTER = new Adapter();
    // Both fields point at the same adapter; only the declared type differs.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public PushContainerSectionsChangedNotification(List<TaskContainerSection> task_container_sections) {
    this(task_container_sections, ByteString.EMPTY);
  }

  public PushContainerSectionsChangedNotification(List<TaskContainerSection> task_container_sections, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An unmodifiable copy keeps this message fixed even if the caller or a builder later edits
    // its list.
    this.task_container_sections = Internal.immutableCopyOf("task_container_sections", task_container_sections);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies into a mutable list so the builder can be edited without touching this message.
    builder.taskContainerSections = Internal.copyOf("task_container_sections", task_container_sections);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Output names the class and hash code only, with no section data.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<PushContainerSectionsChangedNotification> implements MessageAdapterContract<PushContainerSectionsChangedNotification> {
    static {
      Covode.recordClassIndex(45817);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushContainerSectionsChangedNotification.class);
    }
    @Override
    public int encodedSize(PushContainerSectionsChangedNotification value) {
      int size = 0;
      // Sums one length-prefixed tag-1 record per section, nothing for an empty list, plus the
      // unknown bytes. Example: sections of 4 and 6 bytes give (1+1+4) + (1+1+6) = 14.
      size += TaskContainerSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_container_sections);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PushContainerSectionsChangedNotification value) throws IOException {
      // Sections are written in list order, then unrecognized fields are appended unchanged.
      TaskContainerSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_container_sections);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushContainerSectionsChangedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one section at the end of the list, preserving wire order.
          case 1: builder.taskContainerSections.add(TaskContainerSection.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read according to their wire type and stored, not skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PushContainerSectionsChangedNotification, Builder> {
    public List<TaskContainerSection> taskContainerSections;

    static {
      Covode.recordClassIndex(45816);
    }

    public Builder() {
      // Starts empty so decode can append at once and an unused builder still builds an empty
      // list.
      taskContainerSections = Internal.newMutableList();
    }

    @Override
    public PushContainerSectionsChangedNotification build() {
      // The constructor takes an unmodifiable copy, so the builder's list may keep changing after
      // build.
      return new PushContainerSectionsChangedNotification(taskContainerSections, super.buildUnknownFields());
    }
  }
}
