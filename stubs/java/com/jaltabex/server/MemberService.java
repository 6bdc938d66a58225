package com.jaltabex.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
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
 * The store server's members (stand-in, in memory): each user's profile (member.basics.get and
 * .update) and delivery addresses (member.address.list, .create, .update, .delete, .setDefault).
 * A user has at most {@link #MAX_ADDRESSES} addresses, one of them the default (the first one made,
 * or the one last set so; deleting it makes the oldest left the default). Regions are named by the
 * ids of the app's area tree, area1.json, which this part reads from the class path.
 * Other parts read an address through {@link #address}.
 */
public class MemberService {

    public static final int MAX_ADDRESSES = 20;
    public static final int BAD_PARAM = 20201;
    public static final int NO_SUCH_ADDRESS = 20202;
    public static final int TOO_MANY_ADDRESSES = 20203;

    private static final Map<StoreServer, MemberService> SERVICES = new ConcurrentHashMap<>();

    private final AccountService accounts;
    private final Map<Integer, Profile> profiles = new HashMap<>();
    private final Map<Integer, List<Address>> addresses = new HashMap<>();
    private List<Region> regionTree;
    private int nextAddressId = 1;

    /** member.basics.get's answer: sex "0" woman, "1" man, "2" not told; birthday yyyy-MM-dd. */
    static class Profile {
        String login_account;
        String name;
        String username;
        String head_img = "";
        String sex = "2";
        String birthday = "";
        int grade_id = 1;
        String grade_name = "普通会员";
    }

    /** One delivery address; area holds the region names, region_id their ids. */
    public static class Address {
        public int addr_id;
        public int user_id;
        public String name;
        public String mobile;
        public String tel = "";
        public String area;
        public String region_id;
        public String addr;
        public String addrdetail;
        public String zip;
        public String id_number = "";
        public int def_addr;
        public long modified_time;
    }

    private MemberService(AccountService accounts) {
        this.accounts = accounts;
    }

    public static MemberService register(StoreServer server) {
        final MemberService service = new MemberService(AccountService.of(server));
        server.method("member.basics.get", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return service.profile(service.accounts.requireUser(params));
            }
        });
        server.method("member.basics.update", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return service.updateProfile(service.accounts.requireUser(params), params);
            }
        });
        server.method("member.address.list", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                return service.listAddresses(service.accounts.requireUser(params));
            }
        });
        server.method("member.address.create", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                Address address = service.saveAddress(service.accounts.requireUser(params), null, params);
                return params.get("type") != null ? address : success();
            }
        });
        server.method("member.address.update", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.saveAddress(service.accounts.requireUser(params), params.get("addr_id"), params);
                return success();
            }
        });
        server.method("member.address.delete", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.deleteAddress(service.accounts.requireUser(params), params.get("addr_id"));
                return success();
            }
        });
        server.method("member.address.setDefault", new StoreServer.TopApiMethod() {
            @Override
            public Object call(Map<String, String> params) throws StoreServer.ApiError {
                service.setDefault(service.accounts.requireUser(params), params.get("addr_id"));
                return success();
            }
        });
        SERVICES.put(server, service);
        return service;
    }

    public static MemberService of(StoreServer server) {
        return SERVICES.get(server);
    }

    /** The answer of the methods that only change something. */
    static Map<String, Object> success() {
        return Collections.<String, Object>singletonMap("status", "success");
    }

    synchronized Profile profile(int userId) {
        Profile profile = profiles.get(userId);
        if (profile == null) {
            profile = new Profile();
            profile.login_account = "u" + userId;
            profile.name = profile.login_account;
            profile.username = profile.login_account;
            profiles.put(userId, profile);
        }
        return profile;
    }

    /** Takes exactly one of name, sex and birthday. */
    synchronized Map<String, Object> updateProfile(int userId, Map<String, String> params) throws StoreServer.ApiError {
        String name = params.get("name");
        String sex = params.get("sex");
        String birthday = params.get("birthday");
        int given = (name != null ? 1 : 0) + (sex != null ? 1 : 0) + (birthday != null ? 1 : 0);
        if (given != 1) {
            throw new StoreServer.ApiError(BAD_PARAM, "一次修改一项资料");
        }
        Profile profile = profile(userId);
        if (name != null) {
            name = name.trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new StoreServer.ApiError(BAD_PARAM, "昵称为1-20个字");
            }
            profile.name = name;
        } else if (sex != null) {
            if (!sex.matches("[012]")) {
                throw new StoreServer.ApiError(BAD_PARAM, "性别无效");
            }
            profile.sex = sex;
        } else {
            profile.birthday = checkBirthday(birthday);
        }
        return success();
    }

    private static String checkBirthday(String birthday) throws StoreServer.ApiError {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (!format.format(date).equals(birthday) || date.after(new Date())) {
                throw new ParseException(birthday, 0);
            }
            return birthday;
        } catch (ParseException e) {
            throw new StoreServer.ApiError(BAD_PARAM, "生日无效");
        }
    }

    /** A user's address, or null: for the parts that deliver to it. */
    public synchronized Address address(int userId, int addrId) {
        for (Address address : addressesOf(userId)) {
            if (address.addr_id == addrId) {
                return address;
            }
        }
        return null;
    }

    synchronized Map<String, Object> listAddresses(int userId) {
        List<Address> list = new ArrayList<>();
        for (Address address : addressesOf(userId)) {
            if (address.def_addr == 1) {
                list.add(0, address);
            } else {
                list.add(address);
            }
        }
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("maxcount", MAX_ADDRESSES);
        count.put("nowcount", list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        data.put("list", list);
        return data;
    }

    /** Creates an address (addrId null) or changes the user's address addrId. */
    synchronized Address saveAddress(int userId, String addrId, Map<String, String> params) throws StoreServer.ApiError {
        List<Address> list = addressesOf(userId);
        Address address;
        if (addrId == null) {
            if (list.size() >= MAX_ADDRESSES) {
                throw new StoreServer.ApiError(TOO_MANY_ADDRESSES, "最多保存" + MAX_ADDRESSES + "个地址");
            }
            address = new Address();
        } else {
            address = existing(userId, addrId);
        }
        String name = required(params, "name", "请填写收货人");
        String mobile = required(params, "mobile", "请填写手机号码");
        if (!mobile.matches("1\\d{10}")) {
            throw new StoreServer.ApiError(BAD_PARAM, "手机号码格式不正确");
        }
        String addr = required(params, "addr", "请填写详细地址");
        String regionId = required(params, "area", "请选择所在地区");
        address.area = regionNames(regionId);
        address.region_id = regionId;
        address.name = name;
        address.mobile = mobile;
        address.addr = addr;
        address.addrdetail = address.area.replace("/", "") + addr;
        address.zip = params.get("zip") == null ? "" : params.get("zip");
        address.modified_time = System.currentTimeMillis() / 1000;
        if (addrId == null) {
            address.addr_id = nextAddressId++;
            address.user_id = userId;
            list.add(address);
        }
        if ("1".equals(params.get("def_addr")) || list.size() == 1) {
            makeDefault(list, address);
        }
        return address;
    }

    synchronized void deleteAddress(int userId, String addrId) throws StoreServer.ApiError {
        List<Address> list = addressesOf(userId);
        Address address = existing(userId, addrId);
        list.remove(address);
        if (address.def_addr == 1 && !list.isEmpty()) {
            makeDefault(list, list.get(0));
        }
    }

    synchronized void setDefault(int userId, String addrId) throws StoreServer.ApiError {
        makeDefault(addressesOf(userId), existing(userId, addrId));
    }

    private static void makeDefault(List<Address> list, Address chosen) {
        for (Address address : list) {
            address.def_addr = address == chosen ? 1 : 0;
        }
    }

    private Address existing(int userId, String addrId) throws StoreServer.ApiError {
        try {
            Address address = address(userId, Integer.parseInt(addrId == null ? "" : addrId.trim()));
            if (address != null) {
                return address;
            }
        } catch (NumberFormatException e) {
            // not an id: no such address
        }
        throw new StoreServer.ApiError(NO_SUCH_ADDRESS, "地址不存在");
    }

    private List<Address> addressesOf(int userId) {
        List<Address> list = addresses.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(userId, list);
        }
        return list;
    }

    private static String required(Map<String, String> params, String key, String message) throws StoreServer.ApiError {
        String value = params.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new StoreServer.ApiError(BAD_PARAM, message);
        }
        return value.trim();
    }

    /**
     * "province,city[,district]" ids to "province/city[/district]" names: each region must lie
     * under the one before, and a city with districts needs one.
     */
    private String regionNames(String regionId) throws StoreServer.ApiError {
        List<Region> level = regions();
        StringBuilder names = new StringBuilder();
        for (String id : regionId.split(",")) {
            Region found = null;
            for (Region region : level == null ? Collections.<Region>emptyList() : level) {
                if (region.id.equals(id.trim())) {
                    found = region;
                }
            }
            if (found == null) {
                throw new StoreServer.ApiError(BAD_PARAM, "所在地区无效");
            }
            names.append(names.length() == 0 ? "" : "/").append(found.value);
            level = found.children;
        }
        if (level != null || names.indexOf("/") < 0) {
            throw new StoreServer.ApiError(BAD_PARAM, "请选择完整的所在地区");
        }
        return names.toString();
    }

    static class Region {
        String id;
        String value;
        List<Region> children;
    }

    private List<Region> regions() throws StoreServer.ApiError {
        if (regionTree == null) {
            InputStream in = MemberService.class.getResourceAsStream("/area1.json");
            if (in == null) {
                throw new StoreServer.ApiError(BAD_PARAM, "没有地区表 area1.json");
            }
            Map<String, List<Region>> tree = StoreServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Region>>>() { }.getType());
            regionTree = tree.get("region");
        }
        return regionTree;
    }
}
