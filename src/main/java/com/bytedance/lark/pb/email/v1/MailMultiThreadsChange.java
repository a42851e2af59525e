/*
 * Carries one change notice for mail threads as a protobuf message: a map from a string key to the
 * AffectedThreads under it, an optional refresh flag and an optional ThreadChangeSource. Each
 * message class is immutable and is built through its nested Builder. Its private adapter computes
 * the encoded size, writes the fields in tag order and reads them back into a fresh Builder.
 * encodedSize and encode must count and write the same fields, because the size becomes the length
 * prefix when the message is nested. Tags the adapters do not know are kept as unknown fields and
 * written back unchanged.
 */
package com.bytedance.lark.pb.email.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;
import java.util.List;

/**
 * Threads that changed, by the label they changed in.
 */
public final class MailMultiThreadsChange extends com.squareup.wire.Message<MailMultiThreadsChange, MailMultiThreadsChange.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMultiThreadsChange> ADAPTER = new ProtoAdapter_MailMultiThreadsChange();

  /**
   * An absent field decodes to an empty map, because the decoder starts from the builder's empty
   * map and only adds to it.
   */
  public final Map<String, AffectedThreads> affected_threads;

  /**
   * Null means the flag was not sent, and encode then writes nothing for tag 2; this is distinct
   * from false.
   */
  public final Boolean should_refresh_list;

  /**
   * Null when absent, or when the sender used a number with no ThreadChangeSource constant; in
   * that case the number is kept among the unknown fields.
   */
  public final ThreadChangeSource source;

  public MailMultiThreadsChange(Map<String, AffectedThreads> affected_threads, Boolean should_refresh_list, ThreadChangeSource source) {
    this(affected_threads, should_refresh_list, source, ByteString.EMPTY);
  }

  public MailMultiThreadsChange(Map<String, AffectedThreads> affected_threads, Boolean should_refresh_list, ThreadChangeSource source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.affected_threads = Internal.immutableCopyOf("affected_threads", affected_threads);
    this.should_refresh_list = should_refresh_list;
    this.source = source;
  }

  @Override
  public Builder newBuilder() {
    // Seeds the builder with this message's fields and unknown fields, so calling build() on it
    // unchanged gives a message with the same content.
    Builder builder = new Builder();
    builder.affected_threads = Internal.copyOf("affected_threads", affected_threads);
    builder.should_refresh_list = should_refresh_list;
    builder.source = source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The output holds no field values: just the class name, '@' and hashCode in hex.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMultiThreadsChange, Builder> {
    /**
     * Starts empty and mutable so that decode can merge each incoming map entry into it with
     * putAll.
     */
    public Map<String, AffectedThreads> affected_threads = Internal.newMutableMap();

    public Boolean should_refresh_list;

    public ThreadChangeSource source;

    public Builder() {
    }

    /**
     * Replaces any entries already held with the caller's own map, after checking it; changes made
     * to that map before build() are part of the result.
     */
    public Builder affected_threads(Map<String, AffectedThreads> affected_threads) {
      Internal.checkElementsNotNull(affected_threads);
      this.affected_threads = affected_threads;
      return this;
    }

    public Builder should_refresh_list(Boolean should_refresh_list) {
      this.should_refresh_list = should_refresh_list;
      return this;
    }

    public Builder source(ThreadChangeSource source) {
      this.source = source;
      return this;
    }

    @Override
    public MailMultiThreadsChange build() {
      return new MailMultiThreadsChange(affected_threads, should_refresh_list, source, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMultiThreadsChange extends ProtoAdapter<MailMultiThreadsChange> {
    /**
     * Writes each map entry as its own length-delimited record, with the key as field 1 and the
     * AffectedThreads as field 2.
     */
    private final ProtoAdapter<Map<String, AffectedThreads>> affected_threads = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, AffectedThreads.ADAPTER);

    ProtoAdapter_MailMultiThreadsChange() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMultiThreadsChange.class);
    }

    @Override
    public int encodedSize(MailMultiThreadsChange value) {
      // Mirrors encode, so a null optional field adds 0 just as encode skips it. Example:
      // should_refresh_list true adds 2 bytes (one tag byte, one value byte), source SERVER adds 2
      // more, and an empty map adds 0.
      return affected_threads.encodedSizeWithTag(1, value.affected_threads)
          + (value.should_refresh_list != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.should_refresh_list) : 0)
          + (value.source != null ? ThreadChangeSource.ADAPTER.encodedSizeWithTag(3, value.source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMultiThreadsChange value) throws IOException {
      // Writes the fields in ascending tag order and the unknown fields last, so bytes from
      // unknown tags follow the known ones wherever they first appeared.
      affected_threads.encodeWithTag(writer, 1, value.affected_threads);
      if (value.should_refresh_list != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.should_refresh_list);
      if (value.source != null) ThreadChangeSource.ADAPTER.encodeWithTag(writer, 3, value.source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMultiThreadsChange decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each map entry arrives as a separate tag-1 record that decodes to a one-entry map;
          // putAll merges these, and a key seen twice keeps the value read last.
          case 1: builder.affected_threads.putAll(affected_threads.decode(reader)); break;
          // If tag 2 appears more than once, the later value wins.
          case 2: builder.should_refresh_list(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: {
            try {
              builder.source(ThreadChangeSource.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant, such as 7, leaves source null but is stored as a
              // VARINT unknown field under tag 3, so re-encoding still writes 7.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Reads an unknown tag with the raw adapter for its wire type and keeps the value, so
            // encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope that beginMessage opened; it needs the token that beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * The changed threads of one label, or a reload of it.
   */
  public static final class AffectedThreads extends com.squareup.wire.Message<AffectedThreads, AffectedThreads.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<AffectedThreads> ADAPTER = new ProtoAdapter_AffectedThreads();

    /**
     * An absent field decodes to an empty list; the order follows the tag-1 records on the wire,
     * and duplicate ids are kept.
     */
    public final List<String> thread_ids;

    /**
     * Null means not sent; if tag 2 appears more than once, the last value read is kept.
     */
    public final Boolean need_reload;

    public AffectedThreads(List<String> thread_ids, Boolean need_reload) {
      this(thread_ids, need_reload, ByteString.EMPTY);
    }

    public AffectedThreads(List<String> thread_ids, Boolean need_reload, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.thread_ids = Internal.immutableCopyOf("thread_ids", thread_ids);
      this.need_reload = need_reload;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.thread_ids = Internal.copyOf("thread_ids", thread_ids);
      builder.need_reload = need_reload;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<AffectedThreads, Builder> {
      public List<String> thread_ids = Internal.newMutableList();

      public Boolean need_reload;

      public Builder() {
      }

      /**
       * Replaces the default list with the caller's own instance after checking it; decode does
       * not use this setter and appends to the default list instead.
       */
      public Builder thread_ids(List<String> thread_ids) {
        Internal.checkElementsNotNull(thread_ids);
        this.thread_ids = thread_ids;
        return this;
      }

      public Builder need_reload(Boolean need_reload) {
        this.need_reload = need_reload;
        return this;
      }

      @Override
      public AffectedThreads build() {
        return new AffectedThreads(thread_ids, need_reload, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_AffectedThreads extends ProtoAdapter<AffectedThreads> {
      ProtoAdapter_AffectedThreads() {
        super(FieldEncoding.LENGTH_DELIMITED, AffectedThreads.class);
      }

      @Override
      public int encodedSize(AffectedThreads value) {
        // Example: thread_ids ["a", "bc"] with need_reload true gives 3 + 4 + 2 = 9 bytes. Each
        // string costs a tag byte, a length byte and its UTF-8 bytes, and the flag costs a tag
        // byte and a value byte.
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.thread_ids)
            + (value.need_reload != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.need_reload) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AffectedThreads value) throws IOException {
        // Writes each id as its own tag-1 record; an empty list writes nothing.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.thread_ids);
        if (value.need_reload != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.need_reload);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AffectedThreads decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Each tag-1 record holds one id and is appended in the order it arrives.
            case 1: builder.thread_ids.add(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.need_reload(ProtoAdapter.BOOL.decode(reader)); break;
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
}
