/*
 * Carries one search hit as an immutable protobuf message of 25 nullable fields plus the
 * ResultType enum that tags it, and moves it to and from bytes with the Wire library. Data enters
 * either through Builder or through Adapter.decode, which fills a Builder tag by tag and then
 * calls build(). On the way out, encodedSize and encode visit the fields in the same tag order and
 * skip nulls. Unknown tags, and enum numbers with no constant, are kept as unknown fields and
 * written after the known ones. Any change to a field must be made in the same way in the
 * constructor, newBuilder, Builder and all three adapter methods.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * One search result: a chatter, a chat, a message (or the file it sends) or a document.
 */
public final class SearchResult extends Message<SearchResult, SearchResult.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchResult> ADAPTER = new Adapter();

  /**
   * Tag 1, a string. Every field here may be null, and null means the field is left out when
   * encoding rather than written as a default.
   */
  public final String mid;

  public final String mtitle;

  public final String mavatar_key;

  public final String msummary;

  /**
   * Tag 5, written as the varint of its getValue(). On decode, a number with no constant leaves
   * this field unchanged and goes to the unknown fields instead.
   */
  public final ResultType mtype;

  public final String mchat_id;

  /**
   * Tag 7, written as a protobuf int64 varint.
   */
  public final Long mupdate_time;

  /**
   * Tag 8, an int32 varint; as with every INT32 field here, a negative value takes ten bytes
   * because it is sign-extended to 64 bits.
   */
  public final Integer mposition;

  public final String mthread_id;

  public final Integer mthread_position;

  public final String mmsg_id;

  public final String mfile_name;

  public final Long mfile_size;

  public final String mfile_key;

  /**
   * Tag 15, a bool; with its tag key it always costs two bytes when present.
   */
  public final Boolean mis_folder;

  /**
   * From tag 16 on, each tag key takes two bytes instead of one: for a string, (16 << 3) | 2 =
   * 130, which is above the one-byte varint limit of 127.
   */
  public final String mowner_id;

  public final String mowner_name;

  public final String murl;

  public final String mwiki_url;

  public final String mmail_address;

  /**
   * Tag 21, an int32 kept as a plain number, unlike mtype, which goes through an enum.
   */
  public final Integer mchat_type;

  public final String mp2p_chatter_id;

  public final Boolean mfile_access_auth;

  public final String mtenant_id;

  public final Integer mdoc_type;

  /**
   * Convenience form that records no unknown fields.
   */
  public SearchResult(String mid, String mtitle, String mavatar_key, String msummary, ResultType mtype, String mchat_id, Long mupdate_time, Integer mposition, String mthread_id, Integer mthread_position, String mmsg_id, String mfile_name, Long mfile_size, String mfile_key, Boolean mis_folder, String mowner_id, String mowner_name, String murl, String mwiki_url, String mmail_address, Integer mchat_type, String mp2p_chatter_id, Boolean mfile_access_auth, String mtenant_id, Integer mdoc_type) {
    this(mid, mtitle, mavatar_key, msummary, mtype, mchat_id, mupdate_time, mposition, mthread_id, mthread_position, mmsg_id, mfile_name, mfile_size, mfile_key, mis_folder, mowner_id, mowner_name, murl, mwiki_url, mmail_address, mchat_type, mp2p_chatter_id, mfile_access_auth, mtenant_id, mdoc_type, ByteString.EMPTY);
  }

  public SearchResult(String mid, String mtitle, String mavatar_key, String msummary, ResultType mtype, String mchat_id, Long mupdate_time, Integer mposition, String mthread_id, Integer mthread_position, String mmsg_id, String mfile_name, Long mfile_size, String mfile_key, Boolean mis_folder, String mowner_id, String mowner_name, String murl, String mwiki_url, String mmail_address, Integer mchat_type, String mp2p_chatter_id, Boolean mfile_access_auth, String mtenant_id, Integer mdoc_type, ByteString unknownFields) {
    // super keeps the adapter and the unknown bytes; the fields below are stored as given, with no
    // checks, so any mix of nulls is allowed.
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mtitle = mtitle;
    this.mavatar_key = mavatar_key;
    this.msummary = msummary;
    this.mtype = mtype;
    this.mchat_id = mchat_id;
    this.mupdate_time = mupdate_time;
    this.mposition = mposition;
    this.mthread_id = mthread_id;
    this.mthread_position = mthread_position;
    this.mmsg_id = mmsg_id;
    this.mfile_name = mfile_name;
    this.mfile_size = mfile_size;
    this.mfile_key = mfile_key;
    this.mis_folder = mis_folder;
    this.mowner_id = mowner_id;
    this.mowner_name = mowner_name;
    this.murl = murl;
    this.mwiki_url = mwiki_url;
    this.mmail_address = mmail_address;
    this.mchat_type = mchat_type;
    this.mp2p_chatter_id = mp2p_chatter_id;
    this.mfile_access_auth = mfile_access_auth;
    this.mtenant_id = mtenant_id;
    this.mdoc_type = mdoc_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mid = mid;
    builder.mtitle = mtitle;
    builder.mavatar_key = mavatar_key;
    builder.msummary = msummary;
    builder.mtype = mtype;
    builder.mchat_id = mchat_id;
    builder.mupdate_time = mupdate_time;
    builder.mposition = mposition;
    builder.mthread_id = mthread_id;
    builder.mthread_position = mthread_position;
    builder.mmsg_id = mmsg_id;
    builder.mfile_name = mfile_name;
    builder.mfile_size = mfile_size;
    builder.mfile_key = mfile_key;
    builder.mis_folder = mis_folder;
    builder.mowner_id = mowner_id;
    builder.mowner_name = mowner_name;
    builder.murl = murl;
    builder.mwiki_url = mwiki_url;
    builder.mmail_address = mmail_address;
    builder.mchat_type = mchat_type;
    builder.mp2p_chatter_id = mp2p_chatter_id;
    builder.mfile_access_auth = mfile_access_auth;
    builder.mtenant_id = mtenant_id;
    builder.mdoc_type = mdoc_type;
    // Carries unknown fields across, so a decoded result re-encoded through a builder keeps tags
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable staging area used by callers and by Adapter.decode. The fields are public, and the
   * setters only assign and return this for chaining.
   */
  public static final class Builder extends Message.Builder<SearchResult, Builder> {
    public String mid;

    public String mtitle;

    public String mavatar_key;

    public String msummary;

    public ResultType mtype;

    public String mchat_id;

    public Long mupdate_time;

    public Integer mposition;

    public String mthread_id;

    public Integer mthread_position;

    public String mmsg_id;

    public String mfile_name;

    public Long mfile_size;

    public String mfile_key;

    public Boolean mis_folder;

    public String mowner_id;

    public String mowner_name;

    public String murl;

    public String mwiki_url;

    public String mmail_address;

    public Integer mchat_type;

    public String mp2p_chatter_id;

    public Boolean mfile_access_auth;

    public String mtenant_id;

    public Integer mdoc_type;

    public Builder() {
    }

    public Builder mid(String mid) {
      this.mid = mid;
      return this;
    }

    public Builder mtitle(String mtitle) {
      this.mtitle = mtitle;
      return this;
    }

    public Builder mavatar_key(String mavatar_key) {
      this.mavatar_key = mavatar_key;
      return this;
    }

    public Builder msummary(String msummary) {
      this.msummary = msummary;
      return this;
    }

    public Builder mtype(ResultType mtype) {
      this.mtype = mtype;
      return this;
    }

    public Builder mchat_id(String mchat_id) {
      this.mchat_id = mchat_id;
      return this;
    }

    public Builder mupdate_time(Long mupdate_time) {
      this.mupdate_time = mupdate_time;
      return this;
    }

    public Builder mposition(Integer mposition) {
      this.mposition = mposition;
      return this;
    }

    public Builder mthread_id(String mthread_id) {
      this.mthread_id = mthread_id;
      return this;
    }

    public Builder mthread_position(Integer mthread_position) {
      this.mthread_position = mthread_position;
      return this;
    }

    public Builder mmsg_id(String mmsg_id) {
      this.mmsg_id = mmsg_id;
      return this;
    }

    public Builder mfile_name(String mfile_name) {
      this.mfile_name = mfile_name;
      return this;
    }

    public Builder mfile_size(Long mfile_size) {
      this.mfile_size = mfile_size;
      return this;
    }

    public Builder mfile_key(String mfile_key) {
      this.mfile_key = mfile_key;
      return this;
    }

    public Builder mis_folder(Boolean mis_folder) {
      this.mis_folder = mis_folder;
      return this;
    }

    public Builder mowner_id(String mowner_id) {
      this.mowner_id = mowner_id;
      return this;
    }

    public Builder mowner_name(String mowner_name) {
      this.mowner_name = mowner_name;
      return this;
    }

    public Builder murl(String murl) {
      this.murl = murl;
      return this;
    }

    public Builder mwiki_url(String mwiki_url) {
      this.mwiki_url = mwiki_url;
      return this;
    }

    public Builder mmail_address(String mmail_address) {
      this.mmail_address = mmail_address;
      return this;
    }

    public Builder mchat_type(Integer mchat_type) {
      this.mchat_type = mchat_type;
      return this;
    }

    public Builder mp2p_chatter_id(String mp2p_chatter_id) {
      this.mp2p_chatter_id = mp2p_chatter_id;
      return this;
    }

    public Builder mfile_access_auth(Boolean mfile_access_auth) {
      this.mfile_access_auth = mfile_access_auth;
      return this;
    }

    public Builder mtenant_id(String mtenant_id) {
      this.mtenant_id = mtenant_id;
      return this;
    }

    public Builder mdoc_type(Integer mdoc_type) {
      this.mdoc_type = mdoc_type;
      return this;
    }

    @Override
    public SearchResult build() {
      // Passes every builder field in the constructor's parameter order; adding a field means
      // extending this call and both constructors in the same position.
      return new SearchResult(mid, mtitle, mavatar_key, msummary, mtype, mchat_id, mupdate_time, mposition, mthread_id, mthread_position, mmsg_id, mfile_name, mfile_size, mfile_key, mis_folder, mowner_id, mowner_name, murl, mwiki_url, mmail_address, mchat_type, mp2p_chatter_id, mfile_access_auth, mtenant_id, mdoc_type, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers 0 to 6, with 0 as UNKNOWN_RESULT. This enum is separate from
   * SearchTab.ResultType, which uses the same name with other constants.
   */
  public enum ResultType implements WireEnum {
    UNKNOWN_RESULT(0),
    CHATTER(1),
    CHAT(2),
    MESSAGE(3),
    MESSAGE_FILE(4),
    DOC(5),
    WIKI(6);

    /**
     * The adapter writes each constant as the varint of getValue() and throws
     * EnumConstantNotFoundException when a number has no constant.
     */
    public static final ProtoAdapter<ResultType> ADAPTER = ProtoAdapter.newEnumAdapter(ResultType.class);

    private final int value;

    ResultType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ResultType fromValue(int value) {
      // Linear scan over the seven constants: fromValue(3) returns MESSAGE, and fromValue(9) finds
      // no match and falls through to null.
      for (ResultType constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<SearchResult> implements MessageAdapterContract<SearchResult> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchResult.class);
    }

    @Override
    public int encodedSize(SearchResult value) {
      // Example: mtitle "hi" costs 1 + 1 + 2 = 4 bytes, and mis_folder true at tag 15 costs 1 + 1
      // = 2. A fully null result with no unknown fields sizes to 0. Every term must match a write
      // in encode(), or an enclosing length prefix goes wrong.
      return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtitle) : 0)
          + (value.mavatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mavatar_key) : 0)
          + (value.msummary != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.msummary) : 0)
          + (value.mtype != null ? ResultType.ADAPTER.encodedSizeWithTag(5, value.mtype) : 0)
          + (value.mchat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mchat_id) : 0)
          + (value.mupdate_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.mupdate_time) : 0)
          + (value.mposition != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.mposition) : 0)
          + (value.mthread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.mthread_id) : 0)
          + (value.mthread_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.mthread_position) : 0)
          + (value.mmsg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.mmsg_id) : 0)
          + (value.mfile_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.mfile_name) : 0)
          + (value.mfile_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.mfile_size) : 0)
          + (value.mfile_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.mfile_key) : 0)
          + (value.mis_folder != null ? ProtoAdapter.BOOL.encodedSizeWithTag(15, value.mis_folder) : 0)
          + (value.mowner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.mowner_id) : 0)
          + (value.mowner_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.mowner_name) : 0)
          + (value.murl != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.murl) : 0)
          + (value.mwiki_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.mwiki_url) : 0)
          + (value.mmail_address != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.mmail_address) : 0)
          + (value.mchat_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.mchat_type) : 0)
          + (value.mp2p_chatter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.mp2p_chatter_id) : 0)
          + (value.mfile_access_auth != null ? ProtoAdapter.BOOL.encodedSizeWithTag(23, value.mfile_access_auth) : 0)
          + (value.mtenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.mtenant_id) : 0)
          + (value.mdoc_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(25, value.mdoc_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchResult value) throws IOException {
      // Writes the known fields in tag order 1 to 25, skipping nulls.
      if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
      if (value.mtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtitle);
      if (value.mavatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mavatar_key);
      if (value.msummary != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msummary);
      if (value.mtype != null) ResultType.ADAPTER.encodeWithTag(writer, 5, value.mtype);
      if (value.mchat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mchat_id);
      if (value.mupdate_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.mupdate_time);
      if (value.mposition != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mposition);
      if (value.mthread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.mthread_id);
      if (value.mthread_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.mthread_position);
      if (value.mmsg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.mmsg_id);
      if (value.mfile_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.mfile_name);
      if (value.mfile_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.mfile_size);
      if (value.mfile_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.mfile_key);
      if (value.mis_folder != null) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.mis_folder);
      if (value.mowner_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.mowner_id);
      if (value.mowner_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.mowner_name);
      if (value.murl != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.murl);
      if (value.mwiki_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.mwiki_url);
      if (value.mmail_address != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.mmail_address);
      if (value.mchat_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.mchat_type);
      if (value.mp2p_chatter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.mp2p_chatter_id);
      if (value.mfile_access_auth != null) ProtoAdapter.BOOL.encodeWithTag(writer, 23, value.mfile_access_auth);
      if (value.mtenant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.mtenant_id);
      if (value.mdoc_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 25, value.mdoc_type);
      // Unknown bytes always follow the known fields, so an unknown tag that came between known
      // ones in the input moves to the end on re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() limits reading to this message's bytes; endMessage(token)
      // must close it before build() so the reader returns to the enclosing stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mavatar_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.msummary(ProtoAdapter.STRING.decode(reader)); break;
          // Enum fields are assigned directly inside a try, so an unknown number can be caught
          // without ending the decode.
          case 5: {
            try {
              builder.mtype = ResultType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: a varint 9 under tag 5 has no constant, so mtype keeps its previous value
              // and 9 is stored as an unknown varint on tag 5; encode() later writes it back from
              // the unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.mchat_id(ProtoAdapter.STRING.decode(reader)); break;
          // Tags 7 and 13 are read as int64 into Long fields; the INT32 cases decode into Integer
          // fields.
          case 7: builder.mupdate_time(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.mposition(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.mthread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.mthread_position(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.mmsg_id(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.mfile_name(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.mfile_size(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.mfile_key(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.mis_folder(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.mowner_id(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.mowner_name(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.murl(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.mwiki_url(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.mmail_address(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.mchat_type(ProtoAdapter.INT32.decode(reader)); break;
          case 22: builder.mp2p_chatter_id(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.mfile_access_auth(ProtoAdapter.BOOL.decode(reader)); break;
          case 24: builder.mtenant_id(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.mdoc_type(ProtoAdapter.INT32.decode(reader)); break;
          // Tags beyond 25 are read in their raw wire form and kept by tag number.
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
