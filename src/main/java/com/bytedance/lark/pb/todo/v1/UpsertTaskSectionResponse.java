/*
 * Holds an optional TaskSection in field 1 as a Wire protobuf message, with a private adapter for
 * reading and writing it and a builder without setters whose public field is set directly.
 * Decoding collects field 1 and any unknown tags into the builder before buildResponse. Encoding
 * writes the section when present and then the unknown bytes, and computeSize counts the same
 * bytes.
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

public final class UpsertTaskSectionResponse extends Message<UpsertTaskSectionResponse, UpsertTaskSectionResponse.SectionResponseBuilder> {
  /**
   * ADAPTER is the same object as RAW_TYPE_ADAPTER, built in the static block before any instance
   * exists.
   */
  public static final ProtoAdapter<UpsertTaskSectionResponse> ADAPTER;
  public static final SectionResponseAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46294);
    RAW_TYPE_ADAPTER = new SectionResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  /**
   * Null when field 1 was not in the input or was never set.
   */
  public final TaskSection section;

  @Override
  public SectionResponseBuilder newBuilder() {
    SectionResponseBuilder builder = new SectionResponseBuilder();
    builder.section = this.section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskSectionResponse(TaskSection section) {
    this(section, ByteString.EMPTY);
  }

  public UpsertTaskSectionResponse(TaskSection section, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section = section;
  }

  private static final class SectionResponseAdapter extends ProtoAdapter<UpsertTaskSectionResponse> implements MessageAdapterContract<UpsertTaskSectionResponse> {
    static {
      Covode.recordClassIndex(46296);
    }

    SectionResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskSectionResponse.class);
    }

    public UpsertTaskSectionResponse decodeMessage(ProtoReader reader) throws IOException {
      SectionResponseBuilder builder = new SectionResponseBuilder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message's bytes; with tag 1
      // repeated, only the last section is kept.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.section = TaskSection.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are read with their wire type's raw adapter and kept, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }

        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public UpsertTaskSectionResponse decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskSectionResponse value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskSectionResponse value) {
      // Size follows encodeMessage exactly: e.g. a 3-byte section gives 1 tag + 1 length + 3 = 5
      // bytes, plus unknown bytes; a null section gives 0.
      return (value.section != null ? TaskSection.ADAPTER.encodedSizeWithTag(1, value.section) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskSectionResponse value) throws IOException {
      if (value.section != null) {
      TaskSection.ADAPTER.encodeWithTag(writer, 1, value.section);
    }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskSectionResponse value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class SectionResponseBuilder extends Message.Builder<UpsertTaskSectionResponse, SectionResponseBuilder> {
    static {
      Covode.recordClassIndex(46295);
    }

    public TaskSection section;

    public UpsertTaskSectionResponse buildResponse() {
      // Combines the assigned section with the unknown fields gathered during decode or copied in
      // by newBuilder.
      return new UpsertTaskSectionResponse(section, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskSectionResponse build() {
      return buildResponse();
    }
  }
}
