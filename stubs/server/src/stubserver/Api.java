/*
 * Stand-in for the app's server, which can't be had here (see README, "The server stand-in").
 * Answers every path the app calls from the Store: each reply is computed from the
 * store and the request (SMS codes, accounts, addresses, invoices, favourites, comments, orders...).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Api {

    static final class Reply {
        final int httpStatus;
        final String contentType;
        final byte[] body;

        Reply(int httpStatus, String contentType, byte[] body) {
            this.httpStatus = httpStatus;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refusal: answered as the envelope with this status_code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final SecureRandom RANDOM = new SecureRandom();

    private volatile Store store;
    private final Map<String, byte[]> images = new HashMap<>();

    Api(Store store) {
        this.store = store;
    }

    Store store() {
        return store;
    }

    void replace(Store fresh) {
        store = fresh;
    }

    Reply handle(String method, String target, byte[] body, String contentType) {
        int q = target.indexOf('?');
        String rawPath = q < 0 ? target : target.substring(0, q);
        String path = rawPath.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.startsWith("/v305/")) path = path.substring(5);

        Map<String, String> params = new LinkedHashMap<>();
        if (q >= 0) parseForm(target.substring(q + 1), params);
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if ((contentType != null && contentType.contains("json")) || text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null
                                : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } catch (RuntimeException e) {
                    return envelope(40001, "请求格式错误", null);
                }
            } else {
                parseForm(text, params);
            }
        }

        Reply file = staticFile(path);
        if (file != null) return file;

        Store s = store;
        synchronized (s) {
            try {
                Call call = new Call(s, params);
                JsonElement data = call.route(path);
                if (data == null) return new Reply(404, "application/json; charset=utf-8",
                        bytes(envelopeJson(404, "接口不存在: " + rawPath, null)));
                return envelope(1, call.message, data);
            } catch (Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Reply envelope(int code, String message, JsonElement data) {
        return new Reply(200, "application/json; charset=utf-8", bytes(envelopeJson(code, message, data)));
    }

    private static String envelopeJson(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_message", message == null ? "" : message);
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        if (data != null) o.add("data", data);
        return GSON.toJson(o);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- files that the server's data points at: images, ad pages, the update package ----

    private Reply staticFile(String path) {
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            synchronized (images) {
                return new Reply(200, "image/png", images.computeIfAbsent(path, Api::png));
            }
        }
        Store s = store;
        if (path.startsWith("/ad/")) {
            synchronized (s) {
                for (Store.Ad ad : s.ads) {
                    if (path.equals("/ad/" + ad.ad_id)) {
                        // An ad page carries only the ad's description, used as both the title and
                        // the heading. It has no other content from the ad.
                        String html = "<html><head><meta charset=\"utf-8\"><title>" + ad.ad_desc + "</title></head><body><h1>"
                                + ad.ad_desc + "</h1></body></html>";
                        return new Reply(200, "text/html; charset=utf-8", bytes(html));
                    }
                }
            }
            return new Reply(404, "text/plain", bytes("no such ad"));
        }
        if (path.startsWith("/download/") && path.endsWith(".apk")) {
            synchronized (s) {
                String url = s.version == null ? null : s.version.download_url;
                if (url == null || !url.toLowerCase(Locale.ROOT).endsWith(path)) {
                    return new Reply(404, "text/plain", bytes("no such package"));
                }
                return new Reply(200, "application/vnd.android.package-archive", apk(s.version));
            }
        }
        return null;
    }

    private static byte[] png(String path) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        // Each image is a plain 96-by-96 square in one colour taken from the path's hash, not a
        // real picture. Because results are kept in images, the same path always returns the same
        // bytes.
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] apk(Store.Version v) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The package is a zip that holds only a text note, with no manifest or code. It cannot be
        // installed as an app, even though it is served with the Android package content type.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(bytes("Update package of the server stand-in: version " + v.last_version_name
                    + " (" + v.last_version_code + ")\n"));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- one request, under the store's lock ----

    private static final class Call {
        final Store s;
        final Map<String, String> p;
        String message = "操作成功";

        Call(Store s, Map<String, String> p) {
            this.s = s;
            this.p = p;
        }

        JsonElement route(String path) {
            switch (path) {
                case "/sms/sendauthcodetype": return sendAuthCode();
                case "/sms/verifyauthcode": return verifyAuthCode();
                case "/account/register": return register();
                case "/account/login": return login();
                case "/account/logoff": message = "已退出登录"; return ok();
                case "/account/setpassword": return setPassword();
                case "/account/updatepwd": return updatePwd();
                case "/account/changepassword": return changePassword();
                case "/account/updateuserphone": return updateUserPhone();
                case "/account/updateusernickname": return updateNickName();
                case "/address/getuseraddresslists": return addressList();
                case "/address/saveuseraddress": return saveAddress();
                case "/address/deletecustomeraddress": return deleteAddress();
                case "/address/getcitylistall": return cityListAll();
                case "/address/getcitylist": return cityList();
                case "/home/cuisineandad": return cuisineAndAd();
                case "/supplier/supplierlists": return shopList(false);
                case "/supplier/suppliersearchlists": return shopList(true);
                case "/supplier/supplierdetail": return shopDetail();
                case "/supplier/getdishlist": return dishList();
                case "/supplier/getsuppliercommentlist": return commentList();
                case "/orderwaimai/getorderconfirmdata": return orderConfirmData();
                case "/orderwaimai/saveorderconfirm": return saveOrder();
                case "/orderwaimai/useusercouponcode": return useCoupon();
                case "/orderwaimai/getuserorderlist": return orderList();
                case "/orderwaimai/getdetail": return orderDetail();
                case "/payment/getpaymentmethodlist": return paymentMethods();
                case "/payment/updatepaymentmethod": return updatePaymentMethod();
                case "/user/isfollowersupplier": return isFollower();
                case "/favourite/add": return favouriteAdd();
                case "/favourite/delete": return favouriteDelete();
                case "/favourite/getlist": return favouriteList();
                case "/user/addcomment": return addComment();
                case "/user/getuserinvoicelist": return invoiceList();
                case "/user/adduserinvoice": return addInvoice();
                case "/user/updateuserinvoice": return updateInvoice();
                case "/user/deleteuserinvoice": return deleteInvoice();
                case "/user/setdefaultinvoice": return setDefaultInvoice();
                case "/feedback/savefeedback": return saveFeedback();
                case "/upgrade/getnewversions": return newVersion();
                default: return null;
            }
        }

        // ---- parameters ----

        /** The value, or null when absent, empty or the text "null". */
        String opt(String name) {
            String v = p.get(name);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        String req(String name) {
            String v = opt(name);
            if (v == null) throw new Fail(40001, "缺少参数 " + name);
            return v;
        }

        int integer(String name, int def) {
            String v = opt(name);
            if (v == null) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(v);
                } catch (NumberFormatException e2) {
                    throw new Fail(40001, "参数错误 " + name);
                }
            }
        }

        int reqInt(String name) {
            req(name);
            return integer(name, 0);
        }

        boolean bool(String name, boolean def) {
            String v = opt(name);
            return v == null ? def : v.equalsIgnoreCase("true") || v.equals("1");
        }

        double decimal(String name) {
            String v = opt(name);
            if (v == null) return 0;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user named by user_id; 40026 when missing or unknown. */
        Store.User user() {
            String v = opt("user_id");
            Store.User u = null;
            if (v != null) {
                try {
                    u = s.user(Integer.parseInt(v));
                } catch (NumberFormatException ignored) {
                    // unknown
                }
            }
            if (u == null) throw new Fail(40026, "登录已过期，请重新登录");
            return u;
        }

        /** The shop named by shop_id; 40040 unknown, 40041 delisted. */
        Store.Shop shop(boolean mustBeListed) {
            Store.Shop shop = s.shop(integer("shop_id", 0));
            if (shop == null) throw new Fail(40040, "餐厅不存在");
            if (mustBeListed && !shop.listed) throw new Fail(40041, "该餐厅已下架");
            return shop;
        }

        String mobile(String name) {
            String m = req(name);
            if (!m.matches("1\\d{10}")) throw new Fail(40002, "手机号码格式不正确");
            return m;
        }

        static JsonPrimitive ok() {
            return new JsonPrimitive(true);
        }

        // ---- SMS and accounts ----

        JsonElement sendAuthCode() {
            int type = reqInt("type");
            if (type < 1 || type > 5) throw new Fail(40001, "参数错误 type");
            String mobile = mobile("mobile");
            String isverify = opt("isverify");
            boolean registered = s.userByMobile(mobile) != null;
            if ("2".equals(isverify) && registered) throw new Fail(40011, "该手机号已注册");
            if ("1".equals(isverify) && !registered) throw new Fail(40012, "该手机号尚未注册");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.smsCodes.put(mobile + "/" + type, code);
            // The code goes only to this process's standard output. No SMS or voice call is
            // placed, though the reply still says a code was sent, so whoever tests the app reads
            // the code from the server console.
            System.out.println("[stub-server] SMS code for " + mobile + " type " + type + ": " + code);
            message = bool("isvoicesms", false) ? "语音验证码已发出，请注意接听来电" : "验证码已发送";
            return ok();
        }

        void checkCode(String mobile, int type) {
            String code = opt("verify_code");
            if (code == null || !code.equals(s.smsCodes.get(mobile + "/" + type))) {
                throw new Fail(40010, "验证码错误");
            }
            s.verifiedMobiles.add(mobile);
        }

        JsonElement verifyAuthCode() {
            int type = reqInt("type");
            String mobile = mobile("mobile");
            checkCode(mobile, type);
            message = "验证成功";
            return ok();
        }

        JsonObject userInfo(Store.User u) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.user_id);
            o.addProperty("user_name", u.user_name);
            o.addProperty("mobile", u.mobile);
            o.addProperty("email", u.email);
            o.addProperty("avatar", u.avatar);
            o.addProperty("isnewuser", u.password == null);
            o.addProperty("isthirdlogin", false);
            return o;
        }

        Store.User newUser(String mobile) {
            Store.User u = new Store.User();
            u.user_id = s.newUserId();
            u.mobile = mobile;
            u.user_name = "用户" + mobile.substring(mobile.length() - 4);
            s.users.add(u);
            return u;
        }

        JsonElement register() {
            String mobile = mobile("mobile");
            checkCode(mobile, integer("type", 2));
            if (s.userByMobile(mobile) != null) throw new Fail(40011, "该手机号已注册");
            message = "注册成功";
            return userInfo(newUser(mobile));
        }

        JsonElement login() {
            int type = reqInt("login_type");
            Store.User u;
            if (type == 1) {
                String mobile = mobile("mobile");
                checkCode(mobile, 1);
                u = s.userByMobile(mobile);
                if (u == null) u = newUser(mobile);
            } else if (type == 2) {
                String name = req("account_name");
                String password = req("account_password");
                u = null;
                for (Store.User x : s.users) {
                    if (name.equals(x.mobile) || name.equals(x.user_name) || name.equalsIgnoreCase(x.email)) u = x;
                }
                if (u == null || u.password == null || !u.password.equals(password)) {
                    throw new Fail(40013, "账号或密码错误");
                }
            } else if (type == 3) {
                // Third-party sign-in is always refused here, whatever else the request carries.
                // As a result, login_type 3 never returns a user.
                throw new Fail(40020, "第三方账号无法登录，请使用手机号登录");
            } else {
                throw new Fail(40001, "参数错误 login_type");
            }
            message = "登录成功";
            return userInfo(u);
        }

        static void checkPassword(String password) {
            if (password.length() < 6 || password.length() > 20) throw new Fail(40014, "密码长度应为6-20位");
        }

        JsonElement setPassword() {
            String mobile = mobile("mobile");
            checkCode(mobile, integer("type", 3));
            String password = req("password");
            checkPassword(password);
            Store.User u = s.userByMobile(mobile);
            if (u == null) throw new Fail(40012, "该手机号尚未注册");
            u.password = password;
            message = "密码设置成功";
            return userInfo(u);
        }

        JsonElement updatePwd() {
            Store.User u = user();
            String password = req("password");
            checkPassword(password);
            String code = opt("verify_code");
            if (code != null) {
                boolean known = false;
                for (int type = 1; type <= 5; type++) known |= code.equals(s.smsCodes.get(u.mobile + "/" + type));
                if (!known) throw new Fail(40010, "验证码错误");
            }
            u.password = password;
            message = "密码设置成功";
            return ok();
        }

        JsonElement changePassword() {
            Store.User u = user();
            String old = req("old_password");
            String fresh = req("new_password");
            if (u.password == null || !u.password.equals(old)) throw new Fail(40013, "原密码错误");
            if (!fresh.equals(opt("cfm_password"))) throw new Fail(40015, "两次输入的密码不一致");
            checkPassword(fresh);
            u.password = fresh;
            message = "密码修改成功";
            return ok();
        }

        JsonElement updateUserPhone() {
            Store.User u = user();
            String mobile = mobile("mobile");
            checkCode(mobile, integer("type", 4));
            Store.User other = s.userByMobile(mobile);
            if (other != null && other != u) throw new Fail(40011, "该手机号已被其他账号使用");
            u.mobile = mobile;
            message = "手机号码修改成功";
            return ok();
        }

        JsonElement updateNickName() {
            Store.User u = user();
            String name = req("nick_name");
            int len = name.codePointCount(0, name.length());
            if (len < 2 || len > 12 || !Character.isLetter(name.codePointAt(0))) {
                throw new Fail(40016, "昵称应为2-12个字符，以字母或汉字开头");
            }
            u.user_name = name;
            message = "昵称修改成功";
            return ok();
        }

        // ---- addresses and cities ----

        JsonObject addressVO(Store.Address a) {
            Store.City c = s.city(a.city);
            JsonObject o = new JsonObject();
            o.addProperty("address_id", a.address_id);
            o.addProperty("name", a.name);
            o.addProperty("gender", a.gender);
            o.addProperty("mobile", a.mobile);
            o.addProperty("address", s.addressArea(a));
            o.addProperty("info", a.info);
            o.addProperty("city", a.city);
            o.addProperty("district", a.district);
            o.addProperty("province", c == null ? 0 : c.province_id);
            return o;
        }

        JsonElement addressList() {
            JsonArray list = new JsonArray();
            for (Store.Address a : user().addresses) list.add(addressVO(a));
            return list;
        }

        JsonElement saveAddress() {
            Store.User u = user();
            Store.Address a;
            String id = opt("address_id");
            if (id != null) {
                a = Store.address(u, integer("address_id", 0));
                if (a == null) throw new Fail(40045, "地址不存在");
            } else {
                a = null;
            }
            String name = opt("user_name");
            if (name == null) throw new Fail(40001, "请填写收货人姓名");
            String mobile = mobile("mobile");
            String info = opt("address_info");
            if (info == null) throw new Fail(40001, "请填写详细地址");
            Store.City city = s.city(integer("city_id", 0));
            Store.District district = s.district(city, integer("district_id", 0));
            if (!s.verifiedMobiles.contains(mobile)) throw new Fail(40055, "请先验证收货人手机号码");
            if (a == null) {
                a = new Store.Address();
                a.address_id = s.newAddressId();
                u.addresses.add(a);
                message = "地址添加成功";
            } else {
                message = "地址修改成功";
            }
            a.name = name;
            a.gender = integer("gender", 0) == 1 ? 1 : 0;
            a.mobile = mobile;
            a.city = city == null ? 0 : city.city_id;
            a.district = district == null ? 0 : district.district_id;
            a.info = info;
            return addressVO(a);
        }

        JsonElement deleteAddress() {
            Store.User u = user();
            Store.Address a = Store.address(u, reqInt("address_id"));
            if (a == null) throw new Fail(40045, "地址不存在");
            u.addresses.remove(a);
            message = "地址已删除";
            return ok();
        }

        JsonElement cityListAll() {
            JsonArray list = new JsonArray();
            for (Store.City c : s.cities) {
                JsonObject o = new JsonObject();
                o.addProperty("city_id", String.valueOf(c.city_id));
                o.addProperty("city_name", c.city_name);
                o.addProperty("city_code", c.city_code);
                o.addProperty("city_group", c.city_group);
                o.addProperty("last_time", s.city_list_time);
                JsonArray districts = new JsonArray();
                for (Store.District d : c.districts) {
                    JsonObject x = new JsonObject();
                    x.addProperty("district_id", String.valueOf(d.district_id));
                    x.addProperty("district_name", d.district_name);
                    districts.add(x);
                }
                o.add("district_list", districts);
                list.add(o);
            }
            return list;
        }

        JsonElement cityList() {
            JsonArray list = new JsonArray();
            for (Store.City c : s.cities) {
                JsonObject o = new JsonObject();
                o.addProperty("city_id", String.valueOf(c.city_id));
                o.addProperty("city_name", c.city_name);
                o.addProperty("city_code", c.city_code);
                o.addProperty("city_group", c.city_group);
                o.addProperty("city_lat", c.lat);
                o.addProperty("city_lng", c.lng);
                list.add(o);
            }
            return list;
        }

        // ---- home, shops, dishes, comments ----

        JsonElement cuisineAndAd() {
            JsonArray menus = new JsonArray();
            for (Store.Menu m : s.menus) {
                JsonObject o = new JsonObject();
                o.addProperty("menu_id", m.menu_id);
                o.addProperty("menu_name", m.menu_name);
                o.addProperty("menu_icon", m.menu_icon);
                o.addProperty("menu_icon_select", m.menu_icon_select);
                o.addProperty("menu_status", m.menu_status);
                menus.add(o);
            }
            JsonArray ads = new JsonArray();
            for (Store.Ad a : s.ads) {
                JsonObject o = new JsonObject();
                o.addProperty("ad_icon", a.ad_icon);
                o.addProperty("ad_content", a.ad_content);
                o.addProperty("ad_desc", a.ad_desc);
                o.addProperty("ad_type", a.ad_type);
                o.addProperty("ad_display_type", a.ad_display_type);
                ads.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("menu_list", menus);
            o.add("ad_list", ads);
            return o;
        }

        String menuName(int menuId) {
            for (Store.Menu m : s.menus) if (m.menu_id == menuId) return m.menu_name;
            return "";
        }

        /** Dishes sold per food id: the data file's count plus the orders not closed. */
        Map<Integer, Integer> sold() {
            Map<Integer, Integer> sold = new HashMap<>();
            for (Store.Shop shop : s.shops) {
                for (Store.Category c : shop.categories) for (Store.Dish d : c.dishes) sold.put(d.food_id, d.sold_count);
            }
            for (Store.Order o : s.orders) {
                if (o.status == 5) continue;
                for (Store.Line l : o.lines) sold.merge(l.food_id, l.food_num, Integer::sum);
            }
            return sold;
        }

        int shopSold(Store.Shop shop, Map<Integer, Integer> sold) {
            int n = 0;
            for (Store.Category c : shop.categories) for (Store.Dish d : c.dishes) n += sold.getOrDefault(d.food_id, 0);
            return n;
        }

        static double km(double lat1, double lng1, double lat2, double lng2) {
            double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }

        JsonObject shopVO(Store.Shop shop, Double distanceKm, Store.User user, boolean detail) {
            JsonObject o = new JsonObject();
            o.addProperty("shop_id", shop.shop_id);
            o.addProperty("shop_name", shop.shop_name);
            o.addProperty("shop_icon", shop.shop_icon);
            o.addProperty("shop_address", shop.shop_address);
            o.addProperty("shop_tel", shop.shop_tel);
            o.addProperty("shop_star", shop.shop_star);
            o.addProperty("shop_avg_price", shop.shop_avg_price);
            o.addProperty("shop_delivery_price", shop.shop_delivery_price);
            o.addProperty("shop_send_price", shop.shop_send_price);
            o.addProperty("shop_avg_send_time", shop.shop_avg_send_time);
            o.addProperty("shop_business_hours", shop.shop_business_hours);
            o.addProperty("shop_delivery_hours", shop.shop_delivery_hours);
            o.addProperty("shop_desc", shop.shop_desc);
            o.addProperty("menu_name", menuName(shop.menu_id));
            o.addProperty("shop_is_quan", shop.shop_is_quan);
            o.addProperty("shop_is_daofu", shop.shop_is_daofu);
            o.addProperty("shop_is_fapiao", shop.shop_is_fapiao);
            o.addProperty("shop_status", shop.listed && shop.open);
            o.addProperty("shop_send_type", shop.shop_send_type);
            o.addProperty("shop_lat", shop.shop_lat);
            o.addProperty("shop_long", shop.shop_long);
            o.addProperty("distance", distanceKm == null ? ""
                    : distanceKm < 1 ? Math.round(distanceKm * 1000) + "m"
                    : String.format(Locale.ROOT, "%.1fkm", distanceKm));
            o.addProperty("isfavorite", user != null && user.favourites.contains(shop.shop_id));
            JsonArray sales = new JsonArray();
            for (Store.Sale sale : shop.sales) sales.add(GSON.toJsonTree(sale));
            o.add("shop_sale_list", sales);
            if (detail) {
                JsonArray comments = new JsonArray();
                List<Store.Comment> list = newestFirst(s.comments(shop.shop_id));
                for (int i = 0; i < list.size() && i < 3; i++) comments.add(commentVO(list.get(i)));
                o.add("shop_comment_list", comments);
            }
            return o;
        }

        JsonElement shopList(boolean search) {
            double lat = decimal("latitude"), lng = decimal("longitude");
            boolean located = lat != 0 || lng != 0;
            String keyword = search ? req("search_content").toLowerCase(Locale.ROOT) : null;
            int menuId = search ? 0 : integer("menu_id", 0);
            String sort = search ? "distance" : s.sorts.getOrDefault(String.valueOf(integer("sort_id", 0)), "distance");
            int saleId = search ? 0 : integer("sale_id", 0);
            String filter = saleId >= 0 && saleId < s.filters.size() ? s.filters.get(saleId) : "all";
            Map<Integer, Integer> sold = sold();
            Map<Store.Shop, Double> distance = new HashMap<>();
            List<Store.Shop> found = new ArrayList<>();
            for (Store.Shop shop : s.shops) {
                if (!shop.listed) continue;
                if (menuId != 0 && shop.menu_id != menuId) continue;
                if (filter.equals("quan") && !shop.shop_is_quan) continue;
                if (filter.equals("daofu") && !shop.shop_is_daofu) continue;
                if (filter.equals("fapiao") && !shop.shop_is_fapiao) continue;
                if (keyword != null && !matches(shop, keyword)) continue;
                if (located) {
                    double km = km(lat, lng, shop.shop_lat, shop.shop_long);
                    if (km > shop.delivery_radius_km) continue;
                    distance.put(shop, km);
                }
                found.add(shop);
            }
            Comparator<Store.Shop> order;
            switch (sort) {
                case "star": order = Comparator.comparingInt((Store.Shop x) -> -x.shop_star); break;
                case "sold": order = Comparator.comparingInt((Store.Shop x) -> -shopSold(x, sold)); break;
                case "send_price": order = Comparator.comparingInt((Store.Shop x) -> x.shop_send_price); break;
                default: order = Comparator.comparingDouble((Store.Shop x) -> distance.getOrDefault(x, 0.0)); break;
            }
            found.sort(order.thenComparingInt(x -> x.shop_id));
            JsonArray list = new JsonArray();
            for (Store.Shop shop : page(found, Math.max(integer("page", 1), 1) - 1)) {
                list.add(shopVO(shop, distance.get(shop), null, false));
            }
            JsonObject o = new JsonObject();
            o.add("ListData", list);
            return o;
        }

        boolean matches(Store.Shop shop, String keyword) {
            if (shop.shop_name.toLowerCase(Locale.ROOT).contains(keyword)) return true;
            if (menuName(shop.menu_id).toLowerCase(Locale.ROOT).contains(keyword)) return true;
            for (Store.Category c : shop.categories) {
                for (Store.Dish d : c.dishes) {
                    if (d.on_sale && d.food_name.toLowerCase(Locale.ROOT).contains(keyword)) return true;
                }
            }
            return false;
        }

        /** One page (0-based index) of page_size items. */
        <T> List<T> page(List<T> all, int index) {
            int size = Math.min(Math.max(integer("page_size", 10), 1), 100);
            int from = index * size;
            if (from >= all.size()) return new ArrayList<>();
            return all.subList(from, Math.min(from + size, all.size()));
        }

        JsonElement shopDetail() {
            return shopVO(shop(true), null, null, true);
        }

        JsonObject dishVO(Store.Dish d, int categoryId, int num, Map<Integer, Integer> sold) {
            JsonObject o = new JsonObject();
            o.addProperty("food_id", d.food_id);
            o.addProperty("food_name", d.food_name);
            o.add("food_price", money(d.food_price));
            o.addProperty("food_icon", d.food_icon);
            o.addProperty("food_desc", d.food_desc);
            o.addProperty("food_star", d.food_star);
            o.addProperty("sold_count", sold.getOrDefault(d.food_id, d.sold_count));
            o.addProperty("food_category_id", categoryId);
            o.addProperty("food_num", num);
            return o;
        }

        JsonElement dishList() {
            Store.Shop shop = shop(true);
            if (shop.menu_upgrading) throw new Fail(201, "系统升级中，请稍后再试");
            Map<Integer, Integer> sold = sold();
            JsonArray categories = new JsonArray();
            for (Store.Category c : shop.categories) {
                JsonArray foods = new JsonArray();
                for (Store.Dish d : c.dishes) if (d.on_sale) foods.add(dishVO(d, c.category_id, 0, sold));
                if (foods.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("category_id", c.category_id);
                o.addProperty("category_name", c.category_name);
                o.add("food_list", foods);
                categories.add(o);
            }
            JsonArray notices = new JsonArray();
            for (String n : shop.notices) notices.add(n);
            JsonObject o = new JsonObject();
            o.add("category_list", categories);
            o.addProperty("minimum", shop.shop_send_price);
            o.add("coupon_list", notices);
            return o;
        }

        JsonObject commentVO(Store.Comment c) {
            JsonObject o = new JsonObject();
            o.addProperty("nick_name", c.nick_name);
            o.addProperty("comment_content", c.comment_content);
            o.addProperty("comment_time", c.comment_time);
            return o;
        }

        static List<Store.Comment> newestFirst(List<Store.Comment> list) {
            List<Store.Comment> sorted = new ArrayList<>(list);
            sorted.sort(Comparator.comparing((Store.Comment c) -> c.comment_time).reversed());
            return sorted;
        }

        JsonElement commentList() {
            Store.Shop shop = shop(false);
            List<Store.Comment> all = newestFirst(s.comments(shop.shop_id));
            int page = Math.max(integer("page", 0), 0);
            JsonArray list = new JsonArray();
            for (Store.Comment c : page(all, page)) list.add(commentVO(c));
            JsonObject o = new JsonObject();
            o.add("comment_list", list);
            o.addProperty("total", all.size());
            o.addProperty("page", page);
            o.addProperty("page_size", Math.min(Math.max(integer("page_size", 10), 1), 100));
            return o;
        }

        JsonElement addComment() {
            Store.User u = user();
            Store.Shop shop = shop(false);
            Store.Order order = s.order(integer("order_id", 0));
            if (order == null || order.user_id != u.user_id || order.shop_id != shop.shop_id) {
                throw new Fail(40047, "订单不存在");
            }
            if (order.status != 4) throw new Fail(40048, "订单完成后才能评价");
            if (order.commented) throw new Fail(40048, "该订单已评价");
            String content = opt("comment_content");
            if (content == null) throw new Fail(40001, "请填写评价内容");
            Store.Comment c = new Store.Comment();
            c.shop_id = shop.shop_id;
            c.nick_name = u.user_name;
            c.comment_content = content;
            c.comment_time = LocalDateTime.now().format(MINUTE);
            s.comments.add(c);
            order.commented = true;
            message = "评价成功";
            return ok();
        }

        // ---- cart, order confirmation, coupons, orders ----

        static JsonPrimitive money(BigDecimal v) {
            return new JsonPrimitive(new BigDecimal(v.stripTrailingZeros().toPlainString()));
        }

        static String moneyText(BigDecimal v) {
            return v.stripTrailingZeros().toPlainString();
        }

        /** The cart as the server's menu prices it; changed when a line is gone, off sale or re-priced. */
        final class Cart {
            final List<Store.Line> lines = new ArrayList<>();
            boolean changed;
            final BigDecimal food;
            final BigDecimal box;

            Cart(Store.Shop shop) {
                String foodList = req("food_list");
                JsonArray items;
                try {
                    items = JsonParser.parseString(foodList).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw new Fail(40001, "参数错误 food_list");
                }
                if (items.size() == 0) throw new Fail(40001, "购物车是空的");
                Map<Integer, Store.Line> byId = new LinkedHashMap<>();
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    int id = item.has("food_id") ? item.get("food_id").getAsInt() : 0;
                    int num = item.has("food_num") ? item.get("food_num").getAsInt() : 0;
                    Store.Dish d = s.dish(shop, id);
                    if (d == null || !d.on_sale || num <= 0) {
                        changed = true;
                        continue;
                    }
                    if (item.has("food_price") && !item.get("food_price").isJsonNull()
                            && item.get("food_price").getAsBigDecimal().compareTo(d.food_price) != 0) {
                        changed = true;
                    }
                    Store.Line l = byId.get(id);
                    if (l == null) {
                        l = new Store.Line();
                        l.food_id = id;
                        l.food_name = d.food_name;
                        l.food_price = d.food_price;
                        l.box_fee = d.box_fee;
                        byId.put(id, l);
                    }
                    l.food_num += num;
                }
                lines.addAll(byId.values());
                food = Store.sum(lines, false);
                box = Store.sum(lines, true);
            }

            /** The new cart as [ShopDishVO], or null when nothing is left. */
            JsonArray dishes(Store.Shop shop) {
                if (lines.isEmpty()) return null;
                Map<Integer, Integer> sold = sold();
                JsonArray list = new JsonArray();
                for (Store.Line l : lines) {
                    int categoryId = 0;
                    for (Store.Category c : shop.categories) {
                        for (Store.Dish d : c.dishes) if (d.food_id == l.food_id) categoryId = c.category_id;
                    }
                    list.add(dishVO(s.dish(shop, l.food_id), categoryId, l.food_num, sold));
                }
                return list;
            }

            void checkMinimum(Store.Shop shop) {
                if (food.compareTo(BigDecimal.valueOf(shop.shop_send_price)) < 0) {
                    throw new Fail(40042, "未达到起送价" + shop.shop_send_price + "元");
                }
            }
        }

        /** The coupon named by coupon_code for this cart, or null when none is given. */
        Store.Coupon coupon(Store.User u, Store.Shop shop, BigDecimal food) {
            String code = opt("coupon_code");
            if (code == null) return null;
            Store.Coupon c = s.coupon(code);
            if (c == null) throw new Fail(40044, "优惠码无效");
            if (c.valid_until != null && LocalDate.now().isAfter(LocalDate.parse(c.valid_until, DAY))) {
                throw new Fail(40044, "优惠码已过期");
            }
            if (!shop.shop_is_quan || (!c.shop_ids.isEmpty() && !c.shop_ids.contains(shop.shop_id))) {
                throw new Fail(40044, "该餐厅不能使用此优惠码");
            }
            if (food.compareTo(c.min_order) < 0) {
                throw new Fail(40044, "订单满" + moneyText(c.min_order) + "元才能使用此优惠码");
            }
            if (c.once_per_user && u.used_coupons.contains(c.code)) throw new Fail(40044, "您已使用过此优惠码");
            return c;
        }

        static BigDecimal total(Cart cart, Store.Shop shop, BigDecimal coupon) {
            return Store.total(cart.food, cart.box, BigDecimal.valueOf(shop.shop_delivery_price), coupon);
        }

        static int minutes(String hhmm) {
            String[] t = hhmm.trim().split(":");
            return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
        }

        /** [OrderSendTime] from the shop's delivery hours and the clock; empty when the shop is closed. */
        JsonArray sendTimes(Store.Shop shop) {
            JsonArray days = new JsonArray();
            if (!shop.open || !shop.listed) return days;
            Store.DeliveryTimes dt = s.delivery_times;
            String[] hours = shop.shop_delivery_hours.split("-");
            int open = minutes(hours[0]), close = minutes(hours[1]);
            LocalDateTime now = LocalDateTime.now();
            int nowMin = now.getHour() * 60 + now.getMinute();
            for (int d = 0; d < dt.days; d++) {
                LocalDate date = now.toLocalDate().plusDays(d);
                JsonArray times = new JsonArray();
                int from = open;
                if (d == 0) {
                    if (nowMin >= open && nowMin < close) times.add(dt.now_label);
                    int earliest = nowMin + dt.lead_minutes;
                    earliest = (earliest + dt.slot_minutes - 1) / dt.slot_minutes * dt.slot_minutes;
                    from = Math.max(open, earliest);
                }
                for (int t = from; t < close && t < 24 * 60; t += dt.slot_minutes) {
                    times.add(String.format("%02d:%02d", t / 60, t % 60));
                }
                if (times.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("send_date_name", d < dt.day_names.size() ? dt.day_names.get(d) : date.format(DAY));
                o.addProperty("send_date_value", date.format(DAY));
                o.add("send_time_list", times);
                days.add(o);
            }
            return days;
        }

        /** The delivery time chosen (is_immediately_send / send_time), or null when it is no longer offered. */
        String chosenTime(JsonArray offered) {
            boolean now = bool("is_immediately_send", false);
            String label = s.delivery_times.now_label;
            if (now) {
                if (offered.size() > 0 && offered.get(0).getAsJsonObject().get("send_time_list").getAsJsonArray()
                        .contains(new JsonPrimitive(label))) {
                    return label;
                }
                return null;
            }
            String chosen = opt("send_time");
            if (chosen == null) return null;
            String[] parts = chosen.trim().split("\\s+");
            if (parts.length < 2) return null;
            for (JsonElement e : offered) {
                JsonObject day = e.getAsJsonObject();
                if (day.get("send_date_value").getAsString().equals(parts[0])
                        && day.get("send_time_list").getAsJsonArray().contains(new JsonPrimitive(parts[1]))) {
                    return parts[0] + " " + parts[1];
                }
            }
            return null;
        }

        JsonArray paymentTypes(Store.Shop shop) {
            JsonArray list = new JsonArray();
            for (int id : shop.payment_types) {
                Store.PaymentType t = s.paymentType(id);
                if (t != null) list.add(GSON.toJsonTree(t));
            }
            return list;
        }

        JsonArray invoices(Store.User u) {
            JsonArray list = new JsonArray();
            for (Store.Invoice i : u.invoices) list.add(GSON.toJsonTree(i));
            return list;
        }

        JsonElement orderConfirmData() {
            Store.User u = user();
            Store.Shop shop = shop(true);
            Cart cart = new Cart(shop);
            if (!cart.changed) cart.checkMinimum(shop);
            // The address of the user's latest order if it is still there, else the first one.
            Store.Address address = null;
            for (Store.Order o : s.orders) {
                if (o.user_id == u.user_id && Store.address(u, o.address_id) != null) address = Store.address(u, o.address_id);
            }
            if (address == null && !u.addresses.isEmpty()) address = u.addresses.get(0);
            int selected = shop.payment_types.isEmpty() ? 0 : shop.payment_types.get(0);
            for (Store.Order o : s.orders) {
                if (o.user_id == u.user_id && o.shop_id == shop.shop_id && shop.payment_types.contains(o.payment_type_id)) {
                    selected = o.payment_type_id;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("address_id", address == null ? 0 : address.address_id);
            o.addProperty("address_name", address == null ? "" : s.addressText(address));
            o.addProperty("address_user_name", address == null ? "" : address.name);
            o.addProperty("address_user_mobile", address == null ? "" : address.mobile);
            o.addProperty("can_take_invoice", shop.shop_is_fapiao);
            o.add("invoice_list", invoices(u));
            o.addProperty("can_use_coupon", shop.shop_is_quan);
            o.addProperty("coupon_amount", "0");
            o.addProperty("food_box_amount", moneyText(cart.box));
            o.addProperty("send_amount", String.valueOf(shop.shop_delivery_price));
            o.addProperty("order_amount", moneyText(total(cart, shop, BigDecimal.ZERO)));
            o.addProperty("food_has_change", cart.changed);
            JsonArray dishes = cart.dishes(shop);
            o.add("food_list", dishes == null ? new JsonArray() : dishes);
            o.add("payment_type_list", paymentTypes(shop));
            o.addProperty("payment_type_select_id", selected);
            JsonArray remarks = new JsonArray();
            for (String r : s.remarks) remarks.add(r);
            o.add("remark_list", remarks);
            o.add("send_datetime_list", sendTimes(shop));
            return o;
        }

        JsonElement useCoupon() {
            Store.User u = user();
            Store.Shop shop = shop(true);
            Cart cart = new Cart(shop);
            JsonObject o = new JsonObject();
            o.addProperty("food_has_change", cart.changed);
            if (cart.changed) {
                o.addProperty("coupon_amount", 0);
                o.add("order_amount", money(total(cart, shop, BigDecimal.ZERO)));
                o.add("food_list", cart.dishes(shop));
                o.addProperty("is_need_update_send_datetime", false);
                return o;
            }
            if (opt("coupon_code") == null) throw new Fail(40044, "请输入优惠码");
            Store.Coupon c = coupon(u, shop, cart.food);
            JsonArray offered = sendTimes(shop);
            boolean picked = bool("is_immediately_send", false) || opt("send_time") != null;
            boolean stale = picked && chosenTime(offered) == null;
            o.add("coupon_amount", money(c.amount));
            o.add("order_amount", money(total(cart, shop, c.amount)));
            o.add("food_list", cart.dishes(shop));
            o.addProperty("is_need_update_send_datetime", stale);
            o.add("send_datetime_list", offered);
            message = "优惠码可用，已减" + moneyText(c.amount) + "元";
            return o;
        }

        JsonElement saveOrder() {
            Store.User u = user();
            Store.Shop shop = shop(true);
            Cart cart = new Cart(shop);
            JsonObject o = new JsonObject();
            o.addProperty("food_has_change", cart.changed);
            if (cart.changed) {
                o.add("food_list", cart.dishes(shop));
                o.addProperty("is_need_update_send_datetime", false);
                message = "菜品有变化，请确认后再提交";
                return o;
            }
            JsonArray offered = sendTimes(shop);
            String sendTime = chosenTime(offered);
            if (sendTime == null) {
                o.addProperty("is_need_update_send_datetime", true);
                o.add("send_datetime_list", offered);
                message = offered.size() == 0 ? "餐厅已打烊" : "送餐时间已过，请重新选择";
                return o;
            }
            Store.Address address = Store.address(u, integer("address_id", 0));
            if (address == null) throw new Fail(40045, "请选择送餐地址");
            if (bool("is_check_delivery_distance", true)) {
                Store.City city = s.city(address.city);
                Store.District district = s.district(city, address.district);
                Double km = district != null ? Double.valueOf(km(district.lat, district.lng, shop.shop_lat, shop.shop_long))
                        : city != null ? Double.valueOf(km(city.lat, city.lng, shop.shop_lat, shop.shop_long)) : null;
                if (km != null && km > shop.delivery_radius_km) {
                    throw new Fail(40049, "您的地址超出了餐厅的配送范围，是否继续下单？");
                }
            }
            cart.checkMinimum(shop);
            int paymentType = integer("payment_type_id", 0);
            Store.PaymentType payment = s.paymentType(paymentType);
            if (payment == null || !shop.payment_types.contains(paymentType)) {
                throw new Fail(40043, "该餐厅不支持此支付方式");
            }
            int invoiceId = integer("invoice_id", 0);
            String invoiceTitle = "";
            if (invoiceId != 0) {
                if (!shop.shop_is_fapiao) throw new Fail(40046, "该餐厅不提供发票");
                Store.Invoice invoice = invoice(u, invoiceId);
                invoiceTitle = invoice.invoice_title;
            }
            Store.Coupon coupon = coupon(u, shop, cart.food);

            Store.Order order = new Store.Order();
            order.order_id = s.newOrderId();
            order.user_id = u.user_id;
            order.shop_id = shop.shop_id;
            order.payment_type_id = paymentType;
            order.order_time = LocalDateTime.now().format(MINUTE);
            order.send_time = sendTime;
            order.remark = opt("remark") == null ? "" : opt("remark");
            order.address_id = address.address_id;
            order.address_info = s.addressText(address);
            order.address_mobile = address.mobile;
            order.invoice_title = invoiceTitle;
            order.coupon_code = coupon == null ? null : coupon.code;
            order.lines.addAll(cart.lines);
            order.send_amount = BigDecimal.valueOf(shop.shop_delivery_price);
            order.coupon_amount = coupon == null ? BigDecimal.ZERO : coupon.amount;
            Store.total(order);
            boolean online = paymentType != 1 && paymentType != 7 && order.order_amount.signum() > 0;
            order.status = online ? 3 : 1;
            s.orders.add(order);
            if (coupon != null) u.used_coupons.add(coupon.code);

            o.addProperty("order_id", order.order_id);
            o.add("order_amount", money(order.order_amount));
            o.addProperty("notify_url", payment.notify_url);
            o.addProperty("is_need_update_send_datetime", false);
            message = "下单成功";
            return o;
        }

        String statusName(int status) {
            return s.order_statuses.getOrDefault(String.valueOf(status), "");
        }

        JsonElement orderList() {
            Store.User u = user();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : s.orders) if (o.user_id == u.user_id) mine.add(o);
            mine.sort(Comparator.comparing((Store.Order o) -> o.order_time).thenComparingInt(o -> o.order_id).reversed());
            JsonArray list = new JsonArray();
            for (Store.Order o : page(mine, Math.max(integer("page", 1), 1) - 1)) {
                JsonObject x = new JsonObject();
                x.addProperty("order_id", o.order_id);
                x.addProperty("shop_id", o.shop_id);
                x.addProperty("shop_name", s.shop(o.shop_id).shop_name);
                x.addProperty("order_time", o.order_time);
                x.addProperty("order_amount", moneyText(o.order_amount));
                x.addProperty("order_status_id", o.status);
                x.addProperty("order_status_name", statusName(o.status));
                x.addProperty("order_payment_type_id", o.payment_type_id);
                list.add(x);
            }
            return list;
        }

        Store.Order myOrder(Store.User u) {
            Store.Order o = s.order(integer("order_id", 0));
            if (o == null || o.user_id != u.user_id) throw new Fail(40047, "订单不存在");
            return o;
        }

        JsonElement orderDetail() {
            Store.User u = user();
            Store.Order o = myOrder(u);
            Store.Shop shop = s.shop(o.shop_id);
            Store.PaymentType payment = s.paymentType(o.payment_type_id);
            JsonObject x = new JsonObject();
            x.addProperty("order_id", o.order_id);
            x.addProperty("order_status_id", o.status);
            x.addProperty("order_status_name", statusName(o.status));
            x.addProperty("order_time", o.order_time);
            x.addProperty("shop_id", shop.shop_id);
            x.addProperty("shop_name", shop.shop_name);
            x.addProperty("shop_tel", shop.shop_tel);
            x.addProperty("address_info", o.address_info);
            x.addProperty("address_mobile", o.address_mobile);
            x.addProperty("invoice_title", o.invoice_title);
            x.addProperty("remark", o.remark);
            x.addProperty("is_comment", o.status == 4 && !o.commented);
            x.addProperty("is_favourites_shop", u.favourites.contains(shop.shop_id));
            x.addProperty("is_need_pay", o.status == 3);
            x.addProperty("order_amount", moneyText(o.order_amount));
            x.addProperty("order_coupon_amount", moneyText(o.coupon_amount));
            x.addProperty("order_food_box_amount", moneyText(o.box_amount));
            x.addProperty("order_send_amount", moneyText(o.send_amount));
            x.addProperty("order_payment_type_id", o.payment_type_id);
            x.addProperty("order_payment_type_name", payment == null ? "" : payment.payment_type_name);
            JsonArray foods = new JsonArray();
            for (Store.Line l : o.lines) {
                JsonObject f = new JsonObject();
                f.addProperty("food_id", l.food_id);
                f.addProperty("food_name", l.food_name);
                f.addProperty("food_num", l.food_num);
                f.add("food_price", money(l.food_price));
                foods.add(f);
            }
            x.add("food_list", foods);
            return x;
        }

        JsonElement paymentMethods() {
            return paymentTypes(shop(false));
        }

        JsonElement updatePaymentMethod() {
            Store.Order o = s.order(integer("order_id", 0));
            if (o == null) throw new Fail(40047, "订单不存在");
            if (o.status != 1 && o.status != 3) throw new Fail(40050, "该订单不能再修改支付方式");
            int type = reqInt("payment_type_id");
            if (s.paymentType(type) == null || !s.shop(o.shop_id).payment_types.contains(type)) {
                throw new Fail(40043, "该餐厅不支持此支付方式");
            }
            o.payment_type_id = type;
            o.status = type == 1 || type == 7 || o.order_amount.signum() == 0 ? 1 : 3;
            message = "支付方式已更新";
            return ok();
        }

        // ---- favourites ----

        JsonElement isFollower() {
            Store.User u = user();
            return new JsonPrimitive(u.favourites.contains(integer("shop_id", 0)));
        }

        JsonElement favouriteAdd() {
            Store.User u = user();
            Store.Shop shop = shop(true);
            if (!u.favourites.contains(shop.shop_id)) u.favourites.add(shop.shop_id);
            message = "收藏成功";
            return ok();
        }

        JsonElement favouriteDelete() {
            Store.User u = user();
            Store.Shop shop = shop(false);
            u.favourites.remove(Integer.valueOf(shop.shop_id));
            message = "已取消收藏";
            return ok();
        }

        JsonElement favouriteList() {
            Store.User u = user();
            JsonArray list = new JsonArray();
            for (int id : u.favourites) {
                Store.Shop shop = s.shop(id);
                if (shop != null) list.add(shopVO(shop, null, u, false));
            }
            return list;
        }

        // ---- invoices ----

        Store.Invoice invoice(Store.User u, int id) {
            for (Store.Invoice i : u.invoices) if (i.invoice_id == id) return i;
            throw new Fail(40046, "发票抬头不存在");
        }

        String title() {
            String t = opt("invoice_title");
            if (t == null) throw new Fail(40001, "请填写发票抬头");
            return t;
        }

        JsonElement invoiceList() {
            return invoices(user());
        }

        JsonElement addInvoice() {
            Store.User u = user();
            Store.Invoice i = new Store.Invoice();
            i.invoice_id = s.newInvoiceId();
            i.invoice_title = title();
            i.invoice_default = u.invoices.isEmpty();
            u.invoices.add(i);
            message = "发票抬头已添加";
            return ok();
        }

        JsonElement updateInvoice() {
            Store.User u = user();
            Store.Invoice i = invoice(u, reqInt("invoice_id"));
            i.invoice_title = title();
            message = "发票抬头已修改";
            return ok();
        }

        JsonElement deleteInvoice() {
            Store.User u = user();
            u.invoices.remove(invoice(u, reqInt("invoice_id")));
            message = "发票抬头已删除";
            return ok();
        }

        JsonElement setDefaultInvoice() {
            Store.User u = user();
            int id = integer("invoice_id", 0);
            if (id != 0) invoice(u, id);
            for (Store.Invoice i : u.invoices) i.invoice_default = i.invoice_id == id;
            return ok();
        }

        // ---- feedback, upgrade ----

        JsonElement saveFeedback() {
            String content = opt("feedback_content");
            if (content == null) throw new Fail(40001, "请填写反馈内容");
            Store.Feedback f = new Store.Feedback();
            f.feedback_content = content;
            s.feedback.add(f);
            message = "感谢您的反馈";
            return ok();
        }

        JsonElement newVersion() {
            Store.Version v = s.version;
            JsonObject o = new JsonObject();
            o.addProperty("last_version_code", v.last_version_code);
            o.addProperty("last_version_name", v.last_version_name);
            o.addProperty("version_desc", v.version_desc);
            o.addProperty("download_url", v.download_url);
            o.addProperty("version_compulsory", v.version_compulsory);
            o.addProperty("last_city_time", s.city_list_time);
            return o;
        }
    }
}
