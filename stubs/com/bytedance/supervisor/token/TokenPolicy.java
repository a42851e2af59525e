package com.bytedance.supervisor.token;

import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's privacy-supervisor policy: which tokens (business scenes) may call
 * sensitive APIs. The real SDK gets the policy from the server; here every token is allowed
 * unless it has been denied by name.
 */
public final class TokenPolicy {
    private static final Set<String> DENIED = Collections.synchronizedSet(new HashSet<>());

    private TokenPolicy() {
    }

    public static void deny(String tokenName) {
        DENIED.add(tokenName);
    }

    public static void allowAll() {
        DENIED.clear();
    }

    /** Throws when the token may not call sensitive APIs. */
    public static void check(Token token) throws SensitiveAPIException {
        if (token == null || DENIED.contains(token.toString())) {
            throw new SensitiveAPIException();
        }
    }
}
