/*
 * Holds one placement record, with a container id, a section id, a rank string, a version and a
 * deletion time in milliseconds, and converts it to and from protobuf bytes through the Wire
 * library. Instances are immutable. To change one, call newBuilder, which copies every field and
 * the unknown bytes into a Builder, and call build on that to get a new instance. The nested
 * adapter reads and writes tags 1, 2, 3, 100 and 101. It carries unrecognised tags through
 * unchanged, so a decode followed by an encode keeps data this class does not model.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskContainerSectionRef extends Message<TaskContainerSectionRef, TaskContainerSectionRef.Builder> {
    static {
        Covode.recordClassIndex(45991);
    }

    /**
     * One shared adapter. The constructors hand it to Message so the base class can serialise this
     * instance, and TaskContainerSectionRefs uses it for each element of its list.
     */
    public static final ProtoAdapter<TaskContainerSectionRef> ADAPTER = new ProtoAdapter_TaskContainerSectionRef();
    private static final long serialVersionUID = 0;
    /**
     * Zero. Decode uses this one constant as the starting value of both delete_milli_time and
     * version, so a message missing tag 100 or 101 on the wire still reads back as 0 rather than
     * null.
     */
    public static final Long DEFAULT_DELETE_MILLI_TIME = 0L;
    public static final Long DEFAULT_VERSION = 0L;
    public final String container_guid;
    public final String section_guid;
    public final String rank;
    public final Long version;
    public final Long delete_milli_time;

    public TaskContainerSectionRef(String str, String str2, String str3, Long l, Long l2) {
        this(str, str2, str3, l, l2, ByteString.EMPTY);
    }

    /**
     * Arguments go in the order container, section, rank, version, delete time. byteString holds
     * tags this class does not know, and the shorter constructor passes an empty one.
     */
    public TaskContainerSectionRef(String str, String str2, String str3, Long l, Long l2, ByteString byteString) {
        super(ADAPTER, byteString);
        this.container_guid = str;
        this.section_guid = str2;
        this.rank = str3;
        this.version = l;
        this.delete_milli_time = l2;
    }

    @Override
    public Builder newBuilder() {
        Builder aVar = new Builder();
        aVar.container_guid = this.container_guid;
        aVar.section_guid = this.section_guid;
        aVar.rank = this.rank;
        aVar.version = this.version;
        aVar.delete_milli_time = this.delete_milli_time;
        aVar.addUnknownFields(unknownFields());
        return aVar;
    }

    @Override
    public String toString() {
        // Output is only the class name and the hashCode in hex, such as
        // ...TaskContainerSectionRef@1a2b3c. Field values never appear in it.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append('@');
        sb.append(Integer.toHexString(hashCode()));
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<TaskContainerSectionRef, Builder> {
        static {
            Covode.recordClassIndex(45992);
        }

        /**
         * Builder fields are null until set. A null field is skipped by both encode and
         * encodedSize, so it costs no bytes.
         */
        public String container_guid;

        public String section_guid;

        public String rank;

        public Long version;

        public Long delete_milli_time;

        /**
         * Makes the immutable message from the builder's current values plus the unknown fields
         * gathered so far. build forwards here, and decode calls it directly.
         */
        public TaskContainerSectionRef newRef() {
            return new TaskContainerSectionRef(this.container_guid, this.section_guid, this.rank, this.version, this.delete_milli_time, super.buildUnknownFields());
        }

        @Override
        public TaskContainerSectionRef build() {
            return newRef();
        }

        /**
         * Each setter returns this so calls can be chained.
         */
        public Builder setDeleteMilliTime(Long l) {
            this.delete_milli_time = l;
            return this;
        }

        public Builder setSectionGuid(String str) {
            this.section_guid = str;
            return this;
        }

        public Builder setRank(String str) {
            this.rank = str;
            return this;
        }

        public Builder setContainerGuid(String str) {
            this.container_guid = str;
            return this;
        }
    }

    private static final class ProtoAdapter_TaskContainerSectionRef extends ProtoAdapter<TaskContainerSectionRef> {
        static {
            Covode.recordClassIndex(45993);
        }

        ProtoAdapter_TaskContainerSectionRef() {
            // LENGTH_DELIMITED because, when nested inside another message, this one is written as
            // a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, TaskContainerSectionRef.class);
        }

        @Override
        public int encodedSize(TaskContainerSectionRef taskContainerSectionRef) {
            int i = 0;
            // Each present field costs its tag key plus its payload. For example, container_guid
            // "ab" under tag 1 takes 1 key byte, 1 length byte and 2 data bytes, 4 in all. Tags
            // 100 and 101 need a 2-byte key because 100×8 = 800 is above 127, so a version of 0
            // costs 3 bytes.
            int encodedSizeWithTag = (taskContainerSectionRef.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, taskContainerSectionRef.container_guid) : 0) + (taskContainerSectionRef.section_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, taskContainerSectionRef.section_guid) : 0) + (taskContainerSectionRef.rank != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, taskContainerSectionRef.rank) : 0) + (taskContainerSectionRef.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(100, taskContainerSectionRef.version) : 0);
            if (taskContainerSectionRef.delete_milli_time != null) {
                i = ProtoAdapter.INT64.encodedSizeWithTag(101, taskContainerSectionRef.delete_milli_time);
            }
            // This total must equal the bytes encode writes, because a parent message uses it as
            // the length prefix. Adding a field means changing both methods the same way.
            return encodedSizeWithTag + i + taskContainerSectionRef.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, TaskContainerSectionRef taskContainerSectionRef) throws IOException {
            // Fields are written in tag order and only when non-null. These null checks must stay
            // the same as those in encodedSize.
            if (taskContainerSectionRef.container_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, taskContainerSectionRef.container_guid);
            }
            if (taskContainerSectionRef.section_guid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, taskContainerSectionRef.section_guid);
            }
            if (taskContainerSectionRef.rank != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, taskContainerSectionRef.rank);
            }
            if (taskContainerSectionRef.version != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 100, taskContainerSectionRef.version);
            }
            if (taskContainerSectionRef.delete_milli_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 101, taskContainerSectionRef.delete_milli_time);
            }
            // Unknown fields go last, after the known ones, writing back whatever decode did not
            // recognise.
            protoWriter.writeBytes(taskContainerSectionRef.unknownFields());
        }

        @Override
        public TaskContainerSectionRef decode(ProtoReader protoReader) throws IOException {
            // Starting from empty strings and zeros means every field of a decoded message is
            // non-null, even when the sender left it out. A builder filled by hand has no such
            // defaults.
            Builder aVar = new Builder();
            aVar.container_guid = "";
            aVar.section_guid = "";
            aVar.rank = "";
            Long l = TaskContainerSectionRef.DEFAULT_DELETE_MILLI_TIME;
            aVar.delete_milli_time = l;
            aVar.version = l;
            // beginMessage returns a token that endMessage needs in order to check that reading
            // stopped exactly at this message's end.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return aVar.newRef();
                }
                // A tag seen twice overwrites the earlier value, so the last occurrence wins.
                if (nextTag == 1) {
                    aVar.container_guid = ProtoAdapter.STRING.decode(protoReader);
                } else if (nextTag == 2) {
                    aVar.section_guid = ProtoAdapter.STRING.decode(protoReader);
                } else if (nextTag == 3) {
                    aVar.rank = ProtoAdapter.STRING.decode(protoReader);
                } else if (nextTag != 100) {
                    if (nextTag != 101) {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as unknown, so fields this class does not model are kept rather than
                        // dropped.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        aVar.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        aVar.delete_milli_time = ProtoAdapter.INT64.decode(protoReader);
                    }
                } else {
                    aVar.version = ProtoAdapter.INT64.decode(protoReader);
                }
            }
        }
    }
}
