/*
 * Wire protobuf message carrying one repeated string field, the label ids, as tag 1. Decode
 * appends each tag-1 record to the builder's mutable list, and build() copies that list into the
 * message as an unmodifiable list. newBuilder() copies it back out for editing. An empty list
 * encodes to nothing but the unknown bytes.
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
 * Labels changed.
 */
public final class MailLabelChangePush extends com.squareup.wire.Message<MailLabelChangePush, MailLabelChangePush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailLabelChangePush> ADAPTER = new ProtoAdapter_MailLabelChangePush();

  public final List<String> label_ids;

  public MailLabelChangePush(List<String> label_ids) {
    this(label_ids, ByteString.EMPTY);
  }

  public MailLabelChangePush(List<String> label_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable copy, so later edits to the builder's list don't
    // change a built message.
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so adding to the returned builder leaves this message unchanged.
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailLabelChangePush, Builder> {
    /**
     * Starts empty rather than null, which lets decode add to it directly.
     */
    public List<String> label_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder label_ids(List<String> label_ids) {
      // Rejects a list holding null elements. The list itself is kept, not copied, so later
      // changes by the caller show up in the next build().
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    @Override
    public MailLabelChangePush build() {
      return new MailLabelChangePush(label_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailLabelChangePush extends ProtoAdapter<MailLabelChangePush> {
    ProtoAdapter_MailLabelChangePush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailLabelChangePush.class);
    }

    @Override
    public int encodedSize(MailLabelChangePush value) {
      // Each id is its own tag-1 record: ["a", "bc"] costs (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes,
      // and an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.label_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailLabelChangePush value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.label_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailLabelChangePush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Adds one element per record in arrival order; duplicates are kept.
          case 1: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
