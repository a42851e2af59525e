/*
 * Wire protobuf message for a copy-on-send setting. It holds auto_cc_enable (tag 1), a repeated
 * string cc_addresses (tag 2) and is_bcc (tag 3), plus unknown fields. The builder collects
 * values, starting from an empty mutable list. build() freezes the list into an immutable copy,
 * and newBuilder() copies it back out. On the wire each list element is its own tag-2 record, and
 * decoding appends them in order. toString prints no field values.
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

/**
 * Whether mail the user sends is copied to set addresses.
 */
public final class AutoCCAction extends com.squareup.wire.Message<AutoCCAction, AutoCCAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AutoCCAction> ADAPTER = new ProtoAdapter_AutoCCAction();

  /**
   * Boxed so that null means absent; only non-null values are encoded.
   */
  public final Boolean auto_cc_enable;

  /**
   * Holds an immutable copy made at construction, so it cannot be changed through the message.
   */
  public final List<String> cc_addresses;

  public final Boolean is_bcc;

  public AutoCCAction(Boolean auto_cc_enable, List<String> cc_addresses, Boolean is_bcc) {
    // Convenience constructor that starts with no unknown fields.
    this(auto_cc_enable, cc_addresses, is_bcc, ByteString.EMPTY);
  }

  public AutoCCAction(Boolean auto_cc_enable, List<String> cc_addresses, Boolean is_bcc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.auto_cc_enable = auto_cc_enable;
    // Copying here detaches the message from the builder's list.
    this.cc_addresses = Internal.immutableCopyOf("cc_addresses", cc_addresses);
    this.is_bcc = is_bcc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.auto_cc_enable = auto_cc_enable;
    // A mutable copy, so edits through the builder leave this message untouched.
    builder.cc_addresses = Internal.copyOf("cc_addresses", cc_addresses);
    builder.is_bcc = is_bcc;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints the class name, '@' and hashCode in hex, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<AutoCCAction, Builder> {
    public Boolean auto_cc_enable;

    /**
     * The list starts empty so decode can append to it directly.
     */
    public List<String> cc_addresses = Internal.newMutableList();

    public Boolean is_bcc;

    public Builder() {
    }

    public Builder auto_cc_enable(Boolean auto_cc_enable) {
      this.auto_cc_enable = auto_cc_enable;
      return this;
    }

    public Builder cc_addresses(List<String> cc_addresses) {
      // A list containing null elements is rejected. An accepted list is kept by reference until
      // build() copies it.
      Internal.checkElementsNotNull(cc_addresses);
      this.cc_addresses = cc_addresses;
      return this;
    }

    public Builder is_bcc(Boolean is_bcc) {
      this.is_bcc = is_bcc;
      return this;
    }

    @Override
    public AutoCCAction build() {
      return new AutoCCAction(auto_cc_enable, cc_addresses, is_bcc, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AutoCCAction extends ProtoAdapter<AutoCCAction> {
    ProtoAdapter_AutoCCAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AutoCCAction.class);
    }

    @Override
    public int encodedSize(AutoCCAction value) {
      // The repeated adapter sizes one tagged record per element, and an empty list adds nothing.
      // With two addresses, the size counts two tag-2 records.
      return (value.auto_cc_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.auto_cc_enable) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.cc_addresses)
          + (value.is_bcc != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_bcc) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AutoCCAction value) throws IOException {
      if (value.auto_cc_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.auto_cc_enable);
      // Elements are written in list order as separate tag-2 records, between tags 1 and 3.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.cc_addresses);
      if (value.is_bcc != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_bcc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AutoCCAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // For tags 1 and 3, a repeated tag overwrites the earlier value, so the last one read is
          // kept.
          case 1: builder.auto_cc_enable(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 record appends one element, so order is kept and duplicates remain. Records
          // "a", "b", "a" give the list [a, b, a].
          case 2: builder.cc_addresses.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_bcc(ProtoAdapter.BOOL.decode(reader)); break;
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
