/*
 * Carries an upsert reply as an immutable Wire protobuf message: optional container metadata at
 * field 1 and a list of section refs at field 2. The nested adapter decodes bytes into an
 * UpsertTaskContainerResponseBuilder and then builds the message. To encode, it writes the same
 * fields in tag order, followed by any unknown fields it kept. The builder has no setters: callers
 * assign its public fields directly and then call build, which copies the list into an
 * unmodifiable one.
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

public final class UpsertTaskContainerResponse extends Message<UpsertTaskContainerResponse, UpsertTaskContainerResponse.UpsertTaskContainerResponseBuilder> {
  public static final UpsertTaskContainerResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<UpsertTaskContainerResponse> ADAPTER;

  /**
   * Null when field 1 was absent or never set; both computeSize and writeMessage then skip it.
   */
  public final ContainerMetaData container_meta_data;

  /**
   * Unmodifiable and never null once constructed, because the constructor always copies it.
   */
  public final List<TaskContainerSectionRef> container_section_refs;

  private static final long serialVersionUID = 0L;


  @java.lang.Override
  public UpsertTaskContainerResponseBuilder newBuilder() {
    UpsertTaskContainerResponseBuilder builder = new UpsertTaskContainerResponseBuilder();
    builder.containerMetaData = this.container_meta_data;
    // The builder gets its own mutable copy, so appending refs to it does not change this message.
    builder.containerSectionRefs = Internal.copyOf("container_section_refs", this.container_section_refs);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  public UpsertTaskContainerResponse(ContainerMetaData container_meta_data, List<TaskContainerSectionRef> container_section_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.container_meta_data = container_meta_data;
    // A null list makes immutableCopyOf throw, so build relies on the builder's list having been
    // created in its constructor.
    this.container_section_refs = Internal.immutableCopyOf("container_section_refs", container_section_refs);
  }

  static {
    Covode.recordClassIndex(46276);
    RAW_TYPE_ADAPTER = new UpsertTaskContainerResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public UpsertTaskContainerResponse(ContainerMetaData container_meta_data, List<TaskContainerSectionRef> container_section_refs) {
    this(container_meta_data, container_section_refs, ByteString.EMPTY);
  }

  private static final class UpsertTaskContainerResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UpsertTaskContainerResponse> {
    static {
      Covode.recordClassIndex(46278);
    }

    UpsertTaskContainerResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerResponse.class);
    }

    public int computeSize(UpsertTaskContainerResponse value) {
      // Metadata with a 10-byte body adds 1 + 1 + 10 = 12 bytes, and each ref adds a tag byte, its
      // length varint and its body. Unknown fields add their raw length. This sum must match
      // writeMessage exactly, because an enclosing message uses it as the length prefix.
      return (value.container_meta_data != null ? ContainerMetaData.ADAPTER.encodedSizeWithTag(1, value.container_meta_data) : 0) + TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(2, value.container_section_refs) + value.unknownFields().size();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public int encodedSize(Object o) {
      return this.computeSize((UpsertTaskContainerResponse) o);
    }

    public UpsertTaskContainerResponse readMessage(ProtoReader reader) throws IOException {
      UpsertTaskContainerResponseBuilder builder = new UpsertTaskContainerResponseBuilder();
      long token = reader.beginMessage();
      int key;

      // Each tag 2 appends one ref in wire order, so duplicates are kept. A second tag 1 replaces
      // the metadata read earlier.
      while((key = reader.nextTag()) != -1) {
        switch(key) {
          case 1:
            builder.containerMetaData = ContainerMetaData.ADAPTER.decode(reader);
            break;
          case 2:
            builder.containerSectionRefs.add(TaskContainerSectionRef.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept with their wire type so writeMessage can write them back.
            builder.addUnknownField(key, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }

      reader.endMessage(token);
      return builder.buildUpsertTaskContainerResponse();
    }


    @Override
    public void encode(ProtoWriter writer, Object o) throws IOException {
      this.writeMessage(writer, (UpsertTaskContainerResponse) o);
    }

    public void writeMessage(ProtoWriter writer, UpsertTaskContainerResponse value) throws IOException {
      if (value.container_meta_data != null) {
        ContainerMetaData.ADAPTER.encodeWithTag(writer, 1, value.container_meta_data);
      }

      // An empty list writes nothing, so a reply with no refs re-encodes without any field 2.
      TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.container_section_refs);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class UpsertTaskContainerResponseBuilder extends Message.Builder<UpsertTaskContainerResponse, UpsertTaskContainerResponseBuilder> {
    public ContainerMetaData containerMetaData;

    public List<TaskContainerSectionRef> containerSectionRefs;

    static {
      Covode.recordClassIndex(46277);
    }


    public UpsertTaskContainerResponseBuilder() {
      // The list starts empty and mutable because readMessage appends to it without a null check.
      this.containerSectionRefs = Internal.newMutableList();
    }


    public UpsertTaskContainerResponse buildUpsertTaskContainerResponse() {
      // Passes the builder's list to the constructor, which copies it; later edits to the
      // builder's list do not reach the built message.
      return new UpsertTaskContainerResponse(containerMetaData, containerSectionRefs, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerResponse build() {
      return this.buildUpsertTaskContainerResponse();
    }
  }
}
