/*
 * Carries one optional TaskContainerSection in field 1 as a Wire protobuf message, decoded and
 * encoded by a private adapter and assembled by a builder. The adapter reads tags into a new
 * builder until the message ends, sends unknown tags to the builder's unknown-field buffer, and
 * calls buildResponse. On the way out it writes field 1 if non-null and then those unknown bytes,
 * and computeSize counts exactly these parts.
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

public final class UpsertTaskContainerSectionResponse extends Message<UpsertTaskContainerSectionResponse, UpsertTaskContainerSectionResponse.ContainerSectionResponseBuilder> {
  /**
   * ADAPTER and RAW_TYPE_ADAPTER are the same object; the static block sets it up before the
   * constructor passes it to super.
   */
  public static final ProtoAdapter<UpsertTaskContainerSectionResponse> ADAPTER;
  public static final ContainerSectionResponseAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46288);
    RAW_TYPE_ADAPTER = new ContainerSectionResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public final TaskContainerSection container_section;

  @Override
  public ContainerSectionResponseBuilder newBuilder() {
    // The builder starts from this message's section and unknown fields, so building it unchanged
    // gives a message with the same content.
    ContainerSectionResponseBuilder builder = new ContainerSectionResponseBuilder();
    builder.containerSection = this.container_section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskContainerSectionResponse(TaskContainerSection containerSection) {
    this(containerSection, ByteString.EMPTY);
  }

  public UpsertTaskContainerSectionResponse(TaskContainerSection containerSection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps the caller's TaskContainerSection reference as given, which may be null.
    this.container_section = containerSection;
  }

  private static final class ContainerSectionResponseAdapter extends ProtoAdapter<UpsertTaskContainerSectionResponse> implements MessageAdapterContract<UpsertTaskContainerSectionResponse> {
    static {
      Covode.recordClassIndex(46290);
    }

    ContainerSectionResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerSectionResponse.class);
    }

    public UpsertTaskContainerSectionResponse decodeMessage(ProtoReader reader) throws IOException {
      ContainerSectionResponseBuilder builder = new ContainerSectionResponseBuilder();
      long token = reader.beginMessage();
      // Reading stops at -1 from nextTag; a second tag 1 overwrites the first, so the last section
      // in the input wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.containerSection = TaskContainerSection.ADAPTER.decode(reader); break;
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

    @Override
    public UpsertTaskContainerSectionResponse decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskContainerSectionResponse value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskContainerSectionResponse value) {
      // Must agree byte for byte with encodeMessage: a null section counts 0 and is not written,
      // so adding a field to one method means adding it to the other.
      return (value.container_section != null ? TaskContainerSection.ADAPTER.encodedSizeWithTag(1, value.container_section) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskContainerSectionResponse value) throws IOException {
      if (value.container_section != null) {
      TaskContainerSection.ADAPTER.encodeWithTag(writer, 1, value.container_section);
    }
      // Unknown bytes are written last, after field 1, whatever their order in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskContainerSectionResponse value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class ContainerSectionResponseBuilder extends Message.Builder<UpsertTaskContainerSectionResponse, ContainerSectionResponseBuilder> {
    static {
      Covode.recordClassIndex(46289);
    }

    /**
     * There is no setter here, so callers assign this field directly before build.
     */
    public TaskContainerSection containerSection;

    public UpsertTaskContainerSectionResponse buildResponse() {
      return new UpsertTaskContainerSectionResponse(containerSection, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerSectionResponse build() {
      return buildResponse();
    }
  }
}
