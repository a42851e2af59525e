/*
 * Holds the parameters of a mail search and converts them to and from protobuf bytes with the Wire
 * library. Callers fill a Builder and call build(), or call newBuilder() on a message to change a
 * copy. The resulting immutable message goes through ADAPTER: encodedSize and encode write fields
 * 1 to 5, and decode reads them back into a fresh Builder. A null field means absent and is left
 * out of the bytes. Any tag the adapter does not declare is kept as an unknown field, so a decode
 * followed by an encode loses nothing.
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
 * Searches mail on the server, a page at a time.
 */
public final class MailAdvancedSearchRequest extends com.squareup.wire.Message<MailAdvancedSearchRequest, MailAdvancedSearchRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared codec for this message, handed to every instance through the superclass
   * constructor.
   */
  public static final ProtoAdapter<MailAdvancedSearchRequest> ADAPTER = new ProtoAdapter_MailAdvancedSearchRequest();

  public final String label_id;

  public final String query;

  public final Long page_token;

  public final Boolean local_results_disabled;

  public final SearchScene scene;

  public MailAdvancedSearchRequest(String label_id, String query, Long page_token, Boolean local_results_disabled, SearchScene scene) {
    // Delegates with ByteString.EMPTY, so a message made in code carries no unknown fields.
    this(label_id, query, page_token, local_results_disabled, scene, ByteString.EMPTY);
  }

  public MailAdvancedSearchRequest(String label_id, String query, Long page_token, Boolean local_results_disabled, SearchScene scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label_id = label_id;
    this.query = query;
    this.page_token = page_token;
    this.local_results_disabled = local_results_disabled;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, unknown fields included, so building the returned Builder unchanged
    // gives a message with the same content.
    Builder builder = new Builder();
    builder.labelID = label_id;
    builder.query = query;
    builder.pageToken = page_token;
    builder.localResultsDisabled = local_results_disabled;
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash code in hex, so the query text never shows up in
    // toString output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAdvancedSearchRequest, Builder> {
    public String labelID;

    public String query;

    public Long pageToken;

    public Boolean localResultsDisabled;

    public SearchScene scene;

    public Builder() {
    }

    public Builder labelID(String labelID) {
      this.labelID = labelID;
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

    public Builder localResultsDisabled(Boolean localResultsDisabled) {
      this.localResultsDisabled = localResultsDisabled;
      return this;
    }

    public Builder scene(SearchScene scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public MailAdvancedSearchRequest build() {
      // Passes the fields as set, nulls included. No field is required, so build() rejects nothing
      // here, and the unknown fields gathered by decode come along.
      return new MailAdvancedSearchRequest(labelID, query, pageToken, localResultsDisabled, scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAdvancedSearchRequest extends ProtoAdapter<MailAdvancedSearchRequest> {
    ProtoAdapter_MailAdvancedSearchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAdvancedSearchRequest.class);
    }

    @Override
    public int encodedSize(MailAdvancedSearchRequest value) {
      // Must count exactly what encode writes, since a non-null field adds its tag and value even
      // when it is zero or false. Example: query "abc" takes 1 tag byte, 1 length byte and 3 data
      // bytes, 5 in all. page_token 300 takes 1 tag byte and a 2-byte varint, 3 in all. scene
      // DefaultVersion2 still takes 2 bytes though its number is 0.
      return (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_id) : 0)
          + (value.query != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.query) : 0)
          + (value.page_token != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.page_token) : 0)
          + (value.local_results_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.local_results_disabled) : 0)
          + (value.scene != null ? SearchScene.ADAPTER.encodedSizeWithTag(5, value.scene) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAdvancedSearchRequest value) throws IOException {
      // Writes known fields in tag order, then the raw unknown bytes last; a new field must be
      // added here and in encodedSize alike.
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_id);
      if (value.query != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query);
      if (value.page_token != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.page_token);
      if (value.local_results_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.local_results_disabled);
      if (value.scene != null) SearchScene.ADAPTER.encodeWithTag(writer, 5, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAdvancedSearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage goes to endMessage once nextTag returns -1, which happens at
      // the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.labelID(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.query(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.pageToken(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.localResultsDisabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: {
            try {
              builder.scene(SearchScene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number matches no SearchScene constant, e.g. 7. In that case scene stays null
              // and 7 is kept as a varint unknown field under tag 5, so encoding again writes it
              // back after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Reads an undeclared tag's value by its wire type and keeps it raw, so it survives a
            // decode and encode round trip.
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
   * What an advanced search looks through.
   */
  public enum SearchScene implements WireEnum {
    DefaultVersion2(0),
    SearchTrashAndSpam(1),
    ;

    /**
     * Writes a constant as its getValue() number. On decode it raises
     * EnumConstantNotFoundException for numbers with no constant, which decode above catches.
     */
    public static final ProtoAdapter<SearchScene> ADAPTER = ProtoAdapter.newEnumAdapter(SearchScene.class);

    private final int value;

    SearchScene(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static SearchScene fromValue(int value) {
      // Linear scan over the constants; a number with no constant, such as 2, returns null rather
      // than throwing.
      for (SearchScene constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
