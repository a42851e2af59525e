/*
 * Wire protobuf request for a search, with six optional fields at tags 1 to 6: label id, query,
 * int64 page token, a Strategy enum, a scene string and an int64 debounce time. The Builder names
 * its fields in camelCase while the message uses snake_case, and newBuilder() and build() map one
 * set onto the other. The adapter reads the message fields when encoding and writes decoded values
 * through the builder setters. The nested Strategy enum supplies the wire numbers for tag 4, and
 * an undefined number is kept as an unknown field.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * Searches mail on the device and on the server at once; the server's results come as pushes.
 */
public final class MailMixedSearchRequest extends com.squareup.wire.Message<MailMixedSearchRequest, MailMixedSearchRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMixedSearchRequest> ADAPTER = new ProtoAdapter_MailMixedSearchRequest();

  public final String label_id;

  public final String query;

  /**
   * An int64 passed through as given, with null meaning absent.
   */
  public final Long page_token;

  public final Strategy strategy;

  public final String scene;

  /**
   * Sent as an int64; no unit or range is enforced here.
   */
  public final Long debounce_time;

  public MailMixedSearchRequest(String label_id, String query, Long page_token, Strategy strategy, String scene, Long debounce_time) {
    this(label_id, query, page_token, strategy, scene, debounce_time, ByteString.EMPTY);
  }

  public MailMixedSearchRequest(String label_id, String query, Long page_token, Strategy strategy, String scene, Long debounce_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label_id = label_id;
    this.query = query;
    this.page_token = page_token;
    this.strategy = strategy;
    this.scene = scene;
    this.debounce_time = debounce_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Each snake_case field goes into its camelCase builder twin. A new field has to be added both
    // to this copy and to build(), or it is lost on the round trip.
    builder.labelId = label_id;
    builder.query = query;
    builder.pageToken = page_token;
    builder.strategy = strategy;
    builder.scene = scene;
    builder.debounceTime = debounce_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMixedSearchRequest, Builder> {
    public String labelId;

    public String query;

    public Long pageToken;

    public Strategy strategy;

    public String scene;

    public Long debounceTime;

    public Builder() {
    }

    public Builder labelId(String labelId) {
      this.labelId = labelId;
      return this;
    }

    public Builder query(String query) {
      this.query = query;
      return this;
    }

    public Builder pageToken(Long pageToken) {
      this.pageToken = pageToken;
      return this;
    }

    public Builder strategy(Strategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public Builder scene(String scene) {
      this.scene = scene;
      return this;
    }

    public Builder debounceTime(Long debounceTime) {
      this.debounceTime = debounceTime;
      return this;
    }

    @Override
    public MailMixedSearchRequest build() {
      // The argument order must match the constructor: labelId, query, pageToken, strategy, scene,
      // debounceTime, then unknown fields.
      return new MailMixedSearchRequest(labelId, query, pageToken, strategy, scene, debounceTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMixedSearchRequest extends ProtoAdapter<MailMixedSearchRequest> {
    ProtoAdapter_MailMixedSearchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMixedSearchRequest.class);
    }

    @Override
    public int encodedSize(MailMixedSearchRequest value) {
      // For query "hi" and strategy LOCAL_ONLY, the query costs 1 + 1 + 2 = 4 and the enum costs 1
      // + 1 = 2, for a total of 6. A null strategy adds nothing, while LOCAL_AND_REMOTE (0) still
      // costs 2.
      return (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_id) : 0)
          + (value.query != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.query) : 0)
          + (value.page_token != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.page_token) : 0)
          + (value.strategy != null ? Strategy.ADAPTER.encodedSizeWithTag(4, value.strategy) : 0)
          + (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.scene) : 0)
          + (value.debounce_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.debounce_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMixedSearchRequest value) throws IOException {
      // Skips null fields, matching the zero terms in encodedSize.
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_id);
      if (value.query != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query);
      if (value.page_token != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.page_token);
      if (value.strategy != null) Strategy.ADAPTER.encodeWithTag(writer, 4, value.strategy);
      if (value.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scene);
      if (value.debounce_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.debounce_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMixedSearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.labelId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.query(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pageToken(ProtoAdapter.INT64.decode(reader)); break;
          case 4: {
            // A Strategy number not listed below throws. The catch stores it as an unknown varint
            // under tag 4, so strategy stays null and the number is written back on encode.
            try {
              builder.strategy(Strategy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.scene(ProtoAdapter.STRING.decode(reader)); break;
          // Decode calls the camelCase setters, so the names here differ from the message fields
          // that encode reads.
          case 6: builder.debounceTime(ProtoAdapter.INT64.decode(reader)); break;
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

  /**
   * Where a mixed search looks.
   */
  public enum Strategy implements WireEnum {
    LOCAL_AND_REMOTE(0),
    LOCAL_ONLY(1),
    REMOTE_ONLY(2),
    ;

    /**
     * Maps Strategy constants to and from their wire numbers.
     */
    public static final ProtoAdapter<Strategy> ADAPTER = ProtoAdapter.newEnumAdapter(Strategy.class);

    private final int value;

    Strategy(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Strategy fromValue(int value) {
      // Linear scan over three constants: 2 gives REMOTE_ONLY, while 3 gives null.
      for (Strategy constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // Returns the wire number, fixed for each constant. LOCAL_AND_REMOTE is 0, yet an absent tag
      // 4 still decodes to null rather than to that constant.
      return value;
    }
  }
}
