/*
 * Sends universal-search requests built from a SearchContext through the SDK and hands the answers
 * back as SearchResponse objects. search starts at offset 0; each successful answer stores offset
 * plus result count for that context object, and loadMore reads it, falling back to 0 when nothing
 * is stored. The pending and cancelled sets track request ids between send and answer: cancel
 * marks only a pending id, and finish clears both when the answer arrives and says whether to drop
 * it. Both callbacks run on the SDK's threads, so shared state is guarded.
 */
package com.ss.android.lark.searchcommon.service.compatible;

import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.basic.v1.Doc;
import com.bytedance.lark.pb.basic.v1.Message;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.pb.usearch.UniversalSearchRequest;
import com.ss.android.lark.pb.usearch.UniversalSearchResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.searchcommon.dto.SearchResponse;
import com.ss.android.lark.searchcommon.utils.SearchInfoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs searches on the server. A search asks for the first page of a context's query; load more
 * asks for the page after the last one that this service returned for that context. Answers
 * come on the SDK's threads; an answer to a cancelled request is dropped.
 */
public class SearchService {
    /**
     * Keyed by the context object; SearchContext has no equals or hashCode of its own, so only the
     * same instance finds its offset, and an entry goes once its context is no longer reachable.
     * WeakHashMap is not thread-safe, hence the synchronized blocks around each access.
     */
    private final Map<SearchContext, Integer> nextOffsets = new WeakHashMap<>();
    /**
     * Ids marked to be dropped; pending below holds ids sent but not yet answered.
     */
    private final Set<String> cancelled = ConcurrentHashMap.newKeySet();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    public void search(String requestId, SearchContext context, IGetDataCallback<SearchResponse> callback) {
        send(requestId, context, 0, callback);
    }

    public void loadMore(String requestId, SearchContext context, IGetDataCallback<SearchResponse> callback) {
        Integer offset;
        // Locked because answers write this map from SDK threads.
        synchronized (nextOffsets) {
            offset = nextOffsets.get(context);
        }
        // With no stored offset, because nothing was answered yet or a different context instance
        // was passed, load more starts again at the first page.
        send(requestId, context, offset == null ? 0 : offset, callback);
    }

    /** Drops the answer of {@code requestId} when it comes. */
    public void cancel(String requestId, IGetDataCallback<?> callback) {
        // Checking pending and adding to cancelled under the same lock as finish keeps a cancel
        // from landing after finish has run, which would leave the id in cancelled with no answer
        // left to clear it.
        synchronized (cancelled) {
            // An id that is not pending, never sent or already answered, is ignored, so a late
            // cancel has no effect.
            if (pending.contains(requestId)) {
                cancelled.add(requestId);
            }
        }
    }

    private boolean finish(String requestId) {
        synchronized (cancelled) {
            pending.remove(requestId);
            // True means cancel ran while the request was pending, so the caller drops the answer;
            // the id leaves both sets either way, so a reused id starts clean.
            return cancelled.remove(requestId);
        }
    }

    private void send(String requestId, SearchContext context, int offset, IGetDataCallback<SearchResponse> callback) {
        // Read now so the response reports the query that was sent, even if the context's query
        // changes before the answer.
        String query = context.getQuery();
        // Marked pending before the request goes out, so a cancel issued right after send is
        // recorded.
        pending.add(requestId);
        SdkSender.asynSendRequestNonWrap(Command.UNIVERSAL_SEARCH, toRequest(context, offset),
                new IGetDataCallback<UniversalSearchResponse>() {
                    @Override
                    public void onSuccess(UniversalSearchResponse response) {
                        // Cancelled answers return before the offset is stored, so a dropped page
                        // does not move load more forward.
                        if (finish(requestId)) {
                            return;
                        }
                        int size = response.mresults.size();
                        synchronized (nextOffsets) {
                            // The next page starts after these results: offset 20 with 15 results
                            // stores 35.
                            nextOffsets.put(context, offset + size);
                        }
                        // A missing has-more flag counts as no more.
                        boolean hasMore = response.mhas_more != null && response.mhas_more;
                        // Without a server total, the count so far is used: offset 20 plus 15
                        // results gives 35.
                        int total = response.mtotal != null ? response.mtotal : offset + size;
                        callback.onSuccess(new SearchResponse(requestId, query,
                                SearchInfoConverter.fromSearchResults(response.mresults), hasMore, total));
                    }

                    @Override
                    public void onError(ErrorResult err) {
                        // Errors of cancelled requests are dropped too; an error leaves the stored
                        // offset as it was, so the next load more asks for the same page again.
                        if (finish(requestId)) {
                            return;
                        }
                        callback.onError(err);
                    }
                }, UniversalSearchResponse.ADAPTER::decode);
    }

    private static UniversalSearchRequest.Builder toRequest(SearchContext context, int offset) {
        // The id lists are copied, so the request does not share the context's live lists.
        UniversalSearchRequest.Builder builder = new UniversalSearchRequest.Builder()
                .mquery(context.getQuery())
                .mscene(context.getSceneType().getNumber())
                .mchat_id(context.getChatId())
                .mchat_ids(merge(context.getChatIds(), context.messageChatIds()))
                .mfrom_ids(new ArrayList<>(context.fromUserIds()))
                .mwith_ids(new ArrayList<>(context.withUserIds()))
                .mat_ids(new ArrayList<>(context.atUserIds()))
                .monly_contacts(context.isOnlyContacts())
                .monly_bots(context.isOnlyBots())
                .moffset(offset)
                .mcount(context.getPageSize())
                .minclude_outer_tenant(context.isIncludeOuterTenant())
                .minclude_bots(context.isIncludeBots())
                .minclude_resigned(context.isIncludeResigned())
                .minclude_self(context.isIncludeSelf());
        if (context.getSecondarySceneType() != null) {
            builder.msecondary_scene(context.getSecondarySceneType().getNumber());
        }
        // A null range, or a null end of it, is left out of the request; times are sent in
        // seconds.
        if (context.getTimeRange() != null) {
            if (context.getTimeRange().first != null) {
                builder.mstart_time(context.getTimeRange().first.getTime() / 1000);
            }
            if (context.getTimeRange().second != null) {
                builder.mend_time(context.getTimeRange().second.getTime() / 1000);
            }
        }
        if (context.getMessageType() != null) {
            builder.mmessage_type(context.getMessageType().getNumber());
        }
        // Always set, as an empty list when no attachment type was picked.
        List<Integer> attachments = new ArrayList<>();
        for (Message.MessageAttachmentType type : context.messageAttachmentTypes()) {
            attachments.add(type.getValue());
        }
        builder.mattachment_types(attachments);
        if (context.getChatType() != null) {
            builder.mchat_type(context.getChatType().getValue());
        }
        List<Integer> docTypes = new ArrayList<>();
        for (Doc.Type type : context.docTypes()) {
            docTypes.add(type.getValue());
        }
        // The two document enums go as ordinals, so their constant order in SearchContext is part
        // of the request.
        builder.mdoc_types(docTypes)
                .mdoc_sort_type(context.getDocSortType().ordinal())
                .mdoc_content_type(context.getDocContentType().ordinal())
                .mcontents(new ArrayList<>(context.contents()));
        return builder;
    }

    private static List<String> merge(List<String> a, List<String> b) {
        // Keeps a's order and appends b's ids not yet present: [x, y] and [y, z] give [x, y, z],
        // and b's own repeats are added once.
        List<String> list = new ArrayList<>(a);
        for (String id : b) {
            if (!list.contains(id)) {
                list.add(id);
            }
        }
        return list;
    }
}
