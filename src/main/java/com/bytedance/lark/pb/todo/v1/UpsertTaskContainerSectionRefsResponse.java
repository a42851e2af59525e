/*
 * Holds a reply whose only declared field is a repeated TaskContainerSectionRef at field 1, as an
 * immutable Wire protobuf message. The nested adapter decodes by appending one ref per tag-1
 * record into a builder and then building it. It encodes by writing each ref in list order,
 * followed by the unknown fields it kept. Callers fill the builder's public list directly, and
 * build copies that list into an unmodifiable one.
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

public final class UpsertTaskContainerSectionRefsResponse extends Message<UpsertTaskContainerSectionRefsResponse, UpsertTaskContainerSectionRefsResponse.UpsertTaskContainerSectionRefsResponseBuilder> {
  public static final UpsertTaskContainerSectionRefsResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<UpsertTaskContainerSectionRefsResponse> ADAPTER;

  /**
   * Unmodifiable and never null after construction. When empty, the message encodes to its unknown
   * fields alone.
   */
  public final List<TaskContainerSectionRef> updated_refs;

  private static final long serialVersionUID = 0L;


  @java.lang.Override
  public UpsertTaskContainerSectionRefsResponseBuilder newBuilder() {
    UpsertTaskContainerSectionRefsResponseBuilder builder = new UpsertTaskContainerSectionRefsResponseBuilder();
    // The builder receives a mutable copy, so adding to it leaves this message's list unchanged.
    builder.updatedRefs = Internal.copyOf("updated_refs", this.updated_refs);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  public UpsertTaskContainerSectionRefsResponse(List<TaskContainerSectionRef> updated_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf rejects a null list, so the list passed in must at least be empty.
    this.updated_refs = Internal.immutableCopyOf("updated_refs", updated_refs);
  }

  static {
    Covode.recordClassIndex(46282);
    RAW_TYPE_ADAPTER = new UpsertTaskContainerSectionRefsResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public UpsertTaskContainerSectionRefsResponse(List<TaskContainerSectionRef> updated_refs) {
    this(updated_refs, ByteString.EMPTY);
  }

  private static final class UpsertTaskContainerSectionRefsResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UpsertTaskContainerSectionRefsResponse> {
    static {
      Covode.recordClassIndex(46284);
    }

    UpsertTaskContainerSectionRefsResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerSectionRefsResponse.class);
    }

    public int computeSize(UpsertTaskContainerSectionRefsResponse value) {
      // Each ref costs a tag byte, a length varint and its body. For example, three refs of 6
      // bytes each give 3 × (1 + 1 + 6) = 24 bytes, plus the raw length of any unknown fields.
      return TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(1, value.updated_refs) + value.unknownFields().size();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public int encodedSize(Object o) {
      return this.computeSize((UpsertTaskContainerSectionRefsResponse) o);
    }

    public UpsertTaskContainerSectionRefsResponse readMessage(ProtoReader reader) throws IOException {
      UpsertTaskContainerSectionRefsResponseBuilder builder = new UpsertTaskContainerSectionRefsResponseBuilder();
      long token = reader.beginMessage();
      int key;

      // Refs are appended in the order they arrive, and duplicates are kept.
      while((key = reader.nextTag()) != -1) {
        switch(key) {
          case 1:
            builder.updatedRefs.add(TaskContainerSectionRef.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 is kept as an unknown field with its wire type, so writeMessage
            // can emit it again.
            builder.addUnknownField(key, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }

      reader.endMessage(token);
      return builder.buildUpsertTaskContainerSectionRefsResponse();
    }


    @Override
    public void encode(ProtoWriter writer, Object o) throws IOException {
      this.writeMessage(writer, (UpsertTaskContainerSectionRefsResponse) o);
    }

    public void writeMessage(ProtoWriter writer, UpsertTaskContainerSectionRefsResponse value) throws IOException {
      // Refs are written before the unknown fields, the same order computeSize adds them up in.
      TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.updated_refs);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class UpsertTaskContainerSectionRefsResponseBuilder extends Message.Builder<UpsertTaskContainerSectionRefsResponse, UpsertTaskContainerSectionRefsResponseBuilder> {
    public List<TaskContainerSectionRef> updatedRefs;

    static {
      Covode.recordClassIndex(46283);
    }


    public UpsertTaskContainerSectionRefsResponseBuilder() {
      // Starting with a mutable empty list lets readMessage call add without a null check.
      this.updatedRefs = Internal.newMutableList();
    }


    public UpsertTaskContainerSectionRefsResponse buildUpsertTaskContainerSectionRefsResponse() {
      // The constructor copies the builder's list, so later changes to updatedRefs do not affect
      // the built message.
      return new UpsertTaskContainerSectionRefsResponse(updatedRefs, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerSectionRefsResponse build() {
      return this.buildUpsertTaskContainerSectionRefsResponse();
    }
  }
}
