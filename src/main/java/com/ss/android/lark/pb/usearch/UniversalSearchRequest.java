/*
 * Holds one search request as an immutable Wire protobuf message and turns it into its wire bytes
 * and back again. Callers fill a Builder, and build() passes every field plus any kept unknown
 * fields to the full constructor. newBuilder() goes the other way and loads a message into a new
 * Builder for editing. The private Adapter, published as ADAPTER, sizes and writes the fields in
 * tag order 1 to 25, and it decodes by feeding each tag it reads into a Builder. A null scalar
 * means the field is absent and is never written, and a built message's lists are never null.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A search: the query, the scene searched, the filters, and the page asked for.
 */
public final class UniversalSearchRequest extends Message<UniversalSearchRequest, UniversalSearchRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Each instance hands this one adapter to the Message superclass in its constructor, and
   * newBuilder, build and decode all work through the same Adapter.
   */
  public static final ProtoAdapter<UniversalSearchRequest> ADAPTER = new Adapter();

  /**
   * A null scalar field means "not set", and the adapter leaves it out entirely; a value of zero
   * or false that is set is still written, so presence and default value stay distinct.
   */
  public final String mquery;

  public final Integer mscene;

  public final Integer msecondary_scene;

  public final String mchat_id;

  /**
   * List fields hold the constructor's unmodifiable copies and are empty, never null, when nothing
   * was added, because Builder starts every list empty.
   */
  public final List<String> mchat_ids;

  public final List<String> mfrom_ids;

  public final List<String> mwith_ids;

  public final List<String> mat_ids;

  /**
   * mstart_time and mend_time travel as INT64 under tags 9 and 10.
   */
  public final Long mstart_time;

  public final Long mend_time;

  public final Integer mmessage_type;

  public final List<Integer> mattachment_types;

  public final Integer mchat_type;

  public final Boolean monly_contacts;

  public final Boolean monly_bots;

  public final Integer moffset;

  public final Integer mcount;

  public final Boolean minclude_outer_tenant;

  public final Boolean minclude_bots;

  public final Boolean minclude_resigned;

  public final Boolean minclude_self;

  public final List<Integer> mdoc_types;

  public final Integer mdoc_sort_type;

  public final Integer mdoc_content_type;

  public final List<String> mcontents;

  /**
   * Gives the message no unknown fields (ByteString.EMPTY), so it encodes only the 25 known
   * fields.
   */
  public UniversalSearchRequest(String mquery, Integer mscene, Integer msecondary_scene, String mchat_id, List<String> mchat_ids, List<String> mfrom_ids, List<String> mwith_ids, List<String> mat_ids, Long mstart_time, Long mend_time, Integer mmessage_type, List<Integer> mattachment_types, Integer mchat_type, Boolean monly_contacts, Boolean monly_bots, Integer moffset, Integer mcount, Boolean minclude_outer_tenant, Boolean minclude_bots, Boolean minclude_resigned, Boolean minclude_self, List<Integer> mdoc_types, Integer mdoc_sort_type, Integer mdoc_content_type, List<String> mcontents) {
    this(mquery, mscene, msecondary_scene, mchat_id, mchat_ids, mfrom_ids, mwith_ids, mat_ids, mstart_time, mend_time, mmessage_type, mattachment_types, mchat_type, monly_contacts, monly_bots, moffset, mcount, minclude_outer_tenant, minclude_bots, minclude_resigned, minclude_self, mdoc_types, mdoc_sort_type, mdoc_content_type, mcontents, ByteString.EMPTY);
  }

  /**
   * build() calls this with the arguments in exactly this order, and so does decode through it;
   * many neighbouring parameters share the types Integer, Boolean or List, so swapping two of them
   * would still compile and would silently move values between fields.
   */
  public UniversalSearchRequest(String mquery, Integer mscene, Integer msecondary_scene, String mchat_id, List<String> mchat_ids, List<String> mfrom_ids, List<String> mwith_ids, List<String> mat_ids, Long mstart_time, Long mend_time, Integer mmessage_type, List<Integer> mattachment_types, Integer mchat_type, Boolean monly_contacts, Boolean monly_bots, Integer moffset, Integer mcount, Boolean minclude_outer_tenant, Boolean minclude_bots, Boolean minclude_resigned, Boolean minclude_self, List<Integer> mdoc_types, Integer mdoc_sort_type, Integer mdoc_content_type, List<String> mcontents, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mquery = mquery;
    this.mscene = mscene;
    this.msecondary_scene = msecondary_scene;
    this.mchat_id = mchat_id;
    // Internal.immutableCopyOf throws a NullPointerException naming the field when it is given a
    // null list, and it stores a list that cannot be modified, which keeps the built message
    // unchangeable.
    this.mchat_ids = Internal.immutableCopyOf("mchat_ids", mchat_ids);
    this.mfrom_ids = Internal.immutableCopyOf("mfrom_ids", mfrom_ids);
    this.mwith_ids = Internal.immutableCopyOf("mwith_ids", mwith_ids);
    this.mat_ids = Internal.immutableCopyOf("mat_ids", mat_ids);
    this.mstart_time = mstart_time;
    this.mend_time = mend_time;
    this.mmessage_type = mmessage_type;
    this.mattachment_types = Internal.immutableCopyOf("mattachment_types", mattachment_types);
    this.mchat_type = mchat_type;
    this.monly_contacts = monly_contacts;
    this.monly_bots = monly_bots;
    this.moffset = moffset;
    this.mcount = mcount;
    this.minclude_outer_tenant = minclude_outer_tenant;
    this.minclude_bots = minclude_bots;
    this.minclude_resigned = minclude_resigned;
    this.minclude_self = minclude_self;
    this.mdoc_types = Internal.immutableCopyOf("mdoc_types", mdoc_types);
    this.mdoc_sort_type = mdoc_sort_type;
    this.mdoc_content_type = mdoc_content_type;
    this.mcontents = Internal.immutableCopyOf("mcontents", mcontents);
  }

  /**
   * Fills a Builder from this message, so that editing it and calling build() yields a changed
   * copy while this instance stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mquery = mquery;
    builder.mscene = mscene;
    builder.msecondary_scene = msecondary_scene;
    builder.mchat_id = mchat_id;
    // Internal.copyOf gives the builder mutable lists of its own, so adding to builder.mchat_ids
    // does not touch this message's list.
    builder.mchat_ids = Internal.copyOf("mchat_ids", mchat_ids);
    builder.mfrom_ids = Internal.copyOf("mfrom_ids", mfrom_ids);
    builder.mwith_ids = Internal.copyOf("mwith_ids", mwith_ids);
    builder.mat_ids = Internal.copyOf("mat_ids", mat_ids);
    builder.mstart_time = mstart_time;
    builder.mend_time = mend_time;
    builder.mmessage_type = mmessage_type;
    builder.mattachment_types = Internal.copyOf("mattachment_types", mattachment_types);
    builder.mchat_type = mchat_type;
    builder.monly_contacts = monly_contacts;
    builder.monly_bots = monly_bots;
    builder.moffset = moffset;
    builder.mcount = mcount;
    builder.minclude_outer_tenant = minclude_outer_tenant;
    builder.minclude_bots = minclude_bots;
    builder.minclude_resigned = minclude_resigned;
    builder.minclude_self = minclude_self;
    builder.mdoc_types = Internal.copyOf("mdoc_types", mdoc_types);
    builder.mdoc_sort_type = mdoc_sort_type;
    builder.mdoc_content_type = mdoc_content_type;
    builder.mcontents = Internal.copyOf("mcontents", mcontents);
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * The fields can be set directly, as decode does when it appends to the lists, or through the
   * chained setters, each of which returns the same builder.
   */
  public static final class Builder extends Message.Builder<UniversalSearchRequest, Builder> {
    public String mquery;

    public Integer mscene;

    public Integer msecondary_scene;

    public String mchat_id;

    public List<String> mchat_ids;

    public List<String> mfrom_ids;

    public List<String> mwith_ids;

    public List<String> mat_ids;

    public Long mstart_time;

    public Long mend_time;

    public Integer mmessage_type;

    public List<Integer> mattachment_types;

    public Integer mchat_type;

    public Boolean monly_contacts;

    public Boolean monly_bots;

    public Integer moffset;

    public Integer mcount;

    public Boolean minclude_outer_tenant;

    public Boolean minclude_bots;

    public Boolean minclude_resigned;

    public Boolean minclude_self;

    public List<Integer> mdoc_types;

    public Integer mdoc_sort_type;

    public Integer mdoc_content_type;

    public List<String> mcontents;

    /**
     * Every list starts empty, so decode can call add() without a null check and build() never
     * hands a null list to the constructor.
     */
    public Builder() {
      mchat_ids = Internal.newMutableList();
      mfrom_ids = Internal.newMutableList();
      mwith_ids = Internal.newMutableList();
      mat_ids = Internal.newMutableList();
      mattachment_types = Internal.newMutableList();
      mdoc_types = Internal.newMutableList();
      mcontents = Internal.newMutableList();
    }

    /**
     * Scalar setters accept null, which clears the field so that encode leaves it out.
     */
    public Builder mquery(String mquery) {
      this.mquery = mquery;
      return this;
    }

    public Builder mscene(Integer mscene) {
      this.mscene = mscene;
      return this;
    }

    public Builder msecondary_scene(Integer msecondary_scene) {
      this.msecondary_scene = msecondary_scene;
      return this;
    }

    public Builder mchat_id(String mchat_id) {
      this.mchat_id = mchat_id;
      return this;
    }

    /**
     * checkElementsNotNull rejects a null element here rather than at encode time; the caller's
     * list object itself is stored, so changes the caller makes to it before build() still show up
     * in the message, and only build() takes a copy.
     */
    public Builder mchat_ids(List<String> mchat_ids) {
      Internal.checkElementsNotNull(mchat_ids);
      this.mchat_ids = mchat_ids;
      return this;
    }

    public Builder mfrom_ids(List<String> mfrom_ids) {
      Internal.checkElementsNotNull(mfrom_ids);
      this.mfrom_ids = mfrom_ids;
      return this;
    }

    public Builder mwith_ids(List<String> mwith_ids) {
      Internal.checkElementsNotNull(mwith_ids);
      this.mwith_ids = mwith_ids;
      return this;
    }

    public Builder mat_ids(List<String> mat_ids) {
      Internal.checkElementsNotNull(mat_ids);
      this.mat_ids = mat_ids;
      return this;
    }

    public Builder mstart_time(Long mstart_time) {
      this.mstart_time = mstart_time;
      return this;
    }

    public Builder mend_time(Long mend_time) {
      this.mend_time = mend_time;
      return this;
    }

    public Builder mmessage_type(Integer mmessage_type) {
      this.mmessage_type = mmessage_type;
      return this;
    }

    public Builder mattachment_types(List<Integer> mattachment_types) {
      Internal.checkElementsNotNull(mattachment_types);
      this.mattachment_types = mattachment_types;
      return this;
    }

    public Builder mchat_type(Integer mchat_type) {
      this.mchat_type = mchat_type;
      return this;
    }

    public Builder monly_contacts(Boolean monly_contacts) {
      this.monly_contacts = monly_contacts;
      return this;
    }

    public Builder monly_bots(Boolean monly_bots) {
      this.monly_bots = monly_bots;
      return this;
    }

    public Builder moffset(Integer moffset) {
      this.moffset = moffset;
      return this;
    }

    public Builder mcount(Integer mcount) {
      this.mcount = mcount;
      return this;
    }

    public Builder minclude_outer_tenant(Boolean minclude_outer_tenant) {
      this.minclude_outer_tenant = minclude_outer_tenant;
      return this;
    }

    public Builder minclude_bots(Boolean minclude_bots) {
      this.minclude_bots = minclude_bots;
      return this;
    }

    public Builder minclude_resigned(Boolean minclude_resigned) {
      this.minclude_resigned = minclude_resigned;
      return this;
    }

    public Builder minclude_self(Boolean minclude_self) {
      this.minclude_self = minclude_self;
      return this;
    }

    public Builder mdoc_types(List<Integer> mdoc_types) {
      Internal.checkElementsNotNull(mdoc_types);
      this.mdoc_types = mdoc_types;
      return this;
    }

    public Builder mdoc_sort_type(Integer mdoc_sort_type) {
      this.mdoc_sort_type = mdoc_sort_type;
      return this;
    }

    public Builder mdoc_content_type(Integer mdoc_content_type) {
      this.mdoc_content_type = mdoc_content_type;
      return this;
    }

    public Builder mcontents(List<String> mcontents) {
      Internal.checkElementsNotNull(mcontents);
      this.mcontents = mcontents;
      return this;
    }

    /**
     * Any unknown fields gathered during decode are passed on through buildUnknownFields().
     */
    @Override
    public UniversalSearchRequest build() {
      return new UniversalSearchRequest(mquery, mscene, msecondary_scene, mchat_id, mchat_ids, mfrom_ids, mwith_ids, mat_ids, mstart_time, mend_time, mmessage_type, mattachment_types, mchat_type, monly_contacts, monly_bots, moffset, mcount, minclude_outer_tenant, minclude_bots, minclude_resigned, minclude_self, mdoc_types, mdoc_sort_type, mdoc_content_type, mcontents, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the wire type for a message written as a field of another message: a
   * length prefix followed by the encoded bytes.
   */
  private static final class Adapter extends ProtoAdapter<UniversalSearchRequest> implements MessageAdapterContract<UniversalSearchRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalSearchRequest.class);
    }

    /**
     * Must agree byte for byte with encode, because writers of an enclosing message use this count
     * as the length prefix. A key costs one varint byte for tags 1 to 15 and two bytes for tags 16
     * to 25. For example, mquery "ab" costs 1 key byte, 1 length byte and 2 data bytes, 4 in all,
     * and mcount 20 costs 2 key bytes plus 1, which is 3. A negative INT32 such as moffset -1 is
     * sign-extended to a 10-byte varint, so it costs 12.
     */
    @Override
    public int encodedSize(UniversalSearchRequest value) {
      return (value.mquery != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mquery) : 0)
          + (value.mscene != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.mscene) : 0)
          + (value.msecondary_scene != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.msecondary_scene) : 0)
          + (value.mchat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mchat_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.mchat_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.mfrom_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.mwith_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.mat_ids)
          + (value.mstart_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.mstart_time) : 0)
          + (value.mend_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.mend_time) : 0)
          + (value.mmessage_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.mmessage_type) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(12, value.mattachment_types)
          + (value.mchat_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.mchat_type) : 0)
          + (value.monly_contacts != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.monly_contacts) : 0)
          + (value.monly_bots != null ? ProtoAdapter.BOOL.encodedSizeWithTag(15, value.monly_bots) : 0)
          + (value.moffset != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.moffset) : 0)
          + (value.mcount != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.mcount) : 0)
          + (value.minclude_outer_tenant != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.minclude_outer_tenant) : 0)
          + (value.minclude_bots != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.minclude_bots) : 0)
          + (value.minclude_resigned != null ? ProtoAdapter.BOOL.encodedSizeWithTag(20, value.minclude_resigned) : 0)
          + (value.minclude_self != null ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.minclude_self) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(22, value.mdoc_types)
          + (value.mdoc_sort_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.mdoc_sort_type) : 0)
          + (value.mdoc_content_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(24, value.mdoc_content_type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(25, value.mcontents)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in ascending tag order and skips null scalars, following encodedSize; any
     * field added or changed here has to change there as well, or the length prefixes in enclosing
     * messages will be wrong.
     */
    @Override
    public void encode(ProtoWriter writer, UniversalSearchRequest value) throws IOException {
      if (value.mquery != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mquery);
      if (value.mscene != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mscene);
      if (value.msecondary_scene != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.msecondary_scene);
      if (value.mchat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mchat_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.mchat_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.mfrom_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.mwith_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.mat_ids);
      if (value.mstart_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.mstart_time);
      if (value.mend_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.mend_time);
      if (value.mmessage_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.mmessage_type);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 12, value.mattachment_types);
      if (value.mchat_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.mchat_type);
      if (value.monly_contacts != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.monly_contacts);
      if (value.monly_bots != null) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.monly_bots);
      if (value.moffset != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.moffset);
      if (value.mcount != null) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.mcount);
      if (value.minclude_outer_tenant != null) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.minclude_outer_tenant);
      if (value.minclude_bots != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.minclude_bots);
      if (value.minclude_resigned != null) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.minclude_resigned);
      if (value.minclude_self != null) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.minclude_self);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 22, value.mdoc_types);
      if (value.mdoc_sort_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.mdoc_sort_type);
      if (value.mdoc_content_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 24, value.mdoc_content_type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 25, value.mcontents);
      // Writes the kept unknown bytes last, so tags this class does not know survive a decode
      // followed by an encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalSearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to go back to endMessage, and together they bound this
      // message inside the reader's stream.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // When a scalar tag appears more than once, the setter overwrites the earlier value, so
          // the last one wins: tag 1 read as "x" and then "y" leaves mquery as "y".
          case 1: builder.mquery(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mscene(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.msecondary_scene(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.mchat_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of a repeated tag appends one element, keeping the order in which they
          // arrive.
          case 5: builder.mchat_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.mfrom_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.mwith_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.mat_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.mstart_time(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.mend_time(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.mmessage_type(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.mattachment_types.add(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.mchat_type(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.monly_contacts(ProtoAdapter.BOOL.decode(reader)); break;
          case 15: builder.monly_bots(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.moffset(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.mcount(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.minclude_outer_tenant(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.minclude_bots(ProtoAdapter.BOOL.decode(reader)); break;
          case 20: builder.minclude_resigned(ProtoAdapter.BOOL.decode(reader)); break;
          case 21: builder.minclude_self(ProtoAdapter.BOOL.decode(reader)); break;
          case 22: builder.mdoc_types.add(ProtoAdapter.INT32.decode(reader)); break;
          case 23: builder.mdoc_sort_type(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.mdoc_content_type(ProtoAdapter.INT32.decode(reader)); break;
          case 25: builder.mcontents.add(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and kept on the
          // builder, so it is carried through to build() and written back out by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message that beginMessage opened before the builder's fields are turned into
      // the result.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
