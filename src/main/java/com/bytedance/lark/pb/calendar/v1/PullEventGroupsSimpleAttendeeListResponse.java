/*
 * Holds two string-to-string maps under tags 1 and 2 as an immutable Wire protobuf message. The
 * nested Builder collects entries, either from callers or from the nested Adapter's decode loop,
 * and build() freezes both maps into unmodifiable copies. The Adapter keeps one map adapter per
 * field and uses it for sizing, writing and reading, so each entry travels as its own nested
 * key/value record. Unknown fields are kept through decode and written after both maps on encode.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The members of the groups that attend an event.
 */
public final class PullEventGroupsSimpleAttendeeListResponse extends Message<PullEventGroupsSimpleAttendeeListResponse, PullEventGroupsSimpleAttendeeListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullEventGroupsSimpleAttendeeListResponse> ADAPTER = new Adapter();

  public final Map<String, String> group_members;

  public final Map<String, String> encrypted_group_members;

  public PullEventGroupsSimpleAttendeeListResponse(Map<String, String> group_members, Map<String, String> encrypted_group_members) {
    this(group_members, encrypted_group_members, ByteString.EMPTY);
  }

  public PullEventGroupsSimpleAttendeeListResponse(Map<String, String> group_members, Map<String, String> encrypted_group_members, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both maps are stored as unmodifiable copies, so changing the builder's maps after build()
    // leaves this message unchanged.
    this.group_members = Internal.immutableCopyOf("group_members", group_members);
    this.encrypted_group_members = Internal.immutableCopyOf("encrypted_group_members", encrypted_group_members);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets mutable copies so putAll can add entries without touching this message.
    builder.group_members = Internal.copyOf("group_members", group_members);
    builder.encrypted_group_members = Internal.copyOf("encrypted_group_members", encrypted_group_members);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullEventGroupsSimpleAttendeeListResponse)) return false;
    PullEventGroupsSimpleAttendeeListResponse o = (PullEventGroupsSimpleAttendeeListResponse) other;
    // Unknown fields count toward equality alongside both maps. A Map compares by its entries, not
    // by their order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(group_members, o.group_members)
        && Internal.equals(encrypted_group_members, o.encrypted_group_members);
  }

  @Override
  public int hashCode() {
    // The superclass field holds 0 until the hash is first computed. The fold is (unknown * 37 +
    // first map) * 37 + second map. For example, 1, 2 and 3 give (1 * 37 + 2) * 37 + 3 = 1,446.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (group_members != null ? group_members.hashCode() : 0);
      result = result * 37 + (encrypted_group_members != null ? encrypted_group_members.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PullEventGroupsSimpleAttendeeListResponse, Builder> {
    public Map<String, String> group_members = Internal.newMutableMap();

    public Map<String, String> encrypted_group_members = Internal.newMutableMap();

    public Builder() {
    }

    public Builder group_members(Map<String, String> group_members) {
      // Refuses null entries. The map is kept by reference, so the caller's later edits show up
      // until build() copies it.
      Internal.checkElementsNotNull(group_members);
      this.group_members = group_members;
      return this;
    }

    public Builder encrypted_group_members(Map<String, String> encrypted_group_members) {
      Internal.checkElementsNotNull(encrypted_group_members);
      this.encrypted_group_members = encrypted_group_members;
      return this;
    }

    @Override
    public PullEventGroupsSimpleAttendeeListResponse build() {
      return new PullEventGroupsSimpleAttendeeListResponse(group_members, encrypted_group_members, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullEventGroupsSimpleAttendeeListResponse> implements MessageAdapterContract<PullEventGroupsSimpleAttendeeListResponse> {
    /**
     * One adapter per map field, built when the Adapter is created and reused on every call. Each
     * uses STRING for both key and value.
     */
    private final ProtoAdapter<Map<String, String>> group_members = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> encrypted_group_members = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullEventGroupsSimpleAttendeeListResponse.class);
    }

    @Override
    public int encodedSize(PullEventGroupsSimpleAttendeeListResponse value) {
      // Must match encode(). Each entry is a nested record: the key "k" to value "v" costs 3 + 3
      // body bytes plus a tag byte and a length byte, 8 bytes in all. An empty map adds 0.
      return group_members.encodedSizeWithTag(1, value.group_members)
          + encrypted_group_members.encodedSizeWithTag(2, value.encrypted_group_members)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullEventGroupsSimpleAttendeeListResponse value) throws IOException {
      // The first map is written before the second, and unknown fields come last.
      group_members.encodeWithTag(writer, 1, value.group_members);
      encrypted_group_members.encodeWithTag(writer, 2, value.encrypted_group_members);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullEventGroupsSimpleAttendeeListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each occurrence of the tag carries one entry, merged with putAll. If a key repeats,
          // the value read last replaces the earlier one.
          case 1: builder.group_members.putAll(group_members.decode(reader)); break;
          case 2: builder.encrypted_group_members.putAll(encrypted_group_members.decode(reader)); break;
          default: {
            // Any other tag is decoded raw by its wire type and kept so it is written back on
            // re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message using the token returned by beginMessage.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
