/*
 * Holds one custom-field value of a task as an immutable Wire protobuf message. It carries a field
 * key, a field type, a task identifier and at most one of six typed value payloads. Messages come
 * either from the constructors or from Builder, whose payload setters clear the other five
 * payloads so the constructor's at-most-one check passes. The nested adapter writes set fields
 * under tags 1–3 and 101–106 and reads them back through those same setters. It keeps unrecognized
 * tags and unknown enum numbers as raw unknown fields, so they are written out again when the
 * message is re-encoded.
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

public final class TaskFieldValue extends Message<TaskFieldValue, TaskFieldValue.Builder> {
  static {
    Covode.recordClassIndex(46023);
  }

  /**
   * Single adapter instance that every message hands to the superclass constructor; containing
   * messages such as TaskFieldValueRecord also use it to size and write this type.
   */
  public static final ProtoAdapter<TaskFieldValue> ADAPTER = new ProtoAdapter_TaskFieldValue();

  private static final long serialVersionUID = 0L;

  /**
   * Same constant that decode assigns when tag 2 is absent; the constructors do not apply it, so a
   * directly built message can still hold a null field_type.
   */
  public static final FieldType DEFAULT_FIELD_TYPE = FieldType.UNKNOWN_FIELD_TYPE;

  public final String field_key;

  public final FieldType field_type;

  public final String task_guid;

  /**
   * First of six payload fields that form one exclusive group: any or all may be null, but the
   * constructor rejects a message with more than one of them set.
   */
  public final MemberFieldValue member_field_value;

  public final NumberFieldValue number_field_value;

  public final DatetimeFieldValue datetime_field_value;

  public final SingleSelectFieldValue single_select_field_value;

  public final MultiSelectFieldValue multi_select_field_value;

  public final TextFieldValue text_field_value;

  /**
   * Convenience constructor for new messages; it records no unknown fields.
   */
  public TaskFieldValue(String field_key, FieldType field_type, String task_guid,
      MemberFieldValue member_field_value, NumberFieldValue number_field_value,
      DatetimeFieldValue datetime_field_value, SingleSelectFieldValue single_select_field_value,
      MultiSelectFieldValue multi_select_field_value, TextFieldValue text_field_value) {
    this(field_key, field_type, task_guid, member_field_value, number_field_value,
        datetime_field_value, single_select_field_value, multi_select_field_value, text_field_value, ByteString.EMPTY);
  }

  public TaskFieldValue(String field_key, FieldType field_type, String task_guid,
      MemberFieldValue member_field_value, NumberFieldValue number_field_value,
      DatetimeFieldValue datetime_field_value, SingleSelectFieldValue single_select_field_value,
      MultiSelectFieldValue multi_select_field_value, TextFieldValue text_field_value,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.countNonNull counts the set payloads: a number and a text payload give 2, so
    // construction throws IllegalArgumentException, while 0 or 1 passes.
    if (Internal.countNonNull(member_field_value, number_field_value, datetime_field_value, single_select_field_value, multi_select_field_value, text_field_value) > 1) {
      throw new IllegalArgumentException("at most one of member_field_value, number_field_value, datetime_field_value, single_select_field_value, multi_select_field_value, text_field_value may be non-null");
    }
    this.field_key = field_key;
    this.field_type = field_type;
    this.task_guid = task_guid;
    this.member_field_value = member_field_value;
    this.number_field_value = number_field_value;
    this.datetime_field_value = datetime_field_value;
    this.single_select_field_value = single_select_field_value;
    this.multi_select_field_value = multi_select_field_value;
    this.text_field_value = text_field_value;
  }

  /**
   * Copies every field and the retained unknown bytes, so building without changes gives an equal
   * message; the source already holds at most one payload, so the copy does too.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.field_key = field_key;
    builder.field_type = field_type;
    builder.task_guid = task_guid;
    builder.member_field_value = member_field_value;
    builder.number_field_value = number_field_value;
    builder.datetime_field_value = datetime_field_value;
    builder.single_select_field_value = single_select_field_value;
    builder.multi_select_field_value = multi_select_field_value;
    builder.text_field_value = text_field_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and the hash code in hex, so the output never includes keys, guids
   * or payload contents.
   */
  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  /**
   * Mutable counterpart used by newBuilder and decode; its fields are public, so assigning two
   * payload fields directly skips the clearing setters and makes build throw.
   */
  public static final class Builder extends Message.Builder<TaskFieldValue, Builder> {
    static {
      Covode.recordClassIndex(46024);
    }

    public String field_key;

    public FieldType field_type;

    public String task_guid;

    public MemberFieldValue member_field_value;

    public NumberFieldValue number_field_value;

    public DatetimeFieldValue datetime_field_value;

    public SingleSelectFieldValue single_select_field_value;

    public MultiSelectFieldValue multi_select_field_value;

    public TextFieldValue text_field_value;

    public Builder() {
    }

    public Builder setFieldKey(String field_key) {
      this.field_key = field_key;
      return this;
    }

    public Builder setFieldType(FieldType field_type) {
      this.field_type = field_type;
      return this;
    }

    public Builder setTaskGuid(String task_guid) {
      this.task_guid = task_guid;
      return this;
    }

    /**
     * Each of the six payload setters stores its argument and nulls the other five, so the last
     * payload set wins; passing null leaves no payload at all.
     */
    public Builder setMemberFieldValue(MemberFieldValue member_field_value) {
      this.member_field_value = member_field_value;
      this.number_field_value = null;
      this.datetime_field_value = null;
      this.single_select_field_value = null;
      this.multi_select_field_value = null;
      this.text_field_value = null;
      return this;
    }

    public Builder setNumberFieldValue(NumberFieldValue number_field_value) {
      this.number_field_value = number_field_value;
      this.member_field_value = null;
      this.datetime_field_value = null;
      this.single_select_field_value = null;
      this.multi_select_field_value = null;
      this.text_field_value = null;
      return this;
    }

    public Builder setDatetimeFieldValue(DatetimeFieldValue datetime_field_value) {
      this.datetime_field_value = datetime_field_value;
      this.member_field_value = null;
      this.number_field_value = null;
      this.single_select_field_value = null;
      this.multi_select_field_value = null;
      this.text_field_value = null;
      return this;
    }

    public Builder setSingleSelectFieldValue(SingleSelectFieldValue single_select_field_value) {
      this.single_select_field_value = single_select_field_value;
      this.member_field_value = null;
      this.number_field_value = null;
      this.datetime_field_value = null;
      this.multi_select_field_value = null;
      this.text_field_value = null;
      return this;
    }

    public Builder setMultiSelectFieldValue(MultiSelectFieldValue multi_select_field_value) {
      this.multi_select_field_value = multi_select_field_value;
      this.member_field_value = null;
      this.number_field_value = null;
      this.datetime_field_value = null;
      this.single_select_field_value = null;
      this.text_field_value = null;
      return this;
    }

    public Builder setTextFieldValue(TextFieldValue text_field_value) {
      this.text_field_value = text_field_value;
      this.member_field_value = null;
      this.number_field_value = null;
      this.datetime_field_value = null;
      this.single_select_field_value = null;
      this.multi_select_field_value = null;
      return this;
    }

    @Override
    public TaskFieldValue build() {
      return new TaskFieldValue(field_key, field_type, task_guid, member_field_value, number_field_value, datetime_field_value, single_select_field_value, multi_select_field_value, text_field_value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskFieldValue extends ProtoAdapter<TaskFieldValue> {
    static {
      Covode.recordClassIndex(46025);
    }

    ProtoAdapter_TaskFieldValue() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskFieldValue.class);
    }

    @Override
    public int encodedSize(TaskFieldValue value) {
      return (value.field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.field_key) : 0)
          + (value.field_type != null ? FieldType.ADAPTER.encodedSizeWithTag(2, value.field_type) : 0)
          + (value.task_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.task_guid) : 0)
          + (value.member_field_value != null ? MemberFieldValue.ADAPTER.encodedSizeWithTag(101, value.member_field_value) : 0)
          + (value.number_field_value != null ? NumberFieldValue.ADAPTER.encodedSizeWithTag(102, value.number_field_value) : 0)
          + (value.datetime_field_value != null ? DatetimeFieldValue.ADAPTER.encodedSizeWithTag(103, value.datetime_field_value) : 0)
          + (value.single_select_field_value != null ? SingleSelectFieldValue.ADAPTER.encodedSizeWithTag(104, value.single_select_field_value) : 0)
          + (value.multi_select_field_value != null ? MultiSelectFieldValue.ADAPTER.encodedSizeWithTag(105, value.multi_select_field_value) : 0)
          + (value.text_field_value != null ? TextFieldValue.ADAPTER.encodedSizeWithTag(106, value.text_field_value) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order and skips nulls; because decode fills defaults, a decoded
     * message re-encodes empty key and guid strings and the default type explicitly.
     */
    @Override
    public void encode(ProtoWriter writer, TaskFieldValue value) throws IOException {
      if (value.field_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.field_key);
      if (value.field_type != null) FieldType.ADAPTER.encodeWithTag(writer, 2, value.field_type);
      if (value.task_guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_guid);
      if (value.member_field_value != null) MemberFieldValue.ADAPTER.encodeWithTag(writer, 101, value.member_field_value);
      if (value.number_field_value != null) NumberFieldValue.ADAPTER.encodeWithTag(writer, 102, value.number_field_value);
      if (value.datetime_field_value != null) DatetimeFieldValue.ADAPTER.encodeWithTag(writer, 103, value.datetime_field_value);
      if (value.single_select_field_value != null) SingleSelectFieldValue.ADAPTER.encodeWithTag(writer, 104, value.single_select_field_value);
      if (value.multi_select_field_value != null) MultiSelectFieldValue.ADAPTER.encodeWithTag(writer, 105, value.multi_select_field_value);
      if (value.text_field_value != null) TextFieldValue.ADAPTER.encodeWithTag(writer, 106, value.text_field_value);
      // Unknown fields are appended after all known ones, so their original position among the
      // known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskFieldValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars start at empty strings and UNKNOWN_FIELD_TYPE, so a decoded message never has a
      // null key, type or guid, unlike one built through the constructor.
      builder.field_key = "";
      builder.field_type = FieldType.UNKNOWN_FIELD_TYPE;
      builder.task_guid = "";
      // The token from beginMessage must be handed back to endMessage so the reader can confirm it
      // stopped at the end of this length-delimited body.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.field_key = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              builder.field_type = FieldType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.task_guid = ProtoAdapter.STRING.decode(reader); break;
          // Payloads go through the setters rather than direct assignment: if the input has tag
          // 101 and then tag 104, the second setter clears the first, only the single-select value
          // survives, and build does not throw.
          case 101: builder.setMemberFieldValue(MemberFieldValue.ADAPTER.decode(reader)); break;
          case 102: builder.setNumberFieldValue(NumberFieldValue.ADAPTER.decode(reader)); break;
          case 103: builder.setDatetimeFieldValue(DatetimeFieldValue.ADAPTER.decode(reader)); break;
          case 104: builder.setSingleSelectFieldValue(SingleSelectFieldValue.ADAPTER.decode(reader)); break;
          case 105: builder.setMultiSelectFieldValue(MultiSelectFieldValue.ADAPTER.decode(reader)); break;
          case 106: builder.setTextFieldValue(TextFieldValue.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored verbatim,
          // so it survives a decode and re-encode round trip.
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
