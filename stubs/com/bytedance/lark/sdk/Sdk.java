package com.bytedance.lark.sdk;

import android.content.Context;

import com.bytedance.lark.pb.basic.v1.InitSDKRequest;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.squareup.wire.WireEnum;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Rust SDK (the maker's own native library) that the app reaches its server
 * through. No server can be had, so a request is answered by the handler that the running program
 * or a test registered for its command, and fails with an ErrorResult when there is none. A push
 * goes to the receivers registered for its command.
 */
public final class Sdk {
    /** Answers the encoded request of one command with the encoded response, or throws. */
    public interface CommandHandler {
        byte[] handle(byte[] request) throws Exception;
    }

    /** Receives the pushes of one command. */
    public interface PushReceiver {
        void onPush(byte[] payload, String sid, boolean fromServerPipe, boolean offlinePush);
    }

    private static final Sdk INSTANCE = new Sdk();
    private static volatile boolean makeOnlineStarted;
    private static volatile boolean makeOnlineFinish;

    private final Map<WireEnum, CommandHandler> handlers = new ConcurrentHashMap<>();
    private final Map<WireEnum, List<PushReceiver>> receivers = new ConcurrentHashMap<>();
    private final List<SdkInitObserver> initObservers = new CopyOnWriteArrayList<>();
    private final Executor executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "rust-sdk");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean initialized;
    private volatile boolean initEnded;

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, InitSDKRequest.Builder builder) {
        initialized = true;
    }

    /** Ends the init stage; observers waiting for an initialised SDK are told now. */
    public static void notifyEndInitSdk() {
        INSTANCE.initEnded = true;
        if (INSTANCE.hasInit()) {
            for (SdkInitObserver observer : INSTANCE.initObservers) {
                INSTANCE.initObservers.remove(observer);
                observer.onSdkInit();
            }
        }
    }

    public boolean hasInit() {
        return initialized && initEnded;
    }

    public void observeSdkInit(SdkInitObserver observer) {
        if (hasInit()) {
            observer.onSdkInit();
        } else {
            initObservers.add(observer);
        }
    }

    public static void setMakeOnlineFinish(boolean finish) {
        makeOnlineStarted = true;
        makeOnlineFinish = finish;
    }

    public static boolean isMakeOnlineStarted() {
        return makeOnlineStarted;
    }

    public static boolean isMakeOnlineFinish() {
        return makeOnlineFinish;
    }

    public void registerHandler(WireEnum command, CommandHandler handler) {
        handlers.put(command, handler);
    }

    public void unregisterHandler(WireEnum command) {
        handlers.remove(command);
    }

    /** Sends one encoded request and waits for its answer. */
    public InvokeResponse invoke(WireEnum command, byte[] request) {
        CommandHandler handler = handlers.get(command);
        if (handler == null) {
            return new InvokeResponse(null, new ErrorResult(-1, "no handler for command " + command));
        }
        try {
            return new InvokeResponse(handler.handle(request), null);
        } catch (ErrorResult e) {
            return new InvokeResponse(null, e);
        } catch (Exception e) {
            return new InvokeResponse(null, new ErrorResult(e.getMessage(), e));
        }
    }

    /** Runs the work on the SDK's own threads, as its asynchronous calls do. */
    public void execute(Runnable work) {
        executor.execute(work);
    }

    public void addPushReceiver(WireEnum command, PushReceiver receiver) {
        receivers.computeIfAbsent(command, c -> new CopyOnWriteArrayList<>()).add(receiver);
    }

    public void removePushReceiver(WireEnum command, PushReceiver receiver) {
        List<PushReceiver> list = receivers.get(command);
        if (list != null) {
            list.remove(receiver);
        }
    }

    /** Delivers a push from the server to the receivers of its command. */
    public void push(WireEnum command, byte[] payload) {
        List<PushReceiver> list = receivers.get(command);
        if (list == null) {
            return;
        }
        String sid = UUID.randomUUID().toString();
        for (PushReceiver receiver : list) {
            receiver.onPush(payload, sid, true, false);
        }
    }
}
