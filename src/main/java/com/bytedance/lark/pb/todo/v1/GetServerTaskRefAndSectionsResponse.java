/*
 * Defines an immutable protobuf response that maps string keys to per-task results, each result
 * holding an optional container reference and an ordered list of sections. Decoding starts in
 * readResponse, which hands each tag-1 record to a map adapter; that adapter calls
 * TaskSectionsAndRefsResult.ADAPTER, whose readResult decodes the nested reference and sections.
 * Encoding runs the same chain in reverse, and each computeEncodedSize mirrors its writer so the
 * sizes match the bytes emitted. Both message types keep unknown tags and write them back after
 * their known fields.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetServerTaskRefAndSectionsResponse extends Message<GetServerTaskRefAndSectionsResponse, GetServerTaskRefAndSectionsResponse.GetServerTaskRefAndSectionsResponseBuilder> {
    public static final GetServerTaskRefAndSectionsResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<GetServerTaskRefAndSectionsResponse> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * Holds an immutable copy made in the constructor; when the field is absent, decoding gives an
     * empty map, never null.
     */
    public final Map<String, TaskSectionsAndRefsResult> results;

    @Override
    public GetServerTaskRefAndSectionsResponseBuilder newBuilder() {
        GetServerTaskRefAndSectionsResponseBuilder getServerTaskRefAndSectionsResponseBuilder = new GetServerTaskRefAndSectionsResponseBuilder();
        // Internal.copyOf gives the builder a mutable copy, so edits to the builder leave this
        // message's map untouched.
        getServerTaskRefAndSectionsResponseBuilder.results = Internal.copyOf("results", this.results);
        getServerTaskRefAndSectionsResponseBuilder.addUnknownFields(unknownFields());
        return getServerTaskRefAndSectionsResponseBuilder;
    }

    @Override
    public String toString() {
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    private static final class GetServerTaskRefAndSectionsResponseAdapter extends ProtoAdapter<GetServerTaskRefAndSectionsResponse> implements MessageAdapterContract<GetServerTaskRefAndSectionsResponse> {
        /**
         * Built once per adapter; each map entry is its own embedded record, with the key at field
         * 1 and the value at field 2.
         */
        private final ProtoAdapter<Map<String, TaskSectionsAndRefsResult>> resultsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, TaskSectionsAndRefsResult.ADAPTER);

        static {
            Covode.recordClassIndex(45630);
        }

        public int computeEncodedSize(GetServerTaskRefAndSectionsResponse getServerTaskRefAndSectionsResponse) {
            // An empty map adds 0 bytes. An entry with key "a" and a value encoding to 4 bytes
            // costs 3 bytes for the key and 6 for the value, 9 inside the entry, so 11 bytes with
            // its own tag and length.
            return this.resultsAdapter.encodedSizeWithTag(1, getServerTaskRefAndSectionsResponse.results) + getServerTaskRefAndSectionsResponse.unknownFields().size();
        }

        public void writeRequest(ProtoWriter protoWriter, GetServerTaskRefAndSectionsResponse getServerTaskRefAndSectionsResponse) throws IOException {
            // Written with no null check: the map adapter emits one tag-1 record per entry and
            // nothing for an empty map.
            this.resultsAdapter.encodeWithTag(protoWriter, 1, getServerTaskRefAndSectionsResponse.results);
            protoWriter.writeBytes(getServerTaskRefAndSectionsResponse.unknownFields());
        }

        GetServerTaskRefAndSectionsResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetServerTaskRefAndSectionsResponse.class);
        }

        public GetServerTaskRefAndSectionsResponse readResponse(ProtoReader protoReader) throws IOException {
            // The builder starts with an empty mutable map, which the putAll below relies on.
            GetServerTaskRefAndSectionsResponseBuilder getServerTaskRefAndSectionsResponseBuilder = new GetServerTaskRefAndSectionsResponseBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    getServerTaskRefAndSectionsResponseBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-1 record decodes to one entry and putAll merges it, so a key seen
                    // twice keeps its last value.
                    getServerTaskRefAndSectionsResponseBuilder.results.putAll(this.resultsAdapter.decode(protoReader));
                }
            }
            // The token from beginMessage closes this message's bounds before the map is frozen.
            protoReader.endMessage(beginMessage);
            return getServerTaskRefAndSectionsResponseBuilder.buildResponse();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, GetServerTaskRefAndSectionsResponse getServerTaskRefAndSectionsResponse) throws IOException {
            writeRequest(protoWriter, getServerTaskRefAndSectionsResponse);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetServerTaskRefAndSectionsResponse decode(ProtoReader protoReader) throws IOException {
            return readResponse(protoReader);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GetServerTaskRefAndSectionsResponse obj) {
            return computeEncodedSize(obj);
        }
    }

    static {
        Covode.recordClassIndex(45625);
        // One adapter instance serves both public fields and must exist before the constructors
        // run, since they pass ADAPTER to the superclass.
        GetServerTaskRefAndSectionsResponseAdapter getServerTaskRefAndSectionsResponseAdapter = new GetServerTaskRefAndSectionsResponseAdapter();
        RAW_TYPE_ADAPTER = getServerTaskRefAndSectionsResponseAdapter;
        ADAPTER = getServerTaskRefAndSectionsResponseAdapter;
    }

    public GetServerTaskRefAndSectionsResponse(Map<String, TaskSectionsAndRefsResult> map) {
        this(map, ByteString.EMPTY);
    }

    public GetServerTaskRefAndSectionsResponse(Map<String, TaskSectionsAndRefsResult> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // The copy keeps the message unaffected by later writes to the caller's or builder's map.
        this.results = Internal.immutableCopyOf("results", map);
    }

    /**
     * Value type of the map: sections keep their wire order, and the reference may be null.
     */
    public static final class TaskSectionsAndRefsResult extends Message<TaskSectionsAndRefsResult, TaskSectionsAndRefsResult.TaskSectionsAndRefsResultBuilder> {
        public static final ProtoAdapter<TaskSectionsAndRefsResult> ADAPTER;
        private static final long serialVersionUID = 0;
        /**
         * Null when tag 1 was absent; encoding then skips it.
         */
        public final TaskContainerRef ref;
        public final List<TaskSection> sections;

        private static final class TaskSectionsAndRefsResultAdapter extends ProtoAdapter<TaskSectionsAndRefsResult> {
            static {
                Covode.recordClassIndex(45628);
            }

            public int computeEncodedSize(TaskSectionsAndRefsResult taskSectionsAndRefsResult) {
                // Sections cost one tag-2 record each: two sections that each encode to 10 bytes
                // add (1 + 1 + 10) × 2 = 24 bytes, and an empty list adds 0.
                return (taskSectionsAndRefsResult.ref != null ? TaskContainerRef.ADAPTER.encodedSizeWithTag(1, taskSectionsAndRefsResult.ref) : 0) + TaskSection.ADAPTER.asRepeated().encodedSizeWithTag(2, taskSectionsAndRefsResult.sections) + taskSectionsAndRefsResult.unknownFields().size();
            }

            public void writeResult(ProtoWriter protoWriter, TaskSectionsAndRefsResult taskSectionsAndRefsResult) throws IOException {
                if (taskSectionsAndRefsResult.ref != null) {
                    TaskContainerRef.ADAPTER.encodeWithTag(protoWriter, 1, taskSectionsAndRefsResult.ref);
                }
                // Sections are written after the reference, in list order, one record per element.
                TaskSection.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, taskSectionsAndRefsResult.sections);
                protoWriter.writeBytes(taskSectionsAndRefsResult.unknownFields());
            }

            TaskSectionsAndRefsResultAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, TaskSectionsAndRefsResult.class);
            }

            public TaskSectionsAndRefsResult readResult(ProtoReader protoReader) throws IOException {
                TaskSectionsAndRefsResultBuilder taskSectionsAndRefsResultBuilder = new TaskSectionsAndRefsResultBuilder();
                long beginMessage = protoReader.beginMessage();
                while (true) {
                    int nextTag = protoReader.nextTag();
                    if (nextTag == -1) {
                        // Unlike the outer reader, this one closes the bounds and returns from
                        // inside the loop when the message ends.
                        protoReader.endMessage(beginMessage);
                        return taskSectionsAndRefsResultBuilder.buildResult();
                    } else if (nextTag != 1) {
                        if (nextTag != 2) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            taskSectionsAndRefsResultBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            // Each tag-2 record appends one section, so list order follows wire
                            // order.
                            taskSectionsAndRefsResultBuilder.sections.add(TaskSection.ADAPTER.decode(protoReader));
                        }
                    } else {
                        // A repeated tag 1 replaces the earlier reference rather than merging with
                        // it.
                        taskSectionsAndRefsResultBuilder.ref = TaskContainerRef.ADAPTER.decode(protoReader);
                    }
                }
            }

            @Override // com.squareup.wire.ProtoAdapter
            public void encode(ProtoWriter protoWriter, TaskSectionsAndRefsResult taskSectionsAndRefsResult) throws IOException {
                writeResult(protoWriter, taskSectionsAndRefsResult);
            }

            @Override // com.squareup.wire.ProtoAdapter
            public TaskSectionsAndRefsResult decode(ProtoReader protoReader) throws IOException {
                return readResult(protoReader);
            }

            @Override // com.squareup.wire.ProtoAdapter
            public int encodedSize(TaskSectionsAndRefsResult obj) {
                return computeEncodedSize(obj);
            }
        }

        @Override // com.squareup.wire.Message
        public TaskSectionsAndRefsResultBuilder newBuilder() {
            TaskSectionsAndRefsResultBuilder taskSectionsAndRefsResultBuilder = new TaskSectionsAndRefsResultBuilder();
            taskSectionsAndRefsResultBuilder.ref = this.ref;
            // A mutable copy, so builder edits never reach this message's immutable list.
            taskSectionsAndRefsResultBuilder.sections = Internal.copyOf("sections", this.sections);
            taskSectionsAndRefsResultBuilder.addUnknownFields(unknownFields());
            return taskSectionsAndRefsResultBuilder;
        }

        @Override // java.lang.Object
        public String toString() {
            return getClass().getName() + '@' + Integer.toHexString(hashCode());
        }

        public static final class TaskSectionsAndRefsResultBuilder extends Message.Builder<TaskSectionsAndRefsResult, TaskSectionsAndRefsResultBuilder> {
            public TaskContainerRef ref;
            /**
             * Starts empty and mutable so readResult can append to it directly.
             */
            public List<TaskSection> sections = Internal.newMutableList();

            static {
                Covode.recordClassIndex(45627);
            }

            public TaskSectionsAndRefsResult buildResult() {
                // Passes ref as it is, null included; the constructor makes an immutable copy of
                // sections.
                return new TaskSectionsAndRefsResult(this.ref, this.sections, super.buildUnknownFields());
            }

            @Override // com.squareup.wire.Message.Builder
            public TaskSectionsAndRefsResult build() {
                return buildResult();
            }
        }

        static {
            Covode.recordClassIndex(45626);
            // Set in the static block so the nested adapter exists before any result is
            // constructed.
            ADAPTER = new TaskSectionsAndRefsResultAdapter();
        }

        public TaskSectionsAndRefsResult(TaskContainerRef taskContainerRef, List<TaskSection> list) {
            this(taskContainerRef, list, ByteString.EMPTY);
        }

        public TaskSectionsAndRefsResult(TaskContainerRef taskContainerRef, List<TaskSection> list, ByteString byteString) {
            super(ADAPTER, byteString);
            this.ref = taskContainerRef;
            // The immutable copy keeps the message apart from later changes to the caller's or
            // builder's list.
            this.sections = Internal.immutableCopyOf("sections", list);
        }
    }

    public static final class GetServerTaskRefAndSectionsResponseBuilder extends Message.Builder<GetServerTaskRefAndSectionsResponse, GetServerTaskRefAndSectionsResponseBuilder> {
        /**
         * Starts as an empty mutable map so readResponse can merge decoded entries straight into
         * it.
         */
        public Map<String, TaskSectionsAndRefsResult> results = Internal.newMutableMap();

        static {
            Covode.recordClassIndex(45629);
        }

        public GetServerTaskRefAndSectionsResponse buildResponse() {
            // The constructor copies the map, so the builder can still be changed after this
            // returns.
            return new GetServerTaskRefAndSectionsResponse(this.results, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public GetServerTaskRefAndSectionsResponse build() {
            return buildResponse();
        }
    }
}
