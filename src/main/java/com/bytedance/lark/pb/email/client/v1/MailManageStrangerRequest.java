/*
 * Wire protobuf request message with an enum action at tag 1, two repeated string lists at tags 2
 * and 5, a flag at tag 3 and an int64 at tag 4. It is built through the Builder or decoded by the
 * nested adapter, and it holds its lists as unmodifiable copies. The nested ManageType enum maps
 * its constants to the numbers used on the wire. The code sets no rule tying is_select_all to the
 * lists or to the timestamp; any combination is encoded as given.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * Allows or rejects strangers: the senders of the given threads, or all of them up to a time.
 */
public final class MailManageStrangerRequest extends com.squareup.wire.Message<MailManageStrangerRequest, MailManageStrangerRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailManageStrangerRequest> ADAPTER = new ProtoAdapter_MailManageStrangerRequest();

  /**
   * Null means unset and is not written. ALLOW (0) is written when set, so unset and ALLOW differ
   * on the wire.
   */
  public final ManageType manage_type;

  public final List<String> thread_ids;

  public final Boolean is_select_all;

  public final Long max_timestamp;

  public final List<String> from_list;

  public MailManageStrangerRequest(ManageType manage_type, List<String> thread_ids, Boolean is_select_all, Long max_timestamp, List<String> from_list) {
    this(manage_type, thread_ids, is_select_all, max_timestamp, from_list, ByteString.EMPTY);
  }

  public MailManageStrangerRequest(ManageType manage_type, List<String> thread_ids, Boolean is_select_all, Long max_timestamp, List<String> from_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.manage_type = manage_type;
    // Both lists are copied into unmodifiable lists here, so the builder can be reused without
    // touching this message.
    this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
    this.is_select_all = is_select_all;
    this.max_timestamp = max_timestamp;
    this.from_list = Internal.immutableCopyOf("from_list", from_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.manage_type = manage_type;
    builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
    builder.is_select_all = is_select_all;
    builder.max_timestamp = max_timestamp;
    builder.from_list = Internal.copyOf("from_list", from_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailManageStrangerRequest, Builder> {
    public ManageType manage_type;

    public List<String> thread_ids = Internal.newMutableList();

    public Boolean is_select_all;

    public Long max_timestamp;

    public List<String> from_list = Internal.newMutableList();

    public Builder() {
    }

    public Builder manage_type(ManageType manage_type) {
      this.manage_type = manage_type;
      return this;
    }

    public Builder thread_ids(List<String> thread_ids) {
      Internal.checkElementsNotNull(thread_ids);
      this.thread_ids = thread_ids;
      return this;
    }

    public Builder is_select_all(Boolean is_select_all) {
      this.is_select_all = is_select_all;
      return this;
    }

    public Builder max_timestamp(Long max_timestamp) {
      this.max_timestamp = max_timestamp;
      return this;
    }

    public Builder from_list(List<String> from_list) {
      Internal.checkElementsNotNull(from_list);
      this.from_list = from_list;
      return this;
    }

    @Override
    public MailManageStrangerRequest build() {
      return new MailManageStrangerRequest(manage_type, thread_ids, is_select_all, max_timestamp, from_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailManageStrangerRequest extends ProtoAdapter<MailManageStrangerRequest> {
    ProtoAdapter_MailManageStrangerRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailManageStrangerRequest.class);
    }

    @Override
    public int encodedSize(MailManageStrangerRequest value) {
      // For manage_type REJECT, thread_ids ["t1"] and nothing else, the enum costs 1 + 1 and the
      // id costs 1 + 1 + 2, for a total of 6 plus any unknown bytes.
      return (value.manage_type != null ? ManageType.ADAPTER.encodedSizeWithTag(1, value.manage_type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.thread_ids)
          + (value.is_select_all != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_select_all) : 0)
          + (value.max_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.max_timestamp) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.from_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailManageStrangerRequest value) throws IOException {
      // Output follows tag order. The two lists are written even when empty, which costs no bytes.
      if (value.manage_type != null) ManageType.ADAPTER.encodeWithTag(writer, 1, value.manage_type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.thread_ids);
      if (value.is_select_all != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_select_all);
      if (value.max_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.max_timestamp);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.from_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailManageStrangerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // A number ManageType doesn't define makes the enum adapter throw. The catch keeps
            // that number as an unknown varint under tag 1, which leaves manage_type null but lets
            // a re-encode send the number on.
            try {
              builder.manage_type(ManageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_select_all(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.max_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          // Appends one record at a time, as thread_ids does at tag 2.
          case 5: builder.from_list.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * What is done with the strangers.
   */
  public enum ManageType implements WireEnum {
    ALLOW(0),
    REJECT(1),
    ;

    /**
     * Looks constants up by their wire number; an undefined number raises
     * EnumConstantNotFoundException, which decode above catches.
     */
    public static final ProtoAdapter<ManageType> ADAPTER = ProtoAdapter.newEnumAdapter(ManageType.class);

    private final int value;

    ManageType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ManageType fromValue(int value) {
      // Linear scan over the two constants: 1 returns REJECT, while 2 matches none and falls
      // through to null.
      for (ManageType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // Returns the wire number, not ordinal(), so reordering the constants does not change what
      // is encoded.
      return value;
    }
  }
}
