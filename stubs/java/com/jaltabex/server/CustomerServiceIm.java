package com.jaltabex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's side of the customer service chat (stand-in, in memory; the IM itself is the
 * RongIM stand-in in the app). message.im.get.token hands a user the IM token, which is the
 * user's IM id ("U" and the user id; the IM stand-in connects any non-empty token as that id).
 * The store's service accounts are {@link #ACCOUNTS}: member.im.get.account lists them,
 * member.im.set.account binds the user to one, member.im.get.history answers the one bound.
 * message.im.get.welcome.msg puts the greeting of the platform ("P", a service account) or a shop
 * ("S") into the user's chat with it, read through {@link #messages}.
 */
public class CustomerServiceIm {

    public static final List<Integer> ACCOUNTS = Collections.unmodifiableList(Arrays.asList(9001, 9002, 9003));
    public static final int NO_SUCH_ACCOUNT = 20301;
    public static final int BAD_TARGET = 20302;

    private static final Map<StoreServer, CustomerServiceIm> SERVICES = new ConcurrentHashMap<>();

    private final AccountService accounts;
    private final Map<Integer, Integer> boundAccount = new HashMap<>();
    private final Map<String, List<String>> chats = new HashMap<>();

    private CustomerServiceIm(AccountService accounts) {
        this.accounts = accounts;
    }

    public static CustomerServiceIm register(StoreServer server) {
        final CustomerServiceIm service = new CustomerServiceIm(AccountService.of(server));
        server.method("message.im.get.token", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return Collections.singletonMap("token", imId(service.accounts.requireUser(params)));
            }
        });
        server.method("member.im.get.account", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.accounts.requireUser(params);
                return Collections.singletonMap("data", ACCOUNTS);
            }
        });
        server.method("member.im.set.account", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.bind(service.accounts.requireUser(params), params.get("account_id"));
                return MemberService.success();
            }
        });
        server.method("member.im.get.history", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return Collections.singletonMap("data", service.history(service.accounts.requireUser(params)));
            }
        });
        server.method("message.im.get.welcome.msg", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.welcome(service.accounts.requireUser(params), params.get("platform"), params.get("shop_id"));
                return MemberService.success();
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    public static CustomerServiceIm of(StoreServer server) {
        return SERVICES.get(server);
    }

    static String imId(int userId) {
        return "U" + userId;
    }

    synchronized void bind(int userId, String accountId) throws StoreServer.ApiError {
        try {
            int account = Integer.parseInt(accountId);
            if (ACCOUNTS.contains(account)) {
                boundAccount.put(userId, account);
                return;
            }
        } catch (NumberFormatException e) {
            // not an account id
        }
        throw new StoreServer.ApiError(NO_SUCH_ACCOUNT, "客服不存在");
    }

    synchronized List<Integer> history(int userId) {
        List<Integer> history = new ArrayList<>();
        if (boundAccount.containsKey(userId)) {
            history.add(boundAccount.get(userId));
        }
        return history;
    }

    synchronized void welcome(int userId, String platform, String shopId) throws StoreServer.ApiError {
        String greeting;
        if ("P".equals(platform)) {
            greeting = "您好，官方客服为您服务，请问有什么可以帮您？";
        } else if ("S".equals(platform)) {
            greeting = "您好，欢迎光临本店，请问有什么可以帮您？";
        } else {
            throw new StoreServer.ApiError(BAD_TARGET, "platform 无效");
        }
        if (shopId == null || !shopId.matches("\\d+")) {
            throw new StoreServer.ApiError(BAD_TARGET, "shop_id 无效");
        }
        messagesOf(imId(userId), platform + shopId).add(greeting);
    }

    /** The messages the user's chat with target ("P9001", "S12") holds, oldest first. */
    public synchronized List<String> messages(int userId, String target) {
        return new ArrayList<>(messagesOf(imId(userId), target));
    }

    private List<String> messagesOf(String imId, String target) {
        String key = imId + "/" + target;
        List<String> chat = chats.get(key);
        if (chat == null) {
            chat = new ArrayList<>();
            chats.put(key, chat);
        }
        return chat;
    }
}
