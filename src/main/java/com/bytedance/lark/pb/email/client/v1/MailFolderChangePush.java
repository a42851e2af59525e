/*
 * Carries a list of folder ids in a push and converts it to and from protobuf bytes through Wire.
 * The list is a repeated string under tag 1. Encoding writes one tagged entry per element in list
 * order, and decoding appends each tag-1 entry to the builder's list. The constructor passes the
 * list through Internal.immutableCopyOf before storing it, and newBuilder passes it through
 * Internal.copyOf before handing it to the builder.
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
 * Folders changed.
 */
public final class MailFolderChangePush extends com.squareup.wire.Message<MailFolderChangePush, MailFolderChangePush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailFolderChangePush> ADAPTER = new ProtoAdapter_MailFolderChangePush();

  /**
   * Never holds null elements when built through Builder or decode, because both reject or never
   * produce them.
   */
  public final List<String> folder_ids;

  public MailFolderChangePush(List<String> folder_ids) {
    this(folder_ids, ByteString.EMPTY);
  }

  public MailFolderChangePush(List<String> folder_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.folder_ids = Internal.immutableCopyOf("folder_ids", folder_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.folder_ids = Internal.copyOf("folder_ids", folder_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailFolderChangePush, Builder> {
    /**
     * Starts as a new mutable list, so decode can call add on it directly.
     */
    public List<String> folder_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder folder_ids(List<String> folder_ids) {
      // Rejects a list that holds a null element. The accepted list is then stored as given rather
      // than copied.
      Internal.checkElementsNotNull(folder_ids);
      this.folder_ids = folder_ids;
      return this;
    }

    @Override
    public MailFolderChangePush build() {
      return new MailFolderChangePush(folder_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailFolderChangePush extends ProtoAdapter<MailFolderChangePush> {
    ProtoAdapter_MailFolderChangePush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailFolderChangePush.class);
    }

    @Override
    public int encodedSize(MailFolderChangePush value) {
      // Example: ["a", "bc"] costs (1+1+1) + (1+1+2) = 7 bytes. An empty list costs 0, so on the
      // wire it looks the same as a push that never set the field.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.folder_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailFolderChangePush value) throws IOException {
      // Each element gets its own tag 1 entry. Strings are never packed, so the order of elements
      // is the order of entries.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.folder_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailFolderChangePush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each occurrence adds one element, so duplicates are kept and the order follows the
          // bytes received.
          case 1: builder.folder_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's bounds with the token from beginMessage before the list is handed to
      // build.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
