/*
 * Holds a list of ContainerMetaData messages sent as repeated field 1. The list keeps its order:
 * decode appends one element per tag-1 record, and encode writes one record per element. Builder
 * starts with an empty mutable list that decode adds to directly, and build() passes it through
 * Internal.immutableCopyOf into the message. Unrecognized tags are kept and written again after
 * the list.
 */
package com.ss.android.lark.pb.todo;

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

/**
 * The task lists that a search found.
 */
public final class SearchTaskListsResponse extends Message<SearchTaskListsResponse, SearchTaskListsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchTaskListsResponse> ADAPTER = new Adapter();

  /**
   * Elements keep the order in which their tag-1 records arrived. A response with no tag-1 records
   * decodes to an empty list.
   */
  public final List<com.bytedance.lark.pb.todo.v1.ContainerMetaData> mmeta_data;

  public SearchTaskListsResponse(List<com.bytedance.lark.pb.todo.v1.ContainerMetaData> mmeta_data) {
    this(mmeta_data, ByteString.EMPTY);
  }

  public SearchTaskListsResponse(List<com.bytedance.lark.pb.todo.v1.ContainerMetaData> mmeta_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mmeta_data = Internal.immutableCopyOf("mmeta_data", mmeta_data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives Internal.copyOf of the list rather than this message's own field.
    builder.meta_data = Internal.copyOf("mmeta_data", mmeta_data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchTaskListsResponse)) return false;
    SearchTaskListsResponse o = (SearchTaskListsResponse) other;
    // Lists compare element by element in order, so the same entries in another order make the
    // responses unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mmeta_data, o.mmeta_data);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and list hash m the result is u * 37 + m; it is cached in the
      // inherited field unless it comes out 0.
      result = result * 37 + (mmeta_data != null ? mmeta_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SearchTaskListsResponse, Builder> {
    public List<com.bytedance.lark.pb.todo.v1.ContainerMetaData> meta_data = Internal.newMutableList();

    public Builder() {
    }

    public Builder meta_data(List<com.bytedance.lark.pb.todo.v1.ContainerMetaData> meta_data) {
      // Throws if any element is null. The given list object is then stored as it is, not copied,
      // so later changes by the caller show up in the builder until build().
      Internal.checkElementsNotNull(meta_data);
      this.meta_data = meta_data;
      return this;
    }

    @Override
    public SearchTaskListsResponse build() {
      return new SearchTaskListsResponse(meta_data, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchTaskListsResponse> implements MessageAdapterContract<SearchTaskListsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchTaskListsResponse.class);
    }

    @Override
    public int encodedSize(SearchTaskListsResponse value) {
      // The size sums each element's key, length prefix and encoded body. An empty list adds 0, so
      // an empty response with no unknown fields encodes to zero bytes.
      return com.bytedance.lark.pb.todo.v1.ContainerMetaData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mmeta_data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchTaskListsResponse value) throws IOException {
      com.bytedance.lark.pb.todo.v1.ContainerMetaData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mmeta_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchTaskListsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record becomes one element appended to the builder's list. An exception
          // from the element adapter leaves the loop, and no response is built.
          case 1: builder.meta_data.add(com.bytedance.lark.pb.todo.v1.ContainerMetaData.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
