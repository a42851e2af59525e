/*
 * Keeps one process-wide list of sandbox processors that callers add and remove; getProcessors
 * returns that same list, not a copy, so readers see later changes and can change it too.
 */
package com.ss.android.lark.gadget.appmodel.sandbox.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The gadget sandbox processors that the gadget runtimes register. */
public class SandboxEnvManager {
    private static final SandboxEnvManager INSTANCE = new SandboxEnvManager();

    /**
     * Duplicates are kept, and unregister drops only one of them.
     */
    private final List<IAppSandboxEnvProcessor> processors = new CopyOnWriteArrayList<>();

    public static SandboxEnvManager getInstance() {
        return INSTANCE;
    }

    public void register(IAppSandboxEnvProcessor processor) {
        processors.add(processor);
    }

    public void unregister(IAppSandboxEnvProcessor processor) {
        processors.remove(processor);
    }

    public List<IAppSandboxEnvProcessor> getProcessors() {
        return processors;
    }
}
