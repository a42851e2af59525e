/*
 * Bundles a message item with its thread ID, a list of label IDs and an external flag into one
 * immutable protobuf message. Builder gathers the values, with label_ids starting as an empty
 * mutable list, and build() passes them and the unknown fields to the constructor. The adapter
 * encodes fields 1 to 4 in tag order and writes each label ID as its own tag-3 entry. Decode
 * appends every tag-3 entry to the Builder's list in arrival order, so the order of labels
 * survives a round trip.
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
 * One message of the from view, with its thread and labels.
 */
public final class FromViewMessageItem extends com.squareup.wire.Message<FromViewMessageItem, FromViewMessageItem.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FromViewMessageItem> ADAPTER = new ProtoAdapter_FromViewMessageItem();

  public final MessageItem item;

  public final String thread_id;

  public final List<String> label_ids;

  public final Boolean is_external;

  public FromViewMessageItem(MessageItem item, String thread_id, List<String> label_ids, Boolean is_external) {
    this(item, thread_id, label_ids, is_external, ByteString.EMPTY);
  }

  public FromViewMessageItem(MessageItem item, String thread_id, List<String> label_ids, Boolean is_external, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.item = item;
    this.thread_id = thread_id;
    this.label_ids = Internal.immutableCopyOf("label_ids", label_ids);
    this.is_external = is_external;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item = item;
    builder.thread_id = thread_id;
    builder.label_ids = Internal.copyOf("label_ids", label_ids);
    builder.is_external = is_external;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hex hash, never the labels or the item.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<FromViewMessageItem, Builder> {
    public MessageItem item;

    public String thread_id;

    /**
     * Starts empty and mutable so that decode can add labels one at a time without calling a
     * setter.
     */
    public List<String> label_ids = Internal.newMutableList();

    public Boolean is_external;

    public Builder() {
    }

    public Builder item(MessageItem item) {
      this.item = item;
      return this;
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    /**
     * Runs Internal.checkElementsNotNull, then keeps the caller's list object itself, so changes
     * to that list made before build() still reach the message.
     */
    public Builder label_ids(List<String> label_ids) {
      Internal.checkElementsNotNull(label_ids);
      this.label_ids = label_ids;
      return this;
    }

    public Builder is_external(Boolean is_external) {
      this.is_external = is_external;
      return this;
    }

    @Override
    public FromViewMessageItem build() {
      return new FromViewMessageItem(item, thread_id, label_ids, is_external, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FromViewMessageItem extends ProtoAdapter<FromViewMessageItem> {
    ProtoAdapter_FromViewMessageItem() {
      super(FieldEncoding.LENGTH_DELIMITED, FromViewMessageItem.class);
    }

    @Override
    public int encodedSize(FromViewMessageItem value) {
      // The repeated field is sized without a null check, and each label adds its own key and
      // length. For example, labels "a" and "bc" add 3 plus 4, which is 7 bytes.
      return (value.item != null ? MessageItem.ADAPTER.encodedSizeWithTag(1, value.item) : 0)
          + (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thread_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.label_ids)
          + (value.is_external != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_external) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FromViewMessageItem value) throws IOException {
      if (value.item != null) MessageItem.ADAPTER.encodeWithTag(writer, 1, value.item);
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thread_id);
      // Writes one tag-3 record per label; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.label_ids);
      if (value.is_external != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_external);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FromViewMessageItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The nested MessageItem is read with its own adapter, and a second tag 1 replaces the
          // first rather than merging with it.
          case 1: builder.item(MessageItem.ADAPTER.decode(reader)); break;
          case 2: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          // Appends rather than replaces, because each label arrives as a separate tag-3 record.
          case 3: builder.label_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A later tag 4 replaces an earlier one; the BOOL adapter reads the value as a varint.
          case 4: builder.is_external(ProtoAdapter.BOOL.decode(reader)); break;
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
