/*
 * Carries two string lists: passed ids as repeated field 1 and refused ids as repeated field 2.
 * Decoding appends each record to the matching Builder list, and build() passes both to the
 * constructor. Encoding writes every passed id, then every refused id, then the kept unknown
 * fields. Nothing here requires the two lists to be disjoint, and either may be empty.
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
 * The ids whose update passed and those that were refused.
 */
public final class UpdateTaskListMembersResponse extends Message<UpdateTaskListMembersResponse, UpdateTaskListMembersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateTaskListMembersResponse> ADAPTER = new Adapter();

  /**
   * Decodes to an empty list when no tag-1 record is present.
   */
  public final List<String> mpassed_ids;

  /**
   * Filled from tag 2 in the order the records arrive.
   */
  public final List<String> mrefused_ids;

  public UpdateTaskListMembersResponse(List<String> mpassed_ids, List<String> mrefused_ids) {
    this(mpassed_ids, mrefused_ids, ByteString.EMPTY);
  }

  public UpdateTaskListMembersResponse(List<String> mpassed_ids, List<String> mrefused_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mpassed_ids = Internal.immutableCopyOf("mpassed_ids", mpassed_ids);
    this.mrefused_ids = Internal.immutableCopyOf("mrefused_ids", mrefused_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Each list reaches the builder through Internal.copyOf, not as the message's own field,
    // before the unknown fields are added.
    builder.passed_ids = Internal.copyOf("mpassed_ids", mpassed_ids);
    builder.refused_ids = Internal.copyOf("mrefused_ids", mrefused_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateTaskListMembersResponse)) return false;
    UpdateTaskListMembersResponse o = (UpdateTaskListMembersResponse) other;
    // Compares both lists in order plus the unknown fields. Moving an id from one list to the
    // other makes the responses unequal, even though the set of ids is the same.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mpassed_ids, o.mpassed_ids)
        && Internal.equals(mrefused_ids, o.mrefused_ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With hashes u, p and r the result is (u * 37 + p) * 37 + r, cached in the inherited field
      // unless it comes out 0.
      result = result * 37 + (mpassed_ids != null ? mpassed_ids.hashCode() : 0);
      result = result * 37 + (mrefused_ids != null ? mrefused_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<UpdateTaskListMembersResponse, Builder> {
    public List<String> passed_ids = Internal.newMutableList();

    public List<String> refused_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder passed_ids(List<String> passed_ids) {
      // Throws if an element is null. The caller's list is kept by reference and is what build()
      // later receives.
      Internal.checkElementsNotNull(passed_ids);
      this.passed_ids = passed_ids;
      return this;
    }

    public Builder refused_ids(List<String> refused_ids) {
      Internal.checkElementsNotNull(refused_ids);
      this.refused_ids = refused_ids;
      return this;
    }

    @Override
    public UpdateTaskListMembersResponse build() {
      return new UpdateTaskListMembersResponse(passed_ids, refused_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateTaskListMembersResponse> implements MessageAdapterContract<UpdateTaskListMembersResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateTaskListMembersResponse.class);
    }

    @Override
    public int encodedSize(UpdateTaskListMembersResponse value) {
      // Every id costs a key byte, a length varint and its bytes: passed ids "x" and "yz" give 3 +
      // 4 = 7 bytes, and an empty refused list adds 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.mpassed_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.mrefused_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateTaskListMembersResponse value) throws IOException {
      // Passed ids go out before refused ids. Decoding does not depend on this order, since it
      // dispatches on the tag.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.mpassed_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.mrefused_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateTaskListMembersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.passed_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A tag-2 record adds to the refused list even when it appears between tag-1 records.
          case 2: builder.refused_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
