/*
 * Holds three collections as an immutable Wire protobuf message: a repeated string list under tag
 * 1, a string-to-string map under tag 2, and a second repeated string list under tag 3. Values are
 * collected in the nested Builder, either by callers or by the nested Adapter while decoding, and
 * build() turns them into unmodifiable copies. The Adapter encodes the fields in tag order and
 * then appends unknown fields. When decoding, it appends list items one tag at a time and merges
 * map entries as they arrive.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * The members of departments that are invited to an event, and their calendars.
 */
public final class PullDepartmentChatterIDsResponse extends Message<PullDepartmentChatterIDsResponse, PullDepartmentChatterIDsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullDepartmentChatterIDsResponse> ADAPTER = new Adapter();

  public final List<String> chat_chatter_ids;

  public final Map<String, String> chatter_calendar_id_map;

  public final List<String> limit_exceeded_department_ids;

  public PullDepartmentChatterIDsResponse(List<String> chat_chatter_ids, Map<String, String> chatter_calendar_id_map, List<String> limit_exceeded_department_ids) {
    this(chat_chatter_ids, chatter_calendar_id_map, limit_exceeded_department_ids, ByteString.EMPTY);
  }

  public PullDepartmentChatterIDsResponse(List<String> chat_chatter_ids, Map<String, String> chatter_calendar_id_map, List<String> limit_exceeded_department_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each collection is stored as an unmodifiable copy, so later edits to the builder's
    // collections do not reach the message.
    this.chat_chatter_ids = Internal.immutableCopyOf("chat_chatter_ids", chat_chatter_ids);
    this.chatter_calendar_id_map = Internal.immutableCopyOf("chatter_calendar_id_map", chatter_calendar_id_map);
    this.limit_exceeded_department_ids = Internal.immutableCopyOf("limit_exceeded_department_ids", limit_exceeded_department_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_chatter_ids = Internal.copyOf("chat_chatter_ids", chat_chatter_ids);
    // The builder gets mutable copies, so decode-style add and putAll calls work on it without
    // changing this message.
    builder.chatter_calendar_id_map = Internal.copyOf("chatter_calendar_id_map", chatter_calendar_id_map);
    builder.limit_exceeded_department_ids = Internal.copyOf("limit_exceeded_department_ids", limit_exceeded_department_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullDepartmentChatterIDsResponse)) return false;
    PullDepartmentChatterIDsResponse o = (PullDepartmentChatterIDsResponse) other;
    // Unknown fields are compared first, then the three collections in tag order. A difference in
    // any one of them makes the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(chat_chatter_ids, o.chat_chatter_ids)
        && Internal.equals(chatter_calendar_id_map, o.chatter_calendar_id_map)
        && Internal.equals(limit_exceeded_department_ids, o.limit_exceeded_department_ids);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, where 0 means not yet computed. Each field in turn folds in
    // as result * 37 + fieldHash. For example, unknown 1, list 2, map 3 and list 4 give ((1 * 37 +
    // 2) * 37 + 3) * 37 + 4 = 53,468.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (chat_chatter_ids != null ? chat_chatter_ids.hashCode() : 0);
      result = result * 37 + (chatter_calendar_id_map != null ? chatter_calendar_id_map.hashCode() : 0);
      result = result * 37 + (limit_exceeded_department_ids != null ? limit_exceeded_department_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PullDepartmentChatterIDsResponse, Builder> {
    public List<String> chat_chatter_ids = Internal.newMutableList();

    public Map<String, String> chatter_calendar_id_map = Internal.newMutableMap();

    public List<String> limit_exceeded_department_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder chat_chatter_ids(List<String> chat_chatter_ids) {
      // Refuses null elements. The caller's list is stored by reference, so the caller's later
      // edits show up until build() copies it.
      Internal.checkElementsNotNull(chat_chatter_ids);
      this.chat_chatter_ids = chat_chatter_ids;
      return this;
    }

    public Builder chatter_calendar_id_map(Map<String, String> chatter_calendar_id_map) {
      // Refuses a map with null entries. The map itself is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(chatter_calendar_id_map);
      this.chatter_calendar_id_map = chatter_calendar_id_map;
      return this;
    }

    public Builder limit_exceeded_department_ids(List<String> limit_exceeded_department_ids) {
      Internal.checkElementsNotNull(limit_exceeded_department_ids);
      this.limit_exceeded_department_ids = limit_exceeded_department_ids;
      return this;
    }

    @Override
    public PullDepartmentChatterIDsResponse build() {
      return new PullDepartmentChatterIDsResponse(chat_chatter_ids, chatter_calendar_id_map, limit_exceeded_department_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullDepartmentChatterIDsResponse> implements MessageAdapterContract<PullDepartmentChatterIDsResponse> {
    /**
     * Created once and shared by encodedSize, encode and decode. It writes each map entry as a
     * nested message with the key under tag 1 and the value under tag 2.
     */
    private final ProtoAdapter<Map<String, String>> chatter_calendar_id_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullDepartmentChatterIDsResponse.class);
    }

    @Override
    public int encodedSize(PullDepartmentChatterIDsResponse value) {
      // Must equal what encode() writes. For the map, each entry is a nested record: the entry "a"
      // to "b" costs a 6-byte body (3 for the key, 3 for the value) plus a tag byte and a length
      // byte, 8 bytes in all. Empty collections add 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chat_chatter_ids)
          + chatter_calendar_id_map.encodedSizeWithTag(2, value.chatter_calendar_id_map)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.limit_exceeded_department_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullDepartmentChatterIDsResponse value) throws IOException {
      // Fields go out in tag order, and unknown fields are appended last.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chat_chatter_ids);
      chatter_calendar_id_map.encodeWithTag(writer, 2, value.chatter_calendar_id_map);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.limit_exceeded_department_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullDepartmentChatterIDsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_chatter_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 occurrence carries a single entry. putAll merges it into the builder's map,
          // so a repeated key keeps the value read last.
          case 2: builder.chatter_calendar_id_map.putAll(chatter_calendar_id_map.decode(reader)); break;
          case 3: builder.limit_exceeded_department_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 3 are kept raw as unknown fields and are written back on
            // re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage above, which closes this message's bounds in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
