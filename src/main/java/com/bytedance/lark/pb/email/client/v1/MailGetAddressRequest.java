/*
 * Defines an immutable protobuf message carrying a list of thread ids, a label id and an
 * only-unauthorized flag, together with its Wire adapter and builder. Decoding runs through
 * RawTypeAdapter.decodeMessage. It fills a Builder tag by tag, then buildMessage hands the
 * collected fields and unknown fields to the four-argument constructor. Encoding goes the other
 * way: computeSize and encodeMessage walk the same three tags in order and append any preserved
 * unknown fields. ADAPTER and RAW_TYPE_ADAPTER refer to one shared adapter instance created in the
 * static initializer.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MailGetAddressRequest extends com.squareup.wire.Message {
  private static final long serialVersionUID = 0L;

  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetAddressRequest> ADAPTER;

  /**
   * Set to false in the static initializer, the same value decodeMessage starts from when tag 3 is
   * absent.
   */
  public static final Boolean DEFAULT_ONLY_UNAUTHORIZED;

  public final List<String> thread_ids;

  public final String label_id;

  public final Boolean only_unauthorized;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so edits to builder.threadIds leave this message's
    // list untouched.
    builder.threadIds = Internal.copyOf("thread_ids", thread_ids);
    builder.labelId = label_id;
    builder.onlyUnauthorized = only_unauthorized;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, so field contents never appear in toString
    // output.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public MailGetAddressRequest(List<String> threadIds, String labelId, Boolean onlyUnauthorized) {
    this(threadIds, labelId, onlyUnauthorized, ByteString.EMPTY);
  }

  public MailGetAddressRequest(List<String> threadIds, String labelId, Boolean onlyUnauthorized,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's list do not reach this message;
    // the string names the field for Wire's error messages.
    this.thread_ids = Internal.immutableCopyOf("thread_ids", threadIds);
    this.label_id = labelId;
    this.only_unauthorized = onlyUnauthorized;
  }

  private static final class RawTypeAdapter extends ProtoAdapter implements MessageAdapterContract<MailGetAddressRequest> {
    static {
      Covode.recordClassIndex(39409);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetAddressRequest.class);
    }

    public MailGetAddressRequest decodeMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Starts from the empty string and false, so bytes lacking tags 2 or 3 decode to these
      // values rather than null; objects built directly can still hold null.
      builder.labelId = "";
      builder.onlyUnauthorized = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends, keeping input order and duplicates; for tags 2 and 3 a
          // repeated tag overwrites, so the last one wins.
          case 1: builder.threadIds.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.labelId = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.onlyUnauthorized = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Tags other than 1 to 3 are read by their wire type and kept, so encodeMessage can
            // write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((MailGetAddressRequest) value);
    }

    public int computeSize(MailGetAddressRequest value) {
      // Example: thread_ids ["a","bc"] costs 3 + 4 = 7 bytes (key byte, length byte, text),
      // label_id "abc" costs 5, and only_unauthorized true costs 2, for 14 plus unknown bytes;
      // null fields and an empty list add 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.thread_ids)
          + (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label_id) : 0)
          + (value.only_unauthorized != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.only_unauthorized) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, MailGetAddressRequest value) throws IOException {
      // Keep in step with computeSize: any field written here must be counted there, in the same
      // form.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.thread_ids);
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label_id);
      if (value.only_unauthorized != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.only_unauthorized);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (MailGetAddressRequest) value);
    }
  }

  static {
    Covode.recordClassIndex(39407);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_ONLY_UNAUTHORIZED = false;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder {
    public List<String> threadIds;

    public String labelId;

    public Boolean onlyUnauthorized;

    static {
      Covode.recordClassIndex(39408);
    }

    public Builder() {
      // Only threadIds is preset; labelId and onlyUnauthorized stay null until set, and null
      // fields are left out when encoding.
      threadIds = Internal.newMutableList();
    }

    public MailGetAddressRequest buildMessage() {
      return new MailGetAddressRequest(threadIds, labelId, onlyUnauthorized, super.buildUnknownFields());
    }

    @Override
    public com.squareup.wire.Message build() {
      return buildMessage();
    }
  }
}
