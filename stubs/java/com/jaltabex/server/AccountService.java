package com.jaltabex.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's accounts (stand-in, in memory): user.wifisignup turns the sign-in SDK's code
 * into a store user and an access token, and every other part checks a request's accessToken
 * through {@link #requireUser}.
 *
 * <p>The code is the one the sign-in SDK stand-in (com.elbebex.auth.openapi.WkLogin) hands the
 * app: "wklogin." followed by the SDK account's 16 hex digits. Each SDK account gets its own user
 * id, kept for good; each sign-up gives that user a fresh token and retires the one before.
 */
public class AccountService {

    public static final String CODE_PREFIX = "wklogin.";
    /** No accessToken in the request. */
    public static final int NOT_SIGNED_IN = 2000102;
    /** An accessToken that no user holds (never given, or retired by a later sign-up). */
    public static final int TOKEN_INVALID = 2000103;
    public static final int BAD_CODE = 2000101;

    private static final Map<StoreServer, AccountService> SERVICES = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, String> tokenOfUser = new HashMap<>();
    private int nextUserId = 10001;

    public static AccountService register(StoreServer server) {
        final AccountService service = new AccountService();
        server.method("user.wifisignup", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return service.signUp(params.get("code"));
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    /** The account service registered on a started server. */
    public static AccountService of(StoreServer server) {
        return SERVICES.get(server);
    }

    synchronized Map<String, Object> signUp(String code) throws StoreServer.ApiError {
        if (code == null || !code.matches("wklogin\\.[0-9a-f]{16}")) {
            throw new StoreServer.ApiError(BAD_CODE, "登录码无效");
        }
        Integer userId = userIds.get(code);
        if (userId == null) {
            userId = nextUserId++;
            userIds.put(code, userId);
        }
        tokens.remove(tokenOfUser.get(userId));
        String token = newToken();
        tokens.put(token, userId);
        tokenOfUser.put(userId, token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("accessToken", token);
        return data;
    }

    /** The user id the request's accessToken belongs to; the errors send the app to sign in. */
    public synchronized int requireUser(Map<String, String> params) throws StoreServer.ApiError {
        String token = params.get("accessToken");
        if (token == null || token.isEmpty()) {
            throw new StoreServer.ApiError(NOT_SIGNED_IN, "请先登录");
        }
        Integer userId = tokens.get(token);
        if (userId == null) {
            throw new StoreServer.ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return userId;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
