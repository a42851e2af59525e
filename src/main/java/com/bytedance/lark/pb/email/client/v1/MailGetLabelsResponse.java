/*
 * Holds a repeated MailLabel list at tag 1 as a Wire protobuf message with a builder and an
 * adapter. Decode appends each label as it is read, and build freezes the list; newBuilder hands
 * back a mutable copy for edits. Each label is written as its own tagged, length-prefixed record,
 * so list order is wire order.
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
 * The account's labels and folders.
 */
public final class MailGetLabelsResponse extends com.squareup.wire.Message<MailGetLabelsResponse, MailGetLabelsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetLabelsResponse> ADAPTER = new ProtoAdapter_MailGetLabelsResponse();

  public final List<MailLabel> labels;

  public MailGetLabelsResponse(List<MailLabel> labels) {
    this(labels, ByteString.EMPTY);
  }

  public MailGetLabelsResponse(List<MailLabel> labels, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fails on a null list or a null label; the stored list cannot be changed afterwards.
    this.labels = Internal.immutableCopyOf("labels", labels);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.labels = Internal.copyOf("labels", labels);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetLabelsResponse, Builder> {
    /**
     * Empty and mutable, so a response with no labels builds without a setter and decode can
     * append to it.
     */
    public List<MailLabel> labels = Internal.newMutableList();

    public Builder() {
    }

    /**
     * After the null check, replaces the list with the caller's own; nothing is copied until
     * build.
     */
    public Builder labels(List<MailLabel> labels) {
      Internal.checkElementsNotNull(labels);
      this.labels = labels;
      return this;
    }

    @Override
    public MailGetLabelsResponse build() {
      return new MailGetLabelsResponse(labels, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetLabelsResponse extends ProtoAdapter<MailGetLabelsResponse> {
    ProtoAdapter_MailGetLabelsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetLabelsResponse.class);
    }

    @Override
    public int encodedSize(MailGetLabelsResponse value) {
      // An empty label list adds 0 bytes; with no unknown fields the response then encodes to
      // nothing and decodes back to an empty list, not null.
      return MailLabel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.labels)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetLabelsResponse value) throws IOException {
      MailLabel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.labels);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetLabelsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag 1 adds one label in the order read.
          case 1: builder.labels.add(MailLabel.ADAPTER.decode(reader)); break;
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
