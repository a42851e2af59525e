/*
 * Carries a request about the section refs of one task container as an immutable Wire protobuf
 * message: a container guid string at field 1 and a list of refs at field 2. The builder collects
 * values through its setters or public fields, and build copies the refs into an unmodifiable
 * list. The nested adapter reads and writes the same two fields plus any unknown tags. Decoding
 * and hand-building differ in one way: readMessage presets the guid to an empty string, while a
 * builder that never sets it gives a null guid, which writeMessage skips.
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

public final class UpsertTaskContainerSectionRefsRequest extends Message<UpsertTaskContainerSectionRefsRequest, UpsertTaskContainerSectionRefsRequest.UpsertTaskContainerSectionRefsRequestBuilder> {
  public static final UpsertTaskContainerSectionRefsRequestAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<UpsertTaskContainerSectionRefsRequest> ADAPTER;

  /**
   * 本次更新对应的 container
   */
  public final String container_guid;

  /**
   * 本次更新对应的 ref
   */
  public final List<TaskContainerSectionRef> updated_refs;

  private static final long serialVersionUID = 0L;


  @java.lang.Override
  public UpsertTaskContainerSectionRefsRequestBuilder newBuilder() {
    UpsertTaskContainerSectionRefsRequestBuilder builder = new UpsertTaskContainerSectionRefsRequestBuilder();
    builder.containerGuid = this.container_guid;
    // Hands the builder a mutable copy of the refs, so changing the builder does not change this
    // message.
    builder.updatedRefs = Internal.copyOf("updated_refs", this.updated_refs);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  @java.lang.Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  public UpsertTaskContainerSectionRefsRequest(String container_guid, List<TaskContainerSectionRef> updated_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.container_guid = container_guid;
    // immutableCopyOf rejects a null list, so the refs are never null on a built message, though
    // they may be empty.
    this.updated_refs = Internal.immutableCopyOf("updated_refs", updated_refs);
  }

  static {
    Covode.recordClassIndex(46279);
    RAW_TYPE_ADAPTER = new UpsertTaskContainerSectionRefsRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public UpsertTaskContainerSectionRefsRequest(String container_guid, List<TaskContainerSectionRef> updated_refs) {
    this(container_guid, updated_refs, ByteString.EMPTY);
  }

  private static final class UpsertTaskContainerSectionRefsRequestAdapter extends ProtoAdapter implements MessageAdapterContract<UpsertTaskContainerSectionRefsRequest> {
    static {
      Covode.recordClassIndex(46281);
    }

    UpsertTaskContainerSectionRefsRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpsertTaskContainerSectionRefsRequest.class);
    }

    public int computeSize(UpsertTaskContainerSectionRefsRequest value) {
      // A guid of "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, for 5 in all. Each ref
      // adds a tag byte, its length varint and its body, and unknown fields add their raw length.
      // writeMessage must produce exactly this many bytes.
      return (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.container_guid) : 0) + TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(2, value.updated_refs) + value.unknownFields().size();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public int encodedSize(Object o) {
      return this.computeSize((UpsertTaskContainerSectionRefsRequest) o);
    }

    public UpsertTaskContainerSectionRefsRequest readMessage(ProtoReader reader) throws IOException {
      UpsertTaskContainerSectionRefsRequestBuilder builder = new UpsertTaskContainerSectionRefsRequestBuilder();
      long token = reader.beginMessage();
      // Because of this preset, a message decoded without tag 1 has "" instead of null.
      // writeMessage skips only null, so re-encoding such a message writes tag 1 with an empty
      // string.
      builder.containerGuid = "";

      int key;
      while((key = reader.nextTag()) != -1) {
        switch(key) {
          case 1:
            builder.containerGuid = ProtoAdapter.STRING.decode(reader);
            break;
          case 2:
            // Each tag 2 appends one ref, so refs keep wire order and repeats are kept. A second
            // tag 1 replaces the guid read earlier.
            builder.updatedRefs.add(TaskContainerSectionRef.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded with their wire type's raw adapter and stored for
            // re-encoding.
            builder.addUnknownField(key, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }

      reader.endMessage(token);
      return builder.buildUpsertTaskContainerSectionRefsRequest();
    }


    @Override
    public void encode(ProtoWriter writer, Object o) throws IOException {
      this.writeMessage(writer, (UpsertTaskContainerSectionRefsRequest) o);
    }

    public void writeMessage(ProtoWriter writer, UpsertTaskContainerSectionRefsRequest value) throws IOException {
      if (value.container_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.container_guid);
      }

      // Writes one tag-2 record per ref in list order; an empty list adds nothing.
      TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_refs);
      writer.writeBytes(value.unknownFields());
    }
  }

  public static final class UpsertTaskContainerSectionRefsRequestBuilder extends Message.Builder<UpsertTaskContainerSectionRefsRequest, UpsertTaskContainerSectionRefsRequestBuilder> {
    /**
     * 本次更新对应的 container
     */
    public String containerGuid;

    /**
     * 本次更新对应的 ref
     */
    public List<TaskContainerSectionRef> updatedRefs;

    static {
      Covode.recordClassIndex(46280);
    }


    public UpsertTaskContainerSectionRefsRequestBuilder() {
      // Starts with a mutable empty list so readMessage can append decoded refs directly.
      this.updatedRefs = Internal.newMutableList();
    }


    public UpsertTaskContainerSectionRefsRequestBuilder setContainerGuid(String container_guid) {
      this.containerGuid = container_guid;
      return this;
    }

    public UpsertTaskContainerSectionRefsRequestBuilder setUpdatedRefs(List<TaskContainerSectionRef> updated_refs) {
      // Throws if the list or any element is null. The list object itself is stored, and it is
      // copied only when build runs.
      Internal.checkElementsNotNull(updated_refs);
      this.updatedRefs = updated_refs;
      return this;
    }

    public UpsertTaskContainerSectionRefsRequest buildUpsertTaskContainerSectionRefsRequest() {
      // A guid never set here stays null in the built message, unlike a decoded one, whose guid
      // defaults to "".
      return new UpsertTaskContainerSectionRefsRequest(containerGuid, updatedRefs, super.buildUnknownFields());
    }

    @Override
    public UpsertTaskContainerSectionRefsRequest build() {
      return this.buildUpsertTaskContainerSectionRefsRequest();
    }
  }
}
