package com.jaltabex.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store server's shipments (stand-in, in memory): logistics.list.get lists the carriers,
 * logistics.send records the parcel a buyer sends back for an after-sale, logistics.get answers a
 * parcel's steps, newest first. Other parts ship parcels and add their steps through
 * {@link #ship} and {@link #addStep}, and read a return parcel through {@link #returnOf}.
 */
public class LogisticsService {

    public static final int UNKNOWN_CARRIER = 20401;
    public static final int NO_SUCH_PARCEL = 20402;
    public static final int BAD_PARAM = 20403;

    /** corp_code → corp_name. */
    public static final Map<String, String> CARRIERS;

    static {
        Map<String, String> carriers = new LinkedHashMap<>();
        carriers.put("SF", "顺丰速运");
        carriers.put("ZTO", "中通快递");
        carriers.put("YTO", "圆通速递");
        carriers.put("STO", "申通快递");
        carriers.put("YUNDA", "韵达快递");
        carriers.put("EMS", "中国邮政EMS");
        CARRIERS = Collections.unmodifiableMap(carriers);
    }

    private static final Map<StoreServer, LogisticsService> SERVICES = new ConcurrentHashMap<>();

    private final AccountService accounts;
    private final Map<String, Parcel> parcels = new HashMap<>();
    private final Map<String, Parcel> returns = new HashMap<>();

    /** A parcel on its way; steps are {AcceptTime, AcceptStation}, oldest first. */
    public static class Parcel {
        public String corp_code;
        public String logi_name;
        public String logi_no;
        public String receiver_address;
        public String mobile;
        final List<Map<String, String>> steps = new ArrayList<>();
    }

    private LogisticsService(AccountService accounts) {
        this.accounts = accounts;
    }

    public static LogisticsService register(StoreServer server) {
        final LogisticsService service = new LogisticsService(AccountService.of(server));
        server.method("logistics.list.get", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.accounts.requireUser(params);
                List<Map<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, String> carrier : CARRIERS.entrySet()) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("corp_code", carrier.getKey());
                    item.put("corp_name", carrier.getValue());
                    list.add(item);
                }
                return Collections.singletonMap("list", list);
            }
        });
        server.method("logistics.send", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.accounts.requireUser(params);
                service.sendBack(params);
                return MemberService.success();
            }
        });
        server.method("logistics.get", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.accounts.requireUser(params);
                return Collections.singletonMap("tracker", service.steps(params.get("corp_code"), params.get("logi_no")));
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    public static LogisticsService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /** Records a parcel the carrier took at station; its first step says so. */
    public synchronized Parcel ship(String corpCode, String logiNo, String station) throws StoreServer.ApiError {
        if (!CARRIERS.containsKey(corpCode)) {
            throw new StoreServer.ApiError(UNKNOWN_CARRIER, "快递公司无效");
        }
        if (logiNo == null || logiNo.length() < 4 || logiNo.length() > 20) {
            throw new StoreServer.ApiError(BAD_PARAM, "快递单号无效");
        }
        Parcel parcel = new Parcel();
        parcel.corp_code = corpCode;
        parcel.logi_name = CARRIERS.get(corpCode);
        parcel.logi_no = logiNo;
        parcels.put(key(corpCode, logiNo), parcel);
        addStep(corpCode, logiNo, station);
        return parcel;
    }

    /** A new step of a parcel, now. */
    public synchronized void addStep(String corpCode, String logiNo, String station) throws StoreServer.ApiError {
        Map<String, String> step = new LinkedHashMap<>();
        step.put("AcceptTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.put("AcceptStation", station);
        parcel(corpCode, logiNo).steps.add(step);
    }

    /** The parcel sent back for an after-sale, or null. */
    public synchronized Parcel returnOf(String aftersalesBn) {
        return returns.get(aftersalesBn);
    }

    synchronized void sendBack(Map<String, String> params) throws StoreServer.ApiError {
        String bn = params.get("aftersales_bn");
        if (bn == null || bn.isEmpty()) {
            throw new StoreServer.ApiError(BAD_PARAM, "售后单号无效");
        }
        if (isEmpty(params.get("receiver_address")) || isEmpty(params.get("mobile"))) {
            throw new StoreServer.ApiError(BAD_PARAM, "请填写寄件地址和手机号码");
        }
        Parcel parcel = ship(params.get("corp_code"), params.get("logi_no"), "买家已寄出");
        parcel.receiver_address = params.get("receiver_address");
        parcel.mobile = params.get("mobile");
        returns.put(bn, parcel);
    }

    synchronized List<Map<String, String>> steps(String corpCode, String logiNo) throws StoreServer.ApiError {
        List<Map<String, String>> steps = new ArrayList<>(parcel(corpCode, logiNo).steps);
        Collections.reverse(steps);
        return steps;
    }

    private Parcel parcel(String corpCode, String logiNo) throws StoreServer.ApiError {
        Parcel parcel = parcels.get(key(corpCode, logiNo));
        if (parcel == null) {
            throw new StoreServer.ApiError(NO_SUCH_PARCEL, "没有该快递的物流信息");
        }
        return parcel;
    }

    private static String key(String corpCode, String logiNo) {
        return corpCode + "/" + logiNo;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
