/*
 * Describes one sort key for a task view: the field to order by (tag 1, a string) and the
 * direction (tag 2, an OrderType enum). The nested Adapter measures, writes and reads the wire
 * form. The Builder, with chained setters, collects the values until build makes the immutable
 * message. Tags the code does not know are carried along as unknown fields and appended after the
 * known ones on encode.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskViewSort extends Message<TaskViewSort, TaskViewSort.Builder> {
  static {
    Covode.recordClassIndex(46123);
  }

  public static final ProtoAdapter<TaskViewSort> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Matches the ASC preset that decode applies when field 2 is absent.
   */
  public static final OrderType DEFAULT_ORDER = OrderType.ASC;

  /**
   * 排序的字段
   */
  public final String field_key;

  /**
   * 排序方式
   */
  public final OrderType order;

  public TaskViewSort(String field_key, OrderType order) {
    this(field_key, order, ByteString.EMPTY);
  }

  /**
   * Both values are stored as given. Either may be null when the message is built directly, and a
   * null field is then left off the wire.
   */
  public TaskViewSort(String field_key, OrderType order, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field_key = field_key;
    this.order = order;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fieldKey = field_key;
    builder.order = order;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TaskViewSort> {
    static {
      Covode.recordClassIndex(46125);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewSort.class);
    }

    @Override
    public int encodedSize(TaskViewSort value) {
      // Example: field_key "due" with a null order and no unknown fields costs 1 tag byte, 1
      // length byte and 3 content bytes, 5 in total.
      return (value.field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.field_key) : 0)
          + (value.order != null ? OrderType.ADAPTER.encodedSizeWithTag(2, value.order) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewSort value) throws IOException {
      if (value.field_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.field_key);
      }
      if (value.order != null) {
        OrderType.ADAPTER.encodeWithTag(writer, 2, value.order);
      }
      // Unknown fields always go after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewSort decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets give every decoded message a non-null field_key and order, so re-encoding
      // writes both tags even when the input left them out; an absent key becomes an empty string
      // that costs 2 bytes.
      builder.fieldKey = "";
      builder.order = OrderType.ASC;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fieldKey = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // If field 2 repeats, the last recognized value wins.
              builder.order = OrderType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown order number becomes a varint unknown field under tag 2, and order
              // keeps ASC or the last recognized value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }
  }

  public static final class Builder extends Message.Builder<TaskViewSort, Builder> {
    static {
      Covode.recordClassIndex(46124);
    }

    public String fieldKey;

    public OrderType order;

    public TaskViewSort buildMessage() {
      return new TaskViewSort(fieldKey, order, super.buildUnknownFields());
    }

    @Override
    public TaskViewSort build() {
      return buildMessage();
    }

    /**
     * Setters return the builder so calls can chain, as in new
     * Builder().setFieldKey(key).setOrder(OrderType.ASC).build().
     */
    public Builder setOrder(OrderType order) {
      this.order = order;
      return this;
    }

    public Builder setFieldKey(String fieldKey) {
      this.fieldKey = fieldKey;
      return this;
    }
  }
}
