/*
 * Holds one optional TaskContainerSection in field 1 as a Wire protobuf message, with a private
 * adapter that turns it into bytes and back and a builder that gathers the value. decodeMessage
 * walks the tags into a fresh builder and finishes with buildRequest. encodeMessage writes field 1
 * only when it is set, then any kept unknown bytes, and computeSize adds up the same parts so a
 * length prefix matches what is written. Tags the adapter does not know survive a decode and
 * re-encode through the builder's unknown-field buffer.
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

public final class UpsertTaskContainerSectionRequest extends Message<UpsertTaskContainerSectionRequest, UpsertTaskContainerSectionRequest.ContainerSectionRequestBuilder> {
  /**
   * Both adapter fields point at one instance, created in the static block before any constructor
   * hands ADAPTER to the Message superclass.
   */
  public static final ProtoAdapter<UpsertTaskContainerSectionRequest> ADAPTER;
  public static final ContainerSectionRequestAdapter RAW_TYPE_ADAPTER;
  private static final long serialVersionUID = 0L;

  static {
    Covode.recordClassIndex(46285);
    RAW_TYPE_ADAPTER = new ContainerSectionRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  /**
   * Null means field 1 is absent: it is skipped on encode and adds 0 to the size.
   */
  public final TaskContainerSection container_section;

  @Override
  public ContainerSectionRequestBuilder newBuilder() {
    ContainerSectionRequestBuilder builder = new ContainerSectionRequestBuilder();
    builder.containerSection = this.container_section;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and hex hash code, never the section's contents.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public UpsertTaskContainerSectionRequest(TaskContainerSection containerSection) {
    this(containerSection, ByteString.EMPTY);
  }

  public UpsertTaskContainerSectionRequest(TaskContainerSection containerSection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.container_section = containerSection;
  }

  private static final class ContainerSectionRequestAdapter extends ProtoAdapter<UpsertTaskContainerSectionRequest> implements MessageAdapterContract<UpsertTaskContainerSectionRequest> {
    static {
      Covode.recordClassIndex(46287);
    }

    ContainerSectionRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerSectionRequest.class);
    }

    public UpsertTaskContainerSectionRequest decodeMessage(ProtoReader reader) throws IOException {
      ContainerSectionRequestBuilder builder = new ContainerSectionRequestBuilder();
      long token = reader.beginMessage();
      // nextTag gives -1 when the bytes opened by beginMessage run out; if tag 1 appears twice,
      // the second assignment replaces the first, so the last section wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.containerSection = TaskContainerSection.ADAPTER.decode(reader); break;
          default: {
            // An unknown tag is read with the generic adapter for its wire type and stored on the
            // builder, so encodeMessage can write it back later.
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
    public UpsertTaskContainerSectionRequest decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(UpsertTaskContainerSectionRequest value) {
      return computeSize(value);
    }

    public int computeSize(UpsertTaskContainerSectionRequest value) {
      // Example: a section encoding to 10 bytes costs 1 tag byte, 1 length byte and 10 body bytes,
      // 12 in all, plus the kept unknown bytes.
      return (value.container_section != null ? TaskContainerSection.ADAPTER.encodedSizeWithTag(1, value.container_section) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, UpsertTaskContainerSectionRequest value) throws IOException {
      if (value.container_section != null) {
      TaskContainerSection.ADAPTER.encodeWithTag(writer, 1, value.container_section);
    }
      // Unknown bytes go after field 1, whatever their position in the input was.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, UpsertTaskContainerSectionRequest value) throws IOException {
      encodeMessage(writer, value);
    }
  }

  public static final class ContainerSectionRequestBuilder extends Message.Builder<UpsertTaskContainerSectionRequest, ContainerSectionRequestBuilder> {
    static {
      Covode.recordClassIndex(46286);
    }

    public TaskContainerSection containerSection;

    public UpsertTaskContainerSectionRequest buildRequest() {
      return new UpsertTaskContainerSectionRequest(containerSection, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerSectionRequest build() {
      return buildRequest();
    }

    public ContainerSectionRequestBuilder setContainerSection(TaskContainerSection containerSection) {
      this.containerSection = containerSection;
      return this;
    }
  }
}
