/*
 * Stand-in for the app's backend, which cannot be had: the in-memory state of the stub server and
 * the rules that move it (SMS codes and sessions, users and their status, darkstores and picking
 * zones, orders moving through their statuses, stacks, history and statistics). Seeded from the
 * class path resource /stubserver/seed.json. Every public method is synchronized on this object;
 * a test that changes the public fields directly should hold the same lock.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class State {

    // Order statuses, spelled as the app's OrderStatusModel serializes them
    public static final String NEW = "New";
    public static final String PENDING_PAYMENT = "PendingPayment";
    public static final String PAYMENT_COMPLETE = "PaymentComplete";
    public static final String COURIER_ACCEPTED = "CourierAccepted";
    public static final String COURIER_PICKING = "CourierPicking";
    public static final String PICKING_COMPLETED = "PickingCompleted";
    public static final String COURIER_TRACKING = "CourierTracking";
    public static final String COURIER_AT_LOCATION = "CourierAtLocation";
    public static final String COURIER_COMPLETED = "CourierCompleted";
    public static final String COMPLETED = "Completed";
    public static final String COURIER_REJECTED = "CourierRejected";
    public static final String PAYMENT_REJECTED = "PaymentRejected";
    public static final String CANCELED = "Canceled";

    // User statuses, numbered as the app's UserStatusModel
    public static final int FREE = 0;
    public static final int PICKING = 1;
    public static final int DELIVERING = 2;
    public static final int AT_LOCATION = 3;
    public static final int RETURNING = 4;
    public static final int OFFLINE = 5;
    public static final int RESERVED = 6;
    public static final int TEMPORARY_OFFLINE = 7;

    private static final List<String> FINISHED = List.of(COMPLETED, CANCELED, COURIER_REJECTED, PAYMENT_REJECTED);

    public static class User {
        public long id;
        public String phone;
        public String email;
        public String firstname;
        public String lastname;
        public List<String> roles = new ArrayList<>();
        public int darkstoreId;
        public int status = OFFLINE;
        public Integer currentOrderId;
        public Double latitude;
        public Double longitude;
        public Long lastAlive;
        public String pushToken;
        public boolean newsletter;
        public boolean sendInfo;
        public Long lastCallAt;
    }

    public static class Darkstore {
        public int id;
        public String name;
        public int addressId;
        public Boolean isVirtualSplitEnabled;
        public Boolean courierSplitEnabled;
        public int orderStackingEnabled;
        public Boolean isModifyStackSortOrderAllowed;
        public Boolean isAddressVisibleForCourier;
        public String pickerStackRemovePermission;
    }

    /** A picking zone is busy while orderId holds the order placed in it. */
    public static class Zone {
        public int id;
        public int darkstoreId;
        public String name;
        public String color;
        public Integer orderId;
    }

    public static class Address {
        public int id;
        public String city;
        public String street;
        public String streetNo;
        public String floor;
        public String doorNo;
        public String comments;
        public String label;
        public double latitude;
        public double longitude;
        public String courierComment;
    }

    public static class Customer {
        public long id;
        public String firstname;
        public String lastname;
    }

    public static class Product {
        public int id;
        public String headline;
        public String title;
        public String subTitle;
        public Integer weight;
        public String imagePath;
        public String ean;
        public double price;
        // Where it lies in the darkstore and how many are in stock
        public int shelf;
        public int level;
        public String levelColor;
        public long path;
        public int stock;
    }

    public static class Item {
        public int id;
        public int productId;
        public int quantity;
    }

    /** Times are epoch milliseconds (in seed.json: minutes relative to the server start). */
    public static class Order {
        public int id;
        public int darkstoreId;
        public String status;
        public long date;
        public String color;
        public boolean verifyAge;
        public boolean thermalBag;
        public boolean silentDelivery;
        public boolean isVip;
        public boolean isLongDistance;
        public String comment;
        public int addressId;
        public long customerId;
        public Long pickerId;
        public Long courierId;
        public int deliveryDistance;
        public List<Item> items = new ArrayList<>();
        public Integer stackId;
        public Integer orderStackSortOrder;
        public Integer zoneId;
        public Long acceptDate;
        public Long courierTimerStartDate;
        public Long pickedDate;
        public Long deliveryStartDate;
        public Long atLocationDate;
        public Long completedDate;
        public Long returnDate;
        public Double tip;
        public Boolean ageVerified;
        public boolean returnRequested;
    }

    public static class AppVersion {
        public String platform;
        public String minVersion;
        public String appCode;
    }

    public static class Call {
        public long userId;
        public long customerId;
        public long time;
    }

    /** A login; userId is null for an anonymous session. */
    public static class Session {
        public String token;
        public String refreshToken;
        public Long userId;
        public long expiresAt;
    }

    /** A broken rule: answered with success:false, the message and the code. */
    public static class Rule extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int http;
        public final String code;

        public Rule(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private static class Seed {
        List<User> users;
        List<Darkstore> darkstores;
        List<Zone> zones;
        List<Address> addresses;
        List<Customer> customers;
        List<Product> products;
        List<Order> orders;
        List<AppVersion> versions;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Integer, Darkstore> darkstores = new LinkedHashMap<>();
    public final Map<Integer, Zone> zones = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final Map<Long, Customer> customers = new LinkedHashMap<>();
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<AppVersion> versions = new ArrayList<>();
    public final List<Call> calls = new ArrayList<>();
    public final List<String> passwordResets = new ArrayList<>();
    /** Lifetime of an access token, in seconds; it is the `expires` a login answers with. */
    public int tokenLifetimeSeconds = 3600;

    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, String> registrationCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State() {
        Seed seed;
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        seed.users.forEach(u -> users.put(u.id, u));
        seed.darkstores.forEach(d -> darkstores.put(d.id, d));
        seed.zones.forEach(z -> zones.put(z.id, z));
        seed.addresses.forEach(a -> addresses.put(a.id, a));
        seed.customers.forEach(c -> customers.put(c.id, c));
        seed.products.forEach(p -> products.put(p.id, p));
        versions.addAll(seed.versions);
        for (Order o : seed.orders) {
            o.date = now + o.date * 60_000;
            o.acceptDate = shift(now, o.acceptDate);
            o.pickedDate = shift(now, o.pickedDate);
            o.deliveryStartDate = shift(now, o.deliveryStartDate);
            o.atLocationDate = shift(now, o.atLocationDate);
            o.completedDate = shift(now, o.completedDate);
            o.returnDate = shift(now, o.returnDate);
            // A split courier's timer starts with the delivery, anybody else's with the accept
            o.courierTimerStartDate = o.pickerId != null && o.deliveryStartDate != null ? o.deliveryStartDate : o.acceptDate;
            orders.put(o.id, o);
        }
    }

    private static Long shift(long now, Long minutes) {
        return minutes == null ? null : now + minutes * 60_000;
    }

    // ---------------------------------------------------------------- look-ups for tests

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        String p = normalizePhone(phone);
        return users.values().stream().filter(u -> p.equals(u.phone)).findFirst().orElse(null);
    }

    public synchronized Order order(int id) {
        return orders.get(id);
    }

    public synchronized Zone zone(int id) {
        return zones.get(id);
    }

    public synchronized List<Zone> zones(int darkstoreId) {
        return zones.values().stream().filter(z -> z.darkstoreId == darkstoreId).collect(Collectors.toList());
    }

    public synchronized List<Order> stack(int stackId) {
        return orders.values().stream().filter(o -> Objects.equals(o.stackId, stackId))
                .sorted(Comparator.comparing((Order o) -> o.orderStackSortOrder == null ? 0 : o.orderStackSortOrder)
                        .thenComparing(o -> o.id))
                .collect(Collectors.toList());
    }

    public synchronized String lastCode(String phone) {
        return lastCodes.get(normalizePhone(phone));
    }

    /**
     * Puts an order into a status for a test. With a user, the order is assigned to that user as
     * an accept, pick or delivery would do, and the user's current order and status follow it.
     */
    public synchronized void putOrder(int orderId, String status, Long userId) {
        Order o = orders.get(orderId);
        long now = System.currentTimeMillis();
        o.status = status;
        if (userId == null) {
            return;
        }
        User u = users.get(userId);
        switch (status) {
            case COURIER_PICKING:
                if ("picker".equals(role(u))) {
                    o.pickerId = u.id;
                } else {
                    o.courierId = u.id;
                }
                if (o.acceptDate == null) {
                    o.acceptDate = now;
                    o.courierTimerStartDate = now;
                }
                u.currentOrderId = o.id;
                u.status = PICKING;
                break;
            case COURIER_TRACKING:
            case COURIER_AT_LOCATION:
            case COURIER_COMPLETED:
                o.courierId = u.id;
                if (o.acceptDate == null) {
                    o.acceptDate = now;
                }
                if (o.deliveryStartDate == null) {
                    o.deliveryStartDate = now;
                    o.courierTimerStartDate = now;
                }
                freeZone(o);
                if (!COURIER_TRACKING.equals(status) && o.atLocationDate == null) {
                    o.atLocationDate = now;
                }
                if (COURIER_COMPLETED.equals(status) && o.completedDate == null) {
                    o.completedDate = now;
                }
                u.currentOrderId = o.id;
                u.status = workStatus(o);
                break;
            default:
                if (Objects.equals(u.currentOrderId, o.id)) {
                    u.currentOrderId = null;
                    u.status = FREE;
                }
        }
    }

    // ---------------------------------------------------------------- sign-in

    static String normalizePhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    private String newCode(String phone, Map<String, String> codes, String purpose) {
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (" + purpose + "): code " + code);
        return code;
    }

    public synchronized void sendLoginCode(String phone) {
        String p = normalizePhone(phone);
        if (p.isEmpty()) {
            throw bad("phonerequired", "Phone number is required");
        }
        if (userByPhone(p) == null) {
            throw bad("nouser", "No user with phone number " + p);
        }
        newCode(p, loginCodes, "login");
    }

    public synchronized JsonObject loginWithCode(String phone, String code) {
        String p = normalizePhone(phone);
        User u = userByPhone(p);
        if (u == null) {
            throw bad("nouser", "No user with phone number " + p);
        }
        String expected = loginCodes.get(p);
        if (expected == null) {
            throw bad("nocode", "No code was sent to " + p);
        }
        if (!expected.equals(code == null ? "" : code.trim())) {
            throw bad("wrongcode", "Wrong code");
        }
        loginCodes.remove(p);
        return renderLogin(newSession(u.id));
    }

    public synchronized JsonObject refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (old == null) {
            throw bad("invalidtoken", "Refresh token is not valid");
        }
        return renderLogin(newSession(old.userId));
    }

    public synchronized JsonObject anonymous() {
        return renderLogin(newSession(null));
    }

    public synchronized void sendRegistrationCode(String phone) {
        String p = normalizePhone(phone);
        if (p.isEmpty()) {
            throw bad("phonerequired", "Phone number is required");
        }
        if (userByPhone(p) != null) {
            throw bad("phoneexists", "Phone number " + p + " is already registered");
        }
        newCode(p, registrationCodes, "registration");
    }

    public synchronized JsonObject register(JsonObject body) {
        String phone = normalizePhone(text(body, "phone"));
        for (String field : new String[]{"phone", "code", "email", "firstName", "lastName"}) {
            if (text(body, field).isBlank()) {
                throw bad("fieldrequired", field + " is required");
            }
        }
        String email = text(body, "email").trim();
        if (!email.contains("@")) {
            throw bad("invalidemail", "Email address is not valid");
        }
        String expected = registrationCodes.get(phone);
        if (expected == null) {
            throw bad("nocode", "No code was sent to " + phone);
        }
        if (!expected.equals(text(body, "code").trim())) {
            throw bad("wrongcode", "Wrong code");
        }
        if (userByPhone(phone) != null) {
            throw bad("phoneexists", "Phone number " + phone + " is already registered");
        }
        if (users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email))) {
            throw bad("emailexists", "Email address " + email + " is already registered");
        }
        registrationCodes.remove(phone);
        User u = new User();
        u.id = users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        u.phone = phone;
        u.email = email;
        u.firstname = text(body, "firstName").trim();
        u.lastname = text(body, "lastName").trim();
        u.newsletter = body.has("consent") && body.get("consent").isJsonPrimitive() && body.get("consent").getAsBoolean();
        users.put(u.id, u);
        return renderLogin(newSession(u.id));
    }

    public synchronized void passwordReset(String email) {
        String e = email == null ? "" : email.trim();
        if (users.values().stream().noneMatch(u -> e.equalsIgnoreCase(u.email))) {
            throw bad("nouser", "No user with email address " + e);
        }
        passwordResets.add(e);
        System.out.println("[stub-server] password reset mail to " + e);
    }

    private Session newSession(Long userId) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString();
        s.refreshToken = UUID.randomUUID().toString();
        s.userId = userId;
        s.expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000L;
        byToken.put(s.token, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** The session of an access token, or null when the token is unknown or expired. */
    public synchronized Session session(String token) {
        Session s = byToken.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            byToken.remove(token);
            return null;
        }
        return s;
    }

    // ---------------------------------------------------------------- versions, darkstores

    public synchronized JsonArray mobileVersions(String appCode) {
        JsonArray a = new JsonArray();
        versions.stream().filter(v -> Objects.equals(v.appCode, appCode)).forEach(v -> {
            JsonObject o = new JsonObject();
            o.addProperty("platform", v.platform);
            o.addProperty("minVersion", v.minVersion);
            o.addProperty("appCode", v.appCode);
            a.add(o);
        });
        return a;
    }

    public synchronized JsonArray darkstores() {
        JsonArray a = new JsonArray();
        darkstores.values().forEach(d -> a.add(renderDarkstore(d)));
        return a;
    }

    public synchronized JsonObject darkstore(int id) {
        return renderDarkstore(findDarkstore(id));
    }

    public synchronized JsonArray pickingZones(int darkstoreId) {
        findDarkstore(darkstoreId);
        JsonArray a = new JsonArray();
        zones(darkstoreId).forEach(z -> a.add(renderZone(z)));
        return a;
    }

    // ---------------------------------------------------------------- courier status

    /** "picker", "splitCourier", "courier" or null, as the app's SettingsHelper tells them. */
    public synchronized String role(User u) {
        Darkstore ds = darkstores.get(u.darkstoreId);
        if (ds == null || u.roles == null) {
            return null;
        }
        boolean split = Boolean.TRUE.equals(ds.courierSplitEnabled);
        boolean picker = u.roles.contains("picker");
        boolean courier = u.roles.contains("courier");
        if (split && picker) {
            return "picker";
        }
        if (split && courier) {
            return "splitCourier";
        }
        if (!split && courier) {
            return "courier";
        }
        return null;
    }

    public synchronized JsonObject status(User u) {
        if (u.roles == null || (!u.roles.contains("courier") && !u.roles.contains("picker"))) {
            throw bad("invalidid", "User " + u.id + " is not a courier");
        }
        Darkstore ds = darkstores.get(u.darkstoreId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("darkstoreId", u.darkstoreId);
        o.addProperty("orderStackingEnabled", ds == null ? 0 : ds.orderStackingEnabled);
        o.addProperty("status", u.status);
        o.addProperty("latitude", u.latitude);
        o.addProperty("longitude", u.longitude);
        o.addProperty("currentOrderId", u.currentOrderId);
        o.add("roles", strings(u.roles));
        o.addProperty("courierSplitEnabled", ds != null && Boolean.TRUE.equals(ds.courierSplitEnabled));
        return o;
    }

    public synchronized void updateStatus(User u, int status, JsonObject body) {
        if (status != FREE && status != OFFLINE && status != TEMPORARY_OFFLINE) {
            throw bad("invalidstatus", "Status " + status + " cannot be set by the user");
        }
        if (status == FREE && role(u) == null) {
            throw bad("norole", "User has no role in a darkstore and cannot go online");
        }
        if (status != FREE && u.currentOrderId != null && !isOffline(u)) {
            throw bad("activeorder", "Finish the active order " + u.currentOrderId + " first");
        }
        storeLocation(u, body, false);
        Order current = u.currentOrderId == null ? null : orders.get(u.currentOrderId);
        u.status = status == FREE && current != null ? workStatus(current) : status;
    }

    public synchronized void alive(User u, JsonObject body) {
        storeLocation(u, body, true);
        u.lastAlive = System.currentTimeMillis();
    }

    private void storeLocation(User u, JsonObject body, boolean required) {
        boolean has = body.has("latitude") && body.has("longitude")
                && body.get("latitude").isJsonPrimitive() && body.get("longitude").isJsonPrimitive();
        if (!has) {
            if (required) {
                throw bad("invalidrequest", "latitude and longitude are required");
            }
            return;
        }
        u.latitude = body.get("latitude").getAsDouble();
        u.longitude = body.get("longitude").getAsDouble();
    }

    public synchronized void changeDarkstore(User u, long userId, int darkstoreId, boolean asPicker) {
        if (userId != u.id) {
            throw new Rule(403, "forbidden", "Cannot change the darkstore of another user");
        }
        Darkstore ds = findDarkstore(darkstoreId);
        if (asPicker) {
            if (!u.roles.contains("picker")) {
                throw bad("norole", "User is not a picker");
            }
            if (!Boolean.TRUE.equals(ds.courierSplitEnabled)) {
                throw bad("nosplit", "Darkstore " + ds.name + " has no pickers");
            }
        } else if (!u.roles.contains("courier")) {
            throw bad("norole", "User is not a courier");
        }
        if (!isOffline(u)) {
            throw bad("notoffline", "Go offline before changing the darkstore");
        }
        if (u.currentOrderId != null) {
            throw bad("activeorder", "Finish the active order " + u.currentOrderId + " first");
        }
        u.darkstoreId = darkstoreId;
    }

    // ---------------------------------------------------------------- order lists

    public synchronized JsonObject ordersOfDarkstore(User u, int darkstoreId, String showAll) {
        if (role(u) == null) {
            throw bad("norole", "User has no role in a darkstore");
        }
        if (darkstoreId != u.darkstoreId) {
            throw bad("wrongdarkstore", "User works in another darkstore");
        }
        boolean all = "true".equalsIgnoreCase(showAll);
        JsonArray items = new JsonArray();
        orders.values().stream()
                .filter(o -> o.darkstoreId == darkstoreId && !FINISHED.contains(o.status))
                .filter(o -> all || (o.pickerId == null && o.courierId == null) || isMine(o, u))
                .forEach(o -> items.add(renderOrder(o, false)));
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    public synchronized JsonArray activeOrdersForDelivery(User u) {
        if (!"splitCourier".equals(role(u))) {
            throw bad("norole", "User is not a split courier");
        }
        JsonArray a = new JsonArray();
        orders.values().stream()
                .filter(o -> o.darkstoreId == u.darkstoreId)
                .filter(o -> (PICKING_COMPLETED.equals(o.status) && o.courierId == null)
                        || (Objects.equals(o.courierId, u.id) && List.of(PICKING_COMPLETED, COURIER_TRACKING,
                        COURIER_AT_LOCATION, COURIER_COMPLETED).contains(o.status)))
                .forEach(o -> a.add(renderOrder(o, false)));
        return a;
    }

    public synchronized JsonObject order(User u, int orderId) {
        return renderOrder(findOrder(orderId), true);
    }

    public synchronized JsonArray stackOrders(User u, int stackId) {
        List<Order> st = findStack(stackId);
        JsonArray a = new JsonArray();
        st.forEach(o -> a.add(renderOrder(o, true)));
        return a;
    }

    public synchronized JsonObject history(User u, long userId, int page, int pageSize) {
        if (userId != u.id) {
            throw new Rule(403, "forbidden", "Cannot read the history of another user");
        }
        if (page < 1 || pageSize < 1) {
            throw bad("invalidpage", "Pages are numbered from 1 and hold at least one order");
        }
        List<Order> done = orders.values().stream()
                .filter(o -> (Objects.equals(o.courierId, u.id) && FINISHED.contains(o.status))
                        || (Objects.equals(o.pickerId, u.id) && o.pickedDate != null && !Objects.equals(o.courierId, u.id)))
                .sorted(Comparator.comparingLong(State::lastEvent).reversed())
                .collect(Collectors.toList());
        JsonArray items = new JsonArray();
        done.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(o -> items.add(renderOrder(o, false)));
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static long lastEvent(Order o) {
        long t = o.date;
        for (Long d : new Long[]{o.acceptDate, o.pickedDate, o.deliveryStartDate, o.completedDate, o.returnDate}) {
            if (d != null && d > t) {
                t = d;
            }
        }
        return t;
    }

    // ---------------------------------------------------------------- order actions

    public synchronized void accept(User u, int orderId) {
        Order o = actionOrder(u, orderId);
        String role = role(u);
        if (!"picker".equals(role) && !"courier".equals(role)) {
            throw bad("norole", "Only pickers and couriers accept orders");
        }
        requireStatus(o, PAYMENT_COMPLETE);
        if (o.pickerId != null || o.courierId != null) {
            throw bad("taken", "Order " + o.id + " is taken by another user");
        }
        if (u.currentOrderId != null) {
            throw bad("activeorder", "Finish the active order " + u.currentOrderId + " first");
        }
        long now = System.currentTimeMillis();
        o.status = COURIER_PICKING;
        o.acceptDate = now;
        o.courierTimerStartDate = now;
        if ("picker".equals(role)) {
            o.pickerId = u.id;
        } else {
            o.courierId = u.id;
        }
        u.currentOrderId = o.id;
        u.status = PICKING;
    }

    /** With a zone: a picker places the items in it. Without: a courier in a virtual-split darkstore. */
    public synchronized void pickingCompleted(User u, int orderId, Integer zoneId) {
        Order o = actionOrder(u, orderId);
        requireStatus(o, COURIER_PICKING);
        if (!isMine(o, u)) {
            throw bad("notassigned", "Order " + o.id + " is not assigned to this user");
        }
        long now = System.currentTimeMillis();
        if (zoneId == null) {
            if (!"courier".equals(role(u))) {
                throw bad("norole", "Only couriers complete picking without a zone");
            }
            if (!Boolean.TRUE.equals(darkstores.get(o.darkstoreId).isVirtualSplitEnabled)) {
                throw bad("novirtualsplit", "Darkstore has no virtual split: begin the delivery instead");
            }
            if (o.stackId == null) {
                throw bad("notstacked", "Order " + o.id + " is not in a stack");
            }
            o.status = PICKING_COMPLETED;
            o.pickedDate = now;
            // The next order of the stack still to pick becomes the courier's current order
            Order next = stack(o.stackId).stream()
                    .filter(s -> PAYMENT_COMPLETE.equals(s.status) && s.pickerId == null && s.courierId == null
                            || COURIER_PICKING.equals(s.status) && Objects.equals(s.courierId, u.id))
                    .findFirst().orElse(null);
            if (next != null) {
                if (PAYMENT_COMPLETE.equals(next.status)) {
                    next.status = COURIER_PICKING;
                    next.courierId = u.id;
                    next.acceptDate = now;
                    next.courierTimerStartDate = now;
                }
                u.currentOrderId = next.id;
            } else {
                u.currentOrderId = o.id;
            }
            u.status = PICKING;
            return;
        }
        if (!"picker".equals(role(u))) {
            throw bad("norole", "Only pickers place items in a picking zone");
        }
        Zone z = zones.get(zoneId);
        if (z == null || z.darkstoreId != o.darkstoreId) {
            throw new Rule(404, "notfound", "Picking zone " + zoneId + " not found");
        }
        if (z.orderId != null) {
            throw bad("zonebusy", "Picking zone " + z.name + " is not free");
        }
        z.orderId = o.id;
        o.zoneId = z.id;
        o.status = PICKING_COMPLETED;
        o.pickedDate = now;
        u.currentOrderId = null;
        u.status = FREE;
    }

    public synchronized void deliver(User u, int orderId) {
        Order o = actionOrder(u, orderId);
        String role = role(u);
        if ("splitCourier".equals(role)) {
            requireStatus(o, PICKING_COMPLETED);
            if (o.stackId != null) {
                throw bad("stacked", "Order " + o.id + " is in stack " + o.stackId + ": deliver the stack");
            }
            if (o.courierId != null && o.courierId != u.id) {
                throw bad("taken", "Order " + o.id + " is taken by another courier");
            }
            if (u.currentOrderId != null) {
                throw bad("activeorder", "Finish the active order " + u.currentOrderId + " first");
            }
        } else if ("courier".equals(role)) {
            requireStatus(o, COURIER_PICKING);
            if (!Objects.equals(o.courierId, u.id)) {
                throw bad("notassigned", "Order " + o.id + " is not assigned to this user");
            }
        } else {
            throw bad("norole", "Only couriers deliver orders");
        }
        startDelivery(o, u, "splitCourier".equals(role));
        u.currentOrderId = o.id;
        u.status = DELIVERING;
    }

    public synchronized void deliverStack(User u, int stackId) {
        List<Order> st = findStack(stackId);
        String role = role(u);
        if (!"courier".equals(role) && !"splitCourier".equals(role)) {
            throw bad("norole", "Only couriers deliver orders");
        }
        for (Order o : st) {
            actionOrder(u, o.id);
            if (!PICKING_COMPLETED.equals(o.status)) {
                throw bad("stacknotready", "Not every order of stack " + stackId + " is picked");
            }
            if (o.courierId != null && o.courierId != u.id) {
                throw bad("taken", "Order " + o.id + " is taken by another courier");
            }
        }
        if (u.currentOrderId != null && st.stream().noneMatch(o -> o.id == u.currentOrderId)) {
            throw bad("activeorder", "Finish the active order " + u.currentOrderId + " first");
        }
        st.forEach(o -> startDelivery(o, u, "splitCourier".equals(role)));
        u.currentOrderId = st.get(0).id;
        u.status = DELIVERING;
    }

    private void startDelivery(Order o, User u, boolean newTimer) {
        long now = System.currentTimeMillis();
        o.status = COURIER_TRACKING;
        o.courierId = u.id;
        o.deliveryStartDate = now;
        if (newTimer || o.courierTimerStartDate == null) {
            o.courierTimerStartDate = now;
        }
        freeZone(o);
    }

    public synchronized void atLocation(User u, int orderId, JsonObject body) {
        Order o = myOrder(u, orderId, COURIER_TRACKING);
        storeLocation(u, body, false);
        o.status = COURIER_AT_LOCATION;
        o.atLocationDate = System.currentTimeMillis();
        u.currentOrderId = o.id;
        u.status = AT_LOCATION;
    }

    public synchronized void ageVerification(User u, int orderId, boolean isAbove18) {
        Order o = myOrder(u, orderId, COURIER_TRACKING, COURIER_AT_LOCATION);
        if (!o.verifyAge) {
            throw bad("noagecheck", "Order " + o.id + " needs no age verification");
        }
        o.ageVerified = isAbove18;
    }

    public synchronized void requestReturn(User u, int orderId) {
        Order o = myOrder(u, orderId, COURIER_TRACKING, COURIER_AT_LOCATION);
        o.returnRequested = true;
        System.out.println("[stub-server] return requested for order " + o.id);
    }

    public synchronized void complete(User u, int orderId, JsonObject body) {
        Order o = myOrder(u, orderId, COURIER_AT_LOCATION);
        if (o.verifyAge && o.ageVerified == null) {
            throw bad("ageverificationrequired", "Verify the customer's age first");
        }
        storeLocation(u, body, false);
        o.status = COURIER_COMPLETED;
        o.completedDate = System.currentTimeMillis();
        // In a stack the next order still on the way becomes the current one
        Order next = o.stackId == null ? null : stack(o.stackId).stream()
                .filter(s -> COURIER_TRACKING.equals(s.status) && Objects.equals(s.courierId, u.id))
                .findFirst().orElse(null);
        if (next != null) {
            u.currentOrderId = next.id;
            u.status = DELIVERING;
        } else {
            u.currentOrderId = o.id;
            u.status = RETURNING;
        }
    }

    public synchronized void courierReturn(User u, int orderId, JsonObject body) {
        myOrder(u, orderId, COURIER_COMPLETED);
        if (orders.values().stream().anyMatch(s -> Objects.equals(s.courierId, u.id)
                && (COURIER_TRACKING.equals(s.status) || COURIER_AT_LOCATION.equals(s.status)))) {
            throw bad("ordersleft", "Deliver the remaining orders first");
        }
        storeLocation(u, body, false);
        long now = System.currentTimeMillis();
        orders.values().stream()
                .filter(s -> Objects.equals(s.courierId, u.id) && COURIER_COMPLETED.equals(s.status))
                .forEach(s -> {
                    s.status = COMPLETED;
                    s.returnDate = now;
                });
        u.currentOrderId = null;
        u.status = FREE;
    }

    /** Breaks the stack up: its orders stay as they are, each on its own. */
    public synchronized void deleteStack(User u, int stackId) {
        if (role(u) == null) {
            throw bad("norole", "User has no role in a darkstore");
        }
        List<Order> st = findStack(stackId);
        st.forEach(o -> {
            o.stackId = null;
            o.orderStackSortOrder = null;
        });
    }

    public synchronized void setOrderPosition(User u, int stackId, int orderId, int position) {
        if (role(u) == null) {
            throw bad("norole", "User has no role in a darkstore");
        }
        List<Order> st = stack(stackId);
        Order o = st.stream().filter(s -> s.id == orderId).findFirst()
                .orElseThrow(() -> bad("notinstack", "Order " + orderId + " is not in stack " + stackId));
        if (!Boolean.TRUE.equals(darkstores.get(o.darkstoreId).isModifyStackSortOrderAllowed)) {
            throw bad("notallowed", "The darkstore does not allow changing the order of a stack");
        }
        if (position < 0 || position >= st.size()) {
            throw bad("invalidposition", "Position " + position + " is outside the stack");
        }
        st.remove(o);
        st.add(position, o);
        for (int i = 0; i < st.size(); i++) {
            st.get(i).orderStackSortOrder = i;
        }
    }

    public synchronized void addressComment(User u, int addressId, JsonObject body) {
        Address a = addresses.get(addressId);
        if (a == null) {
            throw new Rule(404, "notfound", "Address " + addressId + " not found");
        }
        if (!body.has("comment") || !body.get("comment").isJsonPrimitive()) {
            throw bad("invalidrequest", "comment is required");
        }
        String comment = body.get("comment").getAsString();
        if (comment.length() > 500) {
            throw bad("toolong", "A comment holds at most 500 characters");
        }
        a.courierComment = comment;
    }

    public synchronized void requestCall(User u, JsonObject body) {
        if (!body.has("customerId") || !body.get("customerId").isJsonPrimitive()) {
            throw bad("invalidrequest", "customerId is required");
        }
        long customerId = body.get("customerId").getAsLong();
        boolean hasOrder = orders.values().stream().anyMatch(o -> o.customerId == customerId
                && !FINISHED.contains(o.status) && isMine(o, u));
        if (!hasOrder) {
            throw bad("nocustomer", "No active order of this user for customer " + customerId);
        }
        long now = System.currentTimeMillis();
        if (u.lastCallAt != null && now - u.lastCallAt < 60_000) {
            throw bad("toooften", "One call a minute");
        }
        u.lastCallAt = now;
        Call c = new Call();
        c.userId = u.id;
        c.customerId = customerId;
        c.time = now;
        calls.add(c);
        System.out.println("[stub-server] VoIP call: user " + u.id + " -> customer " + customerId);
    }

    public synchronized void pushToken(User u, JsonObject body) {
        String token = text(body, "token");
        if (token.isBlank()) {
            throw bad("invalidrequest", "token is required");
        }
        u.pushToken = token;
    }

    // ---------------------------------------------------------------- statistics

    /** Statistics over the user's orders done in the last `days` days. */
    public synchronized JsonObject statistics(User u, int days) {
        long now = System.currentTimeMillis();
        long from = now - days * 86_400_000L;
        boolean picker = "picker".equals(role(u));
        List<Double> minutes = new ArrayList<>();
        double tips = 0;
        for (Order o : orders.values()) {
            if (picker) {
                if (Objects.equals(o.pickerId, u.id) && o.pickedDate != null && o.pickedDate >= from && o.acceptDate != null) {
                    minutes.add((o.pickedDate - o.acceptDate) / 60_000.0);
                }
            } else if (Objects.equals(o.courierId, u.id) && o.completedDate != null && o.completedDate >= from
                    && !o.returnRequested && (COURIER_COMPLETED.equals(o.status) || COMPLETED.equals(o.status))) {
                Long start = deliveryStart(o);
                if (start != null) {
                    minutes.add((o.completedDate - start) / 60_000.0);
                }
                tips += o.tip == null ? 0 : o.tip;
            }
        }
        int total = minutes.size();
        JsonArray buckets = new JsonArray();
        buckets.add(bucket(null, 12.0, minutes.stream().filter(m -> m < 12).count(), total));
        buckets.add(bucket(null, 15.0, minutes.stream().filter(m -> m >= 12 && m < 15).count(), total));
        buckets.add(bucket(15.0, null, minutes.stream().filter(m -> m >= 15).count(), total));
        int gold = days <= 7 ? 10 : 40;
        int black = days <= 7 ? 20 : 80;
        String rank = total >= black ? "Black" : total >= gold ? "Gold" : "Silver";
        JsonObject s = new JsonObject();
        s.addProperty("startDate", Instant.ofEpochMilli(from).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        s.addProperty("totalOrders", total);
        s.addProperty("totalOrdersForStats", total);
        s.addProperty("tips", Math.round(tips * 100) / 100.0);
        s.addProperty("encouragement", total == 0 ? "Your first order is waiting"
                : total + (total == 1 ? " order" : " orders") + " done, keep it up");
        s.addProperty("currentRank", rank);
        s.add("timeStatistics", buckets);
        return s;
    }

    private static JsonObject bucket(Double min, Double max, long count, int total) {
        JsonObject b = new JsonObject();
        b.addProperty("minMinutes", min);
        b.addProperty("maxMinutes", max);
        b.addProperty("total", count);
        b.addProperty("percentage", total == 0 ? 0.0 : Math.round(count * 1000.0 / total) / 10.0);
        return b;
    }

    /** A courier who picked the order himself is timed from the accept, a split courier from the delivery start. */
    private static Long deliveryStart(Order o) {
        return o.pickerId == null ? o.acceptDate : o.deliveryStartDate;
    }

    public synchronized boolean hasImage(String url) {
        return url != null && products.values().stream().anyMatch(p -> url.equals(p.imagePath));
    }

    // ---------------------------------------------------------------- helpers

    static Rule bad(String code, String message) {
        return new Rule(400, code, message);
    }

    private static boolean isOffline(User u) {
        return u.status == OFFLINE || u.status == TEMPORARY_OFFLINE;
    }

    private static boolean isMine(Order o, User u) {
        return Objects.equals(o.pickerId, u.id) || Objects.equals(o.courierId, u.id);
    }

    private static int workStatus(Order o) {
        switch (o.status) {
            case COURIER_PICKING:
            case PICKING_COMPLETED:
                return PICKING;
            case COURIER_TRACKING:
                return DELIVERING;
            case COURIER_AT_LOCATION:
                return AT_LOCATION;
            case COURIER_COMPLETED:
                return RETURNING;
            default:
                return FREE;
        }
    }

    private void freeZone(Order o) {
        if (o.zoneId != null) {
            Zone z = zones.get(o.zoneId);
            if (z != null && Objects.equals(z.orderId, o.id)) {
                z.orderId = null;
            }
        }
    }

    private Darkstore findDarkstore(int id) {
        Darkstore ds = darkstores.get(id);
        if (ds == null) {
            throw new Rule(404, "notfound", "Darkstore " + id + " not found");
        }
        return ds;
    }

    private List<Order> findStack(int stackId) {
        List<Order> st = stack(stackId);
        if (st.isEmpty()) {
            throw new Rule(404, "notfound", "Stack " + stackId + " not found");
        }
        return st;
    }

    private Order findOrder(int id) {
        Order o = orders.get(id);
        if (o == null) {
            throw new Rule(404, "notfound", "Order " + id + " not found");
        }
        return o;
    }

    /** The order of an action: it exists, the user has a role in its darkstore and is online. */
    private Order actionOrder(User u, int orderId) {
        Order o = findOrder(orderId);
        if (role(u) == null) {
            throw bad("norole", "User has no role in a darkstore");
        }
        if (o.darkstoreId != u.darkstoreId) {
            throw bad("wrongdarkstore", "Order " + o.id + " belongs to another darkstore");
        }
        if (isOffline(u)) {
            throw bad("useroffline", "User is offline");
        }
        return o;
    }

    private Order myOrder(User u, int orderId, String... statuses) {
        Order o = actionOrder(u, orderId);
        requireStatus(o, statuses);
        if (!Objects.equals(o.courierId, u.id)) {
            throw bad("notassigned", "Order " + o.id + " is not assigned to this user");
        }
        return o;
    }

    private static void requireStatus(Order o, String... statuses) {
        if (!List.of(statuses).contains(o.status)) {
            throw bad("wrongstatus", "Order " + o.id + " is " + o.status + ", not " + String.join(" or ", statuses));
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        if (list != null) {
            list.forEach(a::add);
        }
        return a;
    }

    // ---------------------------------------------------------------- rendering (the app's Gson names)

    private JsonObject renderLogin(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("expires", tokenLifetimeSeconds);
        o.addProperty("token", s.token);
        o.addProperty("refreshToken", s.refreshToken);
        User u = s.userId == null ? null : users.get(s.userId);
        JsonObject user = new JsonObject();
        user.addProperty("id", u == null ? 0 : u.id);
        user.addProperty("email", u == null ? "" : u.email);
        user.addProperty("firstname", u == null ? "" : u.firstname);
        user.addProperty("lastname", u == null ? "" : u.lastname);
        user.addProperty("phone", u == null ? "" : u.phone);
        user.add("roles", strings(u == null ? null : u.roles));
        user.addProperty("newsletter", u != null && u.newsletter);
        user.addProperty("sendInfo", u != null && u.sendInfo);
        user.add("franchises", new JsonArray());
        o.add("user", user);
        return o;
    }

    private JsonObject renderAddress(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("city", a.city);
        o.addProperty("street", a.street);
        o.addProperty("streetNo", a.streetNo);
        o.addProperty("floor", a.floor);
        o.addProperty("doorNo", a.doorNo);
        o.addProperty("comments", a.comments);
        o.addProperty("label", a.label);
        o.addProperty("latitude", a.latitude);
        o.addProperty("longitude", a.longitude);
        o.addProperty("courierComment", a.courierComment);
        return o;
    }

    private JsonObject renderDarkstore(Darkstore d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        Address a = addresses.get(d.addressId);
        if (a != null) {
            o.add("address", renderAddress(a));
        }
        o.addProperty("isVirtualSplitEnabled", d.isVirtualSplitEnabled);
        o.addProperty("courierSplitEnabled", d.courierSplitEnabled);
        JsonObject rt = new JsonObject();
        rt.addProperty("isModifyStackSortOrderAllowed", d.isModifyStackSortOrderAllowed);
        rt.addProperty("isAddressVisibleForCourier", d.isAddressVisibleForCourier);
        rt.addProperty("pickerStackRemovePermission", d.pickerStackRemovePermission);
        o.add("darkstoreRuntimeSettigs", rt);
        return o;
    }

    private static JsonObject renderZone(Zone z) {
        JsonObject o = new JsonObject();
        o.addProperty("id", z.id);
        o.addProperty("name", z.name);
        o.addProperty("color", z.color);
        o.addProperty("status", z.orderId == null ? "Free" : "Busy");
        return o;
    }

    private JsonObject renderPerson(long id, String firstname, String lastname) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("firstname", firstname);
        o.addProperty("lastname", lastname);
        return o;
    }

    /** The app's CourierOrderModel; the light form (lists) leaves out the items. */
    private JsonObject renderOrder(Order o, boolean full) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("date", o.date);
        j.addProperty("color", o.color);
        j.addProperty("verifyAge", o.verifyAge);
        j.addProperty("thermalBag", o.thermalBag);
        j.addProperty("comment", o.comment);
        j.addProperty("isLongDistance", o.isLongDistance);
        Address a = addresses.get(o.addressId);
        if (a != null) {
            JsonObject address = renderAddress(a);
            JsonObject fullInfo = new JsonObject();
            fullInfo.addProperty("title", "Order " + o.id);
            fullInfo.addProperty("body", a.street + " " + a.streetNo + ", " + a.city);
            address.add("fullInfo", fullInfo);
            j.add("address", address);
        }
        Customer c = customers.get(o.customerId);
        if (c != null) {
            j.add("customer", renderPerson(c.id, c.firstname, c.lastname));
        }
        // The courier is the one delivering, or the picker while the order is being picked
        Long courierId = o.courierId != null ? o.courierId : COURIER_PICKING.equals(o.status) ? o.pickerId : null;
        User courier = courierId == null ? null : users.get(courierId);
        if (courier != null) {
            j.add("courier", renderPerson(courier.id, courier.firstname, courier.lastname));
        }
        j.addProperty("deliveryDistance", o.deliveryDistance);
        Long start = deliveryStart(o);
        if (o.completedDate != null && start != null) {
            long minutes = Math.round((o.completedDate - start) / 60_000.0);
            JsonObject times = new JsonObject();
            times.addProperty("rank", minutes < 12 ? "1" : minutes < 15 ? "2" : "3");
            times.addProperty("timeForRank", String.valueOf(minutes));
            j.add("deliveryTimes", times);
        }
        if (full) {
            JsonArray items = new JsonArray();
            for (Item i : o.items) {
                Product p = products.get(i.productId);
                JsonObject it = new JsonObject();
                it.addProperty("id", i.id);
                it.addProperty("name", p.title);
                it.addProperty("quantity", i.quantity);
                it.addProperty("price", p.price);
                JsonObject pj = new JsonObject();
                pj.addProperty("id", p.id);
                pj.addProperty("headline", p.headline);
                pj.addProperty("title", p.title);
                pj.addProperty("subTitle", p.subTitle);
                pj.addProperty("weight", p.weight);
                pj.addProperty("imagePath", p.imagePath);
                pj.addProperty("ean", p.ean);
                it.add("product", pj);
                JsonObject pick = new JsonObject();
                pick.addProperty("shelf", p.shelf);
                pick.addProperty("level", p.level);
                pick.addProperty("levelColor", p.levelColor);
                pick.addProperty("path", p.path);
                it.add("pickInfo", pick);
                it.addProperty("isReadyToPick", false);
                it.addProperty("isChecked", false);
                it.addProperty("quantityAvailable", p.stock);
                items.add(it);
            }
            j.add("items", items);
        }
        j.addProperty("status", o.status);
        j.addProperty("isVip", o.isVip);
        j.addProperty("stackId", o.stackId);
        j.addProperty("orderStackSortOrder", o.orderStackSortOrder);
        Zone z = o.zoneId == null ? null : zones.get(o.zoneId);
        if (z != null) {
            j.addProperty("zoneNumber", z.name);
            j.add("darkstorePickingZone", renderZone(z));
        }
        j.addProperty("courierTimerStartDate", o.courierTimerStartDate);
        j.addProperty("acceptDate", o.acceptDate);
        j.addProperty("silentDelivery", o.silentDelivery);
        Darkstore d = darkstores.get(o.darkstoreId);
        if (d != null) {
            j.add("darkstore", renderDarkstore(d));
        }
        return j;
    }
}
