/*
 * Pairs an optional old TaskSection (field 1) with an optional new TaskSection (field 2) in a Wire
 * protobuf message. A private adapter decodes tags into a SectionRequestBuilder and calls
 * buildRequest. It encodes field 1, field 2 and then the kept unknown bytes in that order,
 * skipping any null section, and computeSize sums the same three parts. The builder's chained
 * setters, or newBuilder on an existing message, supply the two values.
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

public final class UpsertTaskSectionRequest extends Message<UpsertTaskSectionRequest, UpsertTaskSectionRequest.SectionRequestBuilder> {
  /**
   * One adapter instance under two names, made in the static block ahead of any constructor call
   * that passes ADAPTER to super.
   */
  public static final ProtoAdapter<UpsertTaskSectionRequest> ADAPTER;
  public static final SectionRequestAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46291);
    RAW_TYPE_ADAPTER = new SectionRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  /**
   * Each of the two sections may be null independently; a null one is neither written nor counted.
   */
  public final TaskSection old_section;

  public final TaskSection new_section;

  @Override
  public SectionRequestBuilder newBuilder() {
    SectionRequestBuilder builder = new SectionRequestBuilder();
    builder.oldSection = this.old_section;
    builder.newSection = this.new_section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Returns the class name and hex hash only; neither section is printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskSectionRequest(TaskSection oldSection, TaskSection newSection) {
    this(oldSection, newSection, ByteString.EMPTY);
  }

  public UpsertTaskSectionRequest(TaskSection oldSection, TaskSection newSection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_section = oldSection;
    this.new_section = newSection;
  }

  private static final class SectionRequestAdapter extends ProtoAdapter<UpsertTaskSectionRequest> implements MessageAdapterContract<UpsertTaskSectionRequest> {
    static {
      Covode.recordClassIndex(46293);
    }

    SectionRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskSectionRequest.class);
    }

    public UpsertTaskSectionRequest decodeMessage(ProtoReader reader) throws IOException {
      SectionRequestBuilder builder = new SectionRequestBuilder();
      long token = reader.beginMessage();
      // Tags 1 and 2 may arrive in any order; each repeat of a tag replaces the earlier value, and
      // the loop ends when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.oldSection = TaskSection.ADAPTER.decode(reader); break;
          case 2: builder.newSection = TaskSection.ADAPTER.decode(reader); break;
          default: {
            // Other tags are decoded by wire type and parked on the builder, so they come back out
            // on re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }

        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public UpsertTaskSectionRequest decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskSectionRequest value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskSectionRequest value) {
      // Example: an old section with an 8-byte body, no new section and no unknown fields gives 1
      // tag + 1 length + 8 = 10 bytes, and field 2 adds 0.
      return (value.old_section != null ? TaskSection.ADAPTER.encodedSizeWithTag(1, value.old_section) : 0)
          + (value.new_section != null ? TaskSection.ADAPTER.encodedSizeWithTag(2, value.new_section) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskSectionRequest value) throws IOException {
      // Field 1 is written before field 2, and both before the unknown bytes.
      if (value.old_section != null) {
      TaskSection.ADAPTER.encodeWithTag(writer, 1, value.old_section);
    }
      if (value.new_section != null) {
      TaskSection.ADAPTER.encodeWithTag(writer, 2, value.new_section);
    }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskSectionRequest value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class SectionRequestBuilder extends Message.Builder<UpsertTaskSectionRequest, SectionRequestBuilder> {
    static {
      Covode.recordClassIndex(46292);
    }

    public TaskSection oldSection;

    public TaskSection newSection;

    public UpsertTaskSectionRequest buildRequest() {
      return new UpsertTaskSectionRequest(oldSection, newSection, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskSectionRequest build() {
      return buildRequest();
    }

    /**
     * Setters return this so calls chain, e.g. setOldSection(a).setNewSection(b).build().
     */
    public SectionRequestBuilder setOldSection(TaskSection oldSection) {
      this.oldSection = oldSection;
      return this;
    }

    public SectionRequestBuilder setNewSection(TaskSection newSection) {
      this.newSection = newSection;
      return this;
    }
  }
}
