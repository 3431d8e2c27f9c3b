/*
 * Stand-in for the app's server, which can't be had here (see README, "The server stand-in").
 * This is its in-memory store: filled at start from the plain data file stubs/server/data.json,
 * then changed only by the requests the server answers (and by the few setters tests call).
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's data. Fields of the nested classes carry the data file's key names. */
public final class Store {

    public static final class City {
        public int city_id;
        public String city_name;
        public String city_code;
        public String city_group;
        public int province_id;
        public double lat;
        public double lng;
        public List<District> districts = new ArrayList<>();
    }

    public static final class District {
        public int district_id;
        public String district_name;
        public double lat;
        public double lng;
    }

    public static final class Menu {
        public int menu_id;
        public String menu_name;
        public String menu_icon;
        public String menu_icon_select;
        public int menu_status;
    }

    public static final class Ad {
        public int ad_id;
        public String ad_icon;
        public String ad_content;
        public String ad_desc;
        public int ad_type;
        public int ad_display_type;
    }

    public static final class PaymentType {
        public int payment_type_id;
        public String payment_type_name;
        public String notify_url = "";
    }

    public static final class Sale {
        public int shop_sale_id;
        public int shop_sale_type;
        public String shop_sale_desc;
    }

    public static final class Dish {
        public int food_id;
        public String food_name;
        public BigDecimal food_price;
        public BigDecimal box_fee = BigDecimal.ZERO;
        public String food_icon;
        public String food_desc;
        public int food_star;
        public int sold_count;
        public boolean on_sale = true;
    }

    public static final class Category {
        public int category_id;
        public String category_name;
        public List<Dish> dishes = new ArrayList<>();
    }

    public static final class Shop {
        public int shop_id;
        public String shop_name;
        public String shop_icon;
        public String shop_address;
        public String shop_tel;
        public int shop_star;
        public int shop_avg_price;
        /** Delivery fee added to every order. */
        public int shop_delivery_price;
        /** Minimum order (dishes only). */
        public int shop_send_price;
        public String shop_avg_send_time;
        public String shop_business_hours;
        /** "HH:mm-HH:mm"; delivery times are offered inside it. */
        public String shop_delivery_hours;
        public String shop_desc;
        public int menu_id;
        public boolean shop_is_quan;
        public boolean shop_is_daofu;
        public boolean shop_is_fapiao;
        public int shop_send_type;
        public double shop_lat;
        public double shop_long;
        public double delivery_radius_km;
        /** false: closed now (no delivery times; shop_status false). */
        public boolean open = true;
        /** false: delisted (40041). */
        public boolean listed = true;
        /** true: its menu answers 201 (system upgrading). */
        public boolean menu_upgrading;
        public List<Integer> payment_types = new ArrayList<>();
        public List<Sale> sales = new ArrayList<>();
        public List<String> notices = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
    }

    public static final class Coupon {
        public String code;
        public BigDecimal amount;
        public BigDecimal min_order = BigDecimal.ZERO;
        /** Empty: every shop that takes coupons. */
        public List<Integer> shop_ids = new ArrayList<>();
        /** yyyy-MM-dd, last valid day; null: no end. */
        public String valid_until;
        public boolean once_per_user = true;
    }

    public static final class Address {
        public int address_id;
        public String name;
        public int gender;
        public String mobile;
        public int city;
        public int district;
        public String info;
    }

    public static final class Invoice {
        public int invoice_id;
        public String invoice_title;
        public boolean invoice_default;
    }

    public static final class User {
        public int user_id;
        public String user_name;
        public String mobile;
        public String email = "";
        /** null: none set yet (a new user). */
        public String password;
        public String avatar = "";
        public List<Address> addresses = new ArrayList<>();
        public List<Invoice> invoices = new ArrayList<>();
        public List<Integer> favourites = new ArrayList<>();
        public List<String> used_coupons = new ArrayList<>();
    }

    public static final class Line {
        public int food_id;
        public String food_name;
        public int food_num;
        public BigDecimal food_price;
        public BigDecimal box_fee;
    }

    public static final class Order {
        public int order_id;
        public int user_id;
        public int shop_id;
        /** 1 awaiting confirmation, 2 delivering, 3 awaiting payment, 4 completed, 5 closed. */
        public int status;
        public int payment_type_id;
        public String order_time;
        public String send_time;
        public String remark = "";
        public int address_id;
        public String address_info = "";
        public String address_mobile = "";
        public String invoice_title = "";
        public String coupon_code;
        public boolean commented;
        public List<Line> lines = new ArrayList<>();
        public BigDecimal box_amount;
        public BigDecimal send_amount;
        public BigDecimal coupon_amount;
        public BigDecimal order_amount;
    }

    public static final class Comment {
        public int shop_id;
        public String nick_name;
        public String comment_content;
        public String comment_time;
    }

    public static final class Feedback {
        public String feedback_content;
    }

    public static final class Version {
        public int last_version_code;
        public String last_version_name;
        public String version_desc;
        public String download_url;
        public boolean version_compulsory;
    }

    public static final class DeliveryTimes {
        public int slot_minutes = 15;
        public int lead_minutes = 30;
        public int days = 2;
        public String now_label = "立即送餐";
        public List<String> day_names = new ArrayList<>();
    }

    // ---- the data file's top-level keys ----
    public List<City> cities = new ArrayList<>();
    public String city_list_time;
    public List<Menu> menus = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<PaymentType> payment_types = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<String> remarks = new ArrayList<>();
    public Version version;
    public Map<String, String> order_statuses = new LinkedHashMap<>();
    /** sort_id value -> sort key (distance, star, sold, send_price). */
    public Map<String, String> sorts = new LinkedHashMap<>();
    /** sale_id index -> filter (all, quan, daofu, fapiao). */
    public List<String> filters = new ArrayList<>();
    public DeliveryTimes delivery_times = new DeliveryTimes();

    // ---- kept at run time only ----
    /** Last SMS code per mobile + "/" + type. */
    public transient Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles whose owner proved them by an SMS code (any user). */
    public transient Set<String> verifiedMobiles = new HashSet<>();
    private transient int nextUserId, nextAddressId, nextInvoiceId, nextOrderId;

    static Store load(Path file) throws IOException {
        Store s;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        }
        s.init();
        return s;
    }

    private void init() {
        for (User u : users) {
            nextUserId = Math.max(nextUserId, u.user_id);
            verifiedMobiles.add(u.mobile);
            for (Address a : u.addresses) {
                nextAddressId = Math.max(nextAddressId, a.address_id);
                verifiedMobiles.add(a.mobile);
            }
            for (Invoice i : u.invoices) nextInvoiceId = Math.max(nextInvoiceId, i.invoice_id);
        }
        // Orders in the data file give only food ids and counts: the rest comes from the menus.
        for (Order o : orders) {
            nextOrderId = Math.max(nextOrderId, o.order_id);
            Shop shop = shop(o.shop_id);
            for (Line l : o.lines) {
                Dish d = dish(shop, l.food_id);
                l.food_name = d.food_name;
                l.food_price = d.food_price;
                l.box_fee = d.box_fee;
            }
            User u = user(o.user_id);
            Address a = address(u, o.address_id);
            if (a != null) {
                o.address_info = addressText(a);
                o.address_mobile = a.mobile;
            }
            o.send_amount = BigDecimal.valueOf(shop.shop_delivery_price);
            Coupon c = coupon(o.coupon_code);
            o.coupon_amount = c == null ? BigDecimal.ZERO : c.amount;
            total(o);
        }
    }

    static void total(Order o) {
        o.box_amount = sum(o.lines, true);
        o.order_amount = total(sum(o.lines, false), o.box_amount, o.send_amount, o.coupon_amount);
    }

    /** The lines' food prices (or box fees) times their counts. */
    static BigDecimal sum(List<Line> lines, boolean boxFees) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) sum = sum.add((boxFees ? l.box_fee : l.food_price).multiply(BigDecimal.valueOf(l.food_num)));
        return sum;
    }

    /** Food + boxes + delivery - coupon, never below 0. */
    static BigDecimal total(BigDecimal food, BigDecimal box, BigDecimal send, BigDecimal coupon) {
        BigDecimal sum = food.add(box).add(send).subtract(coupon);
        return sum.signum() < 0 ? BigDecimal.ZERO : sum;
    }

    int newUserId() { return ++nextUserId; }
    int newAddressId() { return ++nextAddressId; }
    int newInvoiceId() { return ++nextInvoiceId; }
    int newOrderId() { return ++nextOrderId; }

    // ---- look-ups ----
    public User user(int id) {
        for (User u : users) if (u.user_id == id) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.shop_id == id) return s;
        return null;
    }

    public Dish dish(Shop shop, int foodId) {
        if (shop == null) return null;
        for (Category c : shop.categories) for (Dish d : c.dishes) if (d.food_id == foodId) return d;
        return null;
    }

    public Dish dish(int foodId) {
        for (Shop s : shops) {
            Dish d = dish(s, foodId);
            if (d != null) return d;
        }
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.order_id == id) return o;
        return null;
    }

    public Coupon coupon(String code) {
        if (code == null) return null;
        for (Coupon c : coupons) if (c.code.equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    public City city(int id) {
        for (City c : cities) if (c.city_id == id) return c;
        return null;
    }

    public District district(City city, int id) {
        if (city == null) return null;
        for (District d : city.districts) if (d.district_id == id) return d;
        return null;
    }

    public PaymentType paymentType(int id) {
        for (PaymentType p : payment_types) if (p.payment_type_id == id) return p;
        return null;
    }

    static Address address(User u, int id) {
        if (u == null) return null;
        for (Address a : u.addresses) if (a.address_id == id) return a;
        return null;
    }

    /** Area prefix shown before the detail: city name + district name. */
    String addressArea(Address a) {
        City c = city(a.city);
        District d = district(c, a.district);
        return (c == null ? "" : c.city_name) + (d == null ? "" : d.district_name);
    }

    String addressText(Address a) {
        return addressArea(a) + (a.info == null ? "" : a.info);
    }

    public List<Comment> comments(int shopId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.shop_id == shopId) list.add(c);
        return list;
    }
}
