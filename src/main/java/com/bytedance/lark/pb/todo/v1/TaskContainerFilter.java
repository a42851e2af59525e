/*
 * Defines Wire messages for a filter on task containers: an outer filter and two nested filters,
 * TabFilter and StatusFilter, none of which declares fields, plus the enums
 * TaskContainerTabCategory and TaskContainerArchiveCategory. Each message's adapter stores every
 * tag it decodes as unknown-field bytes and writes those bytes back. The enums map wire integers
 * to constants through getValue and fromValue, and each gets its ADAPTER from
 * ProtoAdapter.newEnumAdapter.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * Which task lists a list of task lists shows.
 */
public final class TaskContainerFilter extends Message<TaskContainerFilter, TaskContainerFilter.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructors pass this adapter to Message, and callers use it to encode or decode the
   * outer filter.
   */
  public static final ProtoAdapter<TaskContainerFilter> ADAPTER = new Adapter();

  public TaskContainerFilter() {
    this(ByteString.EMPTY);
  }

  public TaskContainerFilter(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the unknown fields, the only content, so build() on an untouched builder gives an
    // equal filter.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskContainerFilter)) return false;
    TaskContainerFilter o = (TaskContainerFilter) other;
    // Equality rests only on the unknown-field bytes.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the cache as empty, so a computed hash of 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TaskContainerFilter, Builder> {
    public Builder() {
    }

    @Override
    public TaskContainerFilter build() {
      return new TaskContainerFilter(super.buildUnknownFields());
    }
  }

  /**
   * The tab that the task lists are shown under.
   */
  public static final class TabFilter extends Message<TabFilter, TabFilter.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TabFilter> ADAPTER = new Adapter();

    public TabFilter() {
      this(ByteString.EMPTY);
    }

    public TabFilter(ByteString unknownFields) {
      // Passing ADAPTER here ties this nested filter to its own adapter, not the outer one.
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Unknown fields are the whole content, as in the outer filter, so copying them keeps
      // build() equal to this one.
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof TabFilter)) return false;
      TabFilter o = (TabFilter) other;
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    public static final class Builder extends Message.Builder<TabFilter, Builder> {
      public Builder() {
      }

      @Override
      public TabFilter build() {
        return new TabFilter(super.buildUnknownFields());
      }
    }

    /**
     * The tab's category.
     */
    public enum TaskContainerTabCategory implements WireEnum {
      /**
       * This is the only constant, with value 0; fromValue returns null for any other number.
       */
      TASK_CONTAINER_TAB_UNKNOWN(0);

      /**
       * The adapter writes a constant as its getValue number, so renumbering a constant changes
       * what goes on the wire.
       */
      public static final ProtoAdapter<TaskContainerTabCategory> ADAPTER = ProtoAdapter.newEnumAdapter(TaskContainerTabCategory.class);

      private final int value;

      TaskContainerTabCategory(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static TaskContainerTabCategory fromValue(int value) {
        // Scans values() in order. With one constant, fromValue(0) returns
        // TASK_CONTAINER_TAB_UNKNOWN and fromValue(3) returns null.
        for (TaskContainerTabCategory constant : values()) {
          if (constant.value == value) {
            return constant;
          }
        }
        return null;
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    private static final class Adapter extends ProtoAdapter<TabFilter> implements MessageAdapterContract<TabFilter> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TabFilter.class);
      }

      @Override
      public int encodedSize(TabFilter value) {
        // The size is exactly the retained unknown bytes, matching encode.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TabFilter value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TabFilter decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Every tag goes to the default branch; the loop ends when nextTag returns -1 at the
        // message's end.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Must follow the loop with the token from beginMessage to restore the outer read limit.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }

  /**
   * Whether archived task lists are shown.
   */
  public static final class StatusFilter extends Message<StatusFilter, StatusFilter.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<StatusFilter> ADAPTER = new Adapter();

    public StatusFilter() {
      this(ByteString.EMPTY);
    }

    public StatusFilter(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof StatusFilter)) return false;
      StatusFilter o = (StatusFilter) other;
      // Equality compares only the retained unknown bytes, since StatusFilter declares no fields.
      return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      // Cached in the base class field; 0 means not computed yet.
      if (result == 0) {
        result = unknownFields().hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    public static final class Builder extends Message.Builder<StatusFilter, Builder> {
      public Builder() {
      }

      @Override
      public StatusFilter build() {
        return new StatusFilter(super.buildUnknownFields());
      }
    }

    /**
     * Archived or not.
     */
    public enum TaskContainerArchiveCategory implements WireEnum {
      TASK_CONTAINER_ARCHIVE_UNKNOWN(0),
      /**
       * Numbers must stay unique, because fromValue returns the first constant whose value
       * matches.
       */
      TASK_CONTAINER_ARCHIVED(1);

      public static final ProtoAdapter<TaskContainerArchiveCategory> ADAPTER = ProtoAdapter.newEnumAdapter(TaskContainerArchiveCategory.class);

      private final int value;

      TaskContainerArchiveCategory(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static TaskContainerArchiveCategory fromValue(int value) {
        // Scans in declaration order: fromValue(1) gives TASK_CONTAINER_ARCHIVED, fromValue(0)
        // gives TASK_CONTAINER_ARCHIVE_UNKNOWN and fromValue(2) gives null, so callers must handle
        // null.
        for (TaskContainerArchiveCategory constant : values()) {
          if (constant.value == value) {
            return constant;
          }
        }
        return null;
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    private static final class Adapter extends ProtoAdapter<StatusFilter> implements MessageAdapterContract<StatusFilter> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, StatusFilter.class);
      }

      @Override
      public int encodedSize(StatusFilter value) {
        // Only the unknown bytes count, since no tags are declared.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, StatusFilter value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public StatusFilter decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // The default branch keeps every tag raw, read with the adapter for its wire type.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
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
  }

  private static final class Adapter extends ProtoAdapter<TaskContainerFilter> implements MessageAdapterContract<TaskContainerFilter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainerFilter.class);
    }

    @Override
    public int encodedSize(TaskContainerFilter value) {
      // The outer filter's size equals its unknown bytes, whatever they contain.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainerFilter value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskContainerFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Because the outer adapter declares no tags, nested TabFilter or StatusFilter data inside
      // it stays as raw unknown bytes, not typed values.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
