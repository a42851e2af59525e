/*
 * Represents a filter set: a conjunction enum under tag 1 and a repeated list of FilterCondition
 * messages under tag 2, with its Wire adapter and a builder that has chained setters. Decoding
 * starts from conjunction AND and overwrites it with each readable tag 1 value. It appends every
 * tag 2 condition and keeps everything else as unknown fields. A builder made directly leaves
 * conjunction null, and encode then omits tag 1 entirely.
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
import java.util.List;

import okio.ByteString;

public final class TaskViewFilters extends Message<TaskViewFilters, TaskViewFilters.TaskViewFiltersBuilder> {
  static {
    Covode.recordClassIndex(46111);
  }

  public static final ProtoAdapter<TaskViewFilters> ADAPTER = new TaskViewFiltersAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * This is the same value decode seeds when tag 1 is missing.
   */
  public static final FilterConjunction DEFAULT_CONJUNCTION = FilterConjunction.AND;

  public final FilterConjunction conjunction;

  public final List<FilterCondition> conditions;

  public TaskViewFilters(FilterConjunction conjunction, List<FilterCondition> conditions) {
    this(conjunction, conditions, ByteString.EMPTY);
  }

  public TaskViewFilters(FilterConjunction conjunction, List<FilterCondition> conditions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conjunction = conjunction;
    // Only the list is copied. The conjunction is stored as given, possibly null.
    this.conditions = Internal.immutableCopyOf("conditions", conditions);
  }

  @Override
  public TaskViewFiltersBuilder newBuilder() {
    TaskViewFiltersBuilder builder = new TaskViewFiltersBuilder();
    builder.conjunction = conjunction;
    builder.conditions = Internal.copyOf("conditions", conditions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewFiltersAdapter extends ProtoAdapter<TaskViewFilters> {
    static {
      Covode.recordClassIndex(46113);
    }

    TaskViewFiltersAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewFilters.class);
    }

    @Override
    public int encodedSize(TaskViewFilters value) {
      // conjunction is sized only when non-null, the same test encode applies, so the computed
      // length matches the bytes written.
      return (value.conjunction != null ? FilterConjunction.ADAPTER.encodedSizeWithTag(1, value.conjunction) : 0)
          + FilterCondition.ADAPTER.asRepeated().encodedSizeWithTag(2, value.conditions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewFilters value) throws IOException {
      if (value.conjunction != null) {
        FilterConjunction.ADAPTER.encodeWithTag(writer, 1, value.conjunction);
      }
      FilterCondition.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.conditions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewFilters decode(ProtoReader reader) throws IOException {
      TaskViewFiltersBuilder builder = new TaskViewFiltersBuilder();
      // An absent tag 1 therefore decodes to AND rather than null. Because encode writes any
      // non-null value, the re-encoded message carries tag 1 explicitly.
      builder.conjunction = FilterConjunction.AND;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A number with no FilterConjunction constant throws here. Catching it keeps the raw
          // value as an unknown varint under tag 1 so encode writes it back, while conjunction
          // keeps AND or whatever an earlier tag 1 set.
          case 1: try {
            builder.conjunction = FilterConjunction.ADAPTER.decode(reader);
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // keep unrecognized enum values as unknown fields
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 2: builder.conditions.add(FilterCondition.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewFilters();
    }
  }

  public static final class TaskViewFiltersBuilder extends Message.Builder<TaskViewFilters, TaskViewFiltersBuilder> {
    static {
      Covode.recordClassIndex(46112);
    }

    public FilterConjunction conjunction;

    public List<FilterCondition> conditions;

    public TaskViewFiltersBuilder() {
      conditions = Internal.newMutableList();
    }

    @Override
    public TaskViewFilters build() {
      return buildTaskViewFilters();
    }

    public TaskViewFiltersBuilder setConditions(List<FilterCondition> conditions) {
      // Null elements are rejected up front. The list itself is then held by reference until build
      // copies it.
      Internal.checkElementsNotNull(conditions);
      this.conditions = conditions;
      return this;
    }

    public TaskViewFiltersBuilder setConjunction(FilterConjunction conjunction) {
      this.conjunction = conjunction;
      return this;
    }

    public TaskViewFilters buildTaskViewFilters() {
      return new TaskViewFilters(conjunction,
          conditions, super.buildUnknownFields());
    }
  }
}
