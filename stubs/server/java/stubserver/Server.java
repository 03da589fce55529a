// Stand-in for the shop's backend (not available): answers every request the app makes, over HTTPS on 127.0.0.1:443
// for the app's hosts and over HTTP on 127.0.0.1:9080 for the ICBC module's service.example, from shop-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;

/**
 * Answers the app's HTTPS and HTTP calls from a JSON data file plus in-memory users, check codes,
 * carts and orders, all rebuilt by start and read or changed under the class lock. serve parses a
 * POST body, answers any host starting with "img." with one generated PNG, and hands every other
 * path to route, which returns JSON in the {code,msg,data} or {SUCCESS,msg,data} envelope. A path
 * route does not know gets a small HTML page. lastCode, upload and setPaid let a test read the
 * latest check code, read an uploaded image and mark an order paid.
 */
public final class Server {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String IMG = "https://img.shop.example";
    private static final String JFT = "http://service.example:9080";
    private static final Random RANDOM = new Random();
    private static Http https;
    private static Http http;
    private static byte[] png;
    private static JsonObject data;
    private static Map<String, String> codes;
    private static Map<String, User> users;
    private static Map<String, User> tokens;
    private static Map<String, User> unions;
    private static Map<String, Order> orders;
    private static int cartSeq;

    static class User {
        String id, mobile, password, type;
        byte[] upload;
        final Map<String, Item> cart = new LinkedHashMap<>();
    }

    static class Item {
        String cartId, shopId, productId;
        int qty;
    }

    static class Order {
        String num, amount;
        User user;
        long time;
        boolean paid;
    }

    private static final class Http extends NanoHTTPD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            return Server.serve(session);
        }
    }

    public static synchronized void start() throws IOException {
        if (https != null) {
            return;
        }
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("stub.data", "stubs/server/shop-data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        codes = new HashMap<>();
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        unions = new HashMap<>();
        orders = new LinkedHashMap<>();
        cartSeq = 0;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            addUser(s(u, "mobile"), s(u, "password"), s(u, "type"));
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] white = new int[256];
        Arrays.fill(white, 0xFFFFFF);
        img.setRGB(0, 0, 16, 16, white, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.jks"))) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            https = new Http(443);
            https.makeSecure(NanoHTTPD.makeSSLSocketFactory(ks, kmf), null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        https.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        http = new Http(9080);
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop();
            http.stop();
            https = null;
            http = null;
        }
    }

    /** The last check code sent to this mobile, as its SMS would carry it. */
    public static synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The image this user last uploaded, as the server received it. */
    public static synchronized byte[] upload(String mobile) {
        return users.get(mobile).upload;
    }

    /** The bank's notice that an order was paid; the pay requests answer unpaid until it comes. */
    public static synchronized void setPaid(String orderNum) {
        order(orderNum, null).paid = true;
    }

    @SuppressWarnings("deprecation")
    private static Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == NanoHTTPD.Method.POST) {
                session.parseBody(files);
            }
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, NanoHTTPD.MIME_PLAINTEXT, String.valueOf(e));
        }
        String host = String.valueOf(session.getHeaders().get("host")).replaceAll(":.*", "");
        String path = session.getUri().replaceAll("/{2,}", "/");
        // Every image path gets the same 16x16 white PNG built in start, unlike the shop's image
        // host, which serves the picture the path names.
        if (host.startsWith("img.")) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
        }
        Map<String, String> p = session.getParms();
        synchronized (Server.class) {
            JsonObject out = route(path, p, files);
            if (out != null) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", GSON.toJson(out));
            }
            User u = tokens.get(p.get("token"));
            String title = path.replace("<", "&lt;");
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1><p>" + (u == null ? "未登录" : u.mobile) + "</p></body></html>");
        }
    }

    private static JsonObject route(String path, Map<String, String> p, Map<String, String> files) {
        User u = tokens.get(p.get("token"));
        switch (path) {
            case "/api/home/banner": {
                JsonArray a = new JsonArray();
                for (JsonObject b : list("banners")) {
                    if (s(b, "tag").equals(p.get("tag")) && (p.get("positionType") == null || s(b, "positionType").equals(p.get("positionType")))) {
                        JsonObject o = b.deepCopy();
                        o.addProperty("picturePath", IMG + s(b, "picturePath"));
                        a.add(o);
                    }
                }
                return env("1", "ok", a);
            }
            case "/api/home/hotWords": {
                JsonArray a = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hotWords")) {
                    a.add(obj("title", w.getAsString()));
                }
                return env("1", "ok", a);
            }
            case "/api/home/productClass": {
                JsonArray a = new JsonArray();
                for (JsonObject c : list("productClasses")) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("productTitle", s(c, "productClassTitle"));
                    o.addProperty("defaultPic", IMG + s(c, "defaultPic"));
                    JsonObject cheapest = null;
                    for (JsonObject pr : list("products")) {
                        if (s(pr, "topClassId").equals(s(c, "id")) && (cheapest == null || money(pr).compareTo(money(cheapest)) < 0)) {
                            cheapest = pr;
                        }
                    }
                    if (cheapest != null) {
                        o.addProperty("productPrice", s(cheapest, "productPrice"));
                        o.addProperty("mktPrice", s(cheapest, "mktPrice"));
                    }
                    a.add(o);
                }
                return env("1", "ok", a);
            }
            case "/api/home/product": {
                JsonArray a = new JsonArray();
                for (JsonObject pr : list("products")) {
                    if (s(pr, "topClassId").equals(p.get("topClassId"))) {
                        a.add(product(pr));
                    }
                }
                return env("1", "ok", a);
            }
            case "/api/home/findRecommendedProducts4Tc": {
                JsonArray a = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("recommendedProducts")) {
                    a.add(product(find("products", id.getAsString())));
                }
                return env("1", "ok", a);
            }
            case "/api/home/findRecommendedShopList": {
                JsonArray a = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("recommendedShops")) {
                    a.add(shop(find("shops", id.getAsString())));
                }
                return env("1", "ok", a);
            }
            case "/api/home/findShopList": {
                int page = Math.max(1, num(p.get("page"), 1));
                int size = Math.max(1, num(p.get("pageSize"), 10));
                List<JsonObject> shops = list("shops");
                JsonArray a = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(shops.size(), page * size); i++) {
                    a.add(shop(shops.get(i)));
                }
                return env("1", "ok", a);
            }
            case "/api/home/article": {
                JsonArray a = new JsonArray();
                for (JsonObject ar : list("articles")) {
                    if ((p.get("isfirst") == null || p.get("isfirst").equals(s(ar, "isfirst"))) && (p.get("ishot") == null || p.get("ishot").equals(s(ar, "ishot")))) {
                        a.add(obj("id", s(ar, "id"), "title", s(ar, "title")));
                    }
                }
                return env("1", "ok", a);
            }
            case "/api/home/specialProducts": {
                JsonArray a = new JsonArray();
                for (JsonObject sp : list("specialProducts")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : sp.getAsJsonArray("productIds")) {
                        items.add(obj("id", id.getAsString(), "thumbPic", s(find("products", id.getAsString()), "defaultPic")));
                    }
                    JsonObject o = obj("productClassTitle", s(sp, "productClassTitle"));
                    o.add("jbrProductsList", items);
                    a.add(o);
                }
                return env("1", "ok", a);
            }
            case "/api/home/categoryAndchandi": {
                JsonObject o = new JsonObject();
                o.add("jbrOriginList", data.get("places"));
                o.add("categoryList", data.get("categories"));
                return env("1", "ok", o);
            }
            case "/api/home/sectorIndex":
                return sectorIndex(p.get("chandi"), num(p.get("category"), 0));
            case "/api/appUpdate/version":
                return env("1", "ok", data.get("appVersion"));
            case "/api/user/checkCode": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return env("-1", "请输入正确的手机号", null);
                }
                // The code is only kept in codes for lastCode and useCode to read; unlike the
                // shop's backend, no SMS is sent.
                codes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
                return env("1", "验证码已发送", null);
            }
            case "/api/user/register": {
                if (users.containsKey(p.get("mobile"))) {
                    return env("-1", "该手机号已注册", null);
                }
                if (!useCode(p) || empty(p.get("password"))) {
                    return env("-1", empty(p.get("password")) ? "请输入登录密码" : "验证码错误", null);
                }
                addUser(p.get("mobile"), p.get("password"), "1");
                return env("1", "注册成功", null);
            }
            case "/api/user/findpass": {
                User f = users.get(p.get("mobile"));
                if (f == null) {
                    return env("-1", "该手机号未注册", null);
                }
                if (!useCode(p) || empty(p.get("password"))) {
                    return env("-1", empty(p.get("password")) ? "请输入登录密码" : "验证码错误", null);
                }
                f.password = p.get("password");
                return env("1", "密码重置成功", null);
            }
            case "/api/user/userlogin": {
                User f = users.get(p.get("username"));
                if (f == null || empty(f.password) || !f.password.equals(p.get("password"))) {
                    return env("-1", "账号或密码错误", null);
                }
                return login(f, p.get("loginType"));
            }
            case "/api/user/mobilelogin": {
                User f = users.get(p.get("mobile"));
                if (f == null) {
                    return env("-1", "该手机号未注册", null);
                }
                return useCode(p) ? login(f, p.get("loginType")) : env("-1", "验证码错误", null);
            }
            case "/api/user/fastuserlogin": {
                if (empty(p.get("union_id"))) {
                    return env("-1", "授权信息有误", null);
                }
                User f = unions.get(p.get("type") + ":" + p.get("union_id"));
                return f == null ? env("0", "请先绑定手机号", null) : login(f, null);
            }
            case "/api/user/unionMobile": {
                if (empty(p.get("union_id"))) {
                    return env("-1", "授权信息有误", null);
                }
                if (!useCode(p)) {
                    return env("-1", "验证码错误", null);
                }
                User f = users.get(p.get("mobile"));
                unions.put(p.get("type") + ":" + p.get("union_id"), f != null ? f : addUser(p.get("mobile"), "", "1"));
                return env("1", "绑定成功", null);
            }
            case "/api/file/uploadImg": {
                if (u == null || files.get("file") == null) {
                    return env("-1", u == null ? "请先登录" : "请选择图片", null);
                }
                try {
                    u.upload = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(files.get("file")));
                } catch (IOException e) {
                    return env("-1", "上传失败", null);
                }
                return env("1", "上传成功", null);
            }
            case "/api/cart/addCart": {
                if (u == null) {
                    return env("-1", "请先登录", null);
                }
                Item it = cartItem(u, p.get("shopId"), p.get("productId"));
                if (it == null) {
                    return env("-1", "商品不存在", null);
                }
                it.qty += Math.max(1, num(p.get("num"), 1));
                return env("1", "已加入购物车", null);
            }
            case "/weixin/shopProduct/toProductClass": {
                JsonObject shop = find("shops", p.get("shopId"));
                if (shop == null) {
                    return done(false, "店铺不存在", null);
                }
                JsonArray a = new JsonArray();
                for (JsonElement ce : shop.getAsJsonArray("classes")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : ce.getAsJsonObject().getAsJsonArray("productIds")) {
                        JsonObject pr = find("products", id.getAsString());
                        Item it = u == null ? null : inCart(u, s(shop, "id"), s(pr, "id"));
                        JsonObject o = obj("productTitle", s(pr, "productTitle"), "defaultPic", IMG + s(pr, "defaultPic"),
                                "productPrice", s(pr, "productPrice"), "mktPrice", s(pr, "mktPrice"), "cartId", it == null ? "" : it.cartId,
                                "number", it == null ? "0" : String.valueOf(it.qty), "tcPf", s(shop, "tcPf"), "tcYh", s(shop, "tcYh"),
                                "tcRj", s(pr, "productPrice"), "tcSd", s(shop, "tcSd"), "tcYx", s(pr, "sales"), "tcYf", s(shop, "tcYf"));
                        o.addProperty("id", pr.get("id").getAsInt());
                        items.add(o);
                    }
                    JsonObject c = obj("className", s(ce.getAsJsonObject(), "className"));
                    c.add("jbrProductsList", items);
                    a.add(c);
                }
                return done(true, "ok", a);
            }
            case "/weixin/shopProduct/sumCart": {
                if (u == null) {
                    return done(false, "请先登录", null);
                }
                int sum = 0;
                for (Item it : u.cart.values()) {
                    sum += it.shopId.equals(p.get("shopId")) ? it.qty : 0;
                }
                return done(true, "ok", obj("sumCart", String.valueOf(sum)));
            }
            case "/weixin/shopProduct/addCart": {
                if (u == null) {
                    return done(false, "请先登录", null);
                }
                int qty = num(p.get("productQyt"), 0);
                Item it = qty > 0 ? cartItem(u, p.get("shopId"), p.get("productId")) : null;
                if (it == null) {
                    return done(false, qty > 0 ? "商品不存在" : "数量有误", null);
                }
                it.qty = qty;
                return done(true, "ok", obj("cartId", it.cartId, "number", String.valueOf(it.qty)));
            }
            case "/weixin/shopProduct/minCart": {
                Item it = u == null ? null : u.cart.get(p.get("cartId"));
                if (it == null) {
                    return done(false, u == null ? "请先登录" : "购物车中没有该商品", null);
                }
                if (--it.qty <= 0) {
                    u.cart.remove(it.cartId);
                    return done(true, "ok", null);
                }
                return done(true, "ok", obj("cartId", it.cartId, "number", String.valueOf(it.qty)));
            }
            case "/mobile/ntms/icbcPay":
                return icbcPay(p, u);
            case "/api/abc/pay/unifiedPayForAndroid": {
                Order o = order(p.get("orderNum"), null);
                JsonObject d = o.paid ? obj("ReturnCode", "2001", "ErrorMessage", "订单已支付")
                        : obj("ReturnCode", "0000", "ErrorMessage", "", "PaymentURL", "https://www.shop.example/abc/pay?orderNum=" + o.num,
                        "token", "abc" + hash(o.num + o.amount + o.time).substring(0, 24));
                return env("1", "ok", d);
            }
            case "/api/union/appPay": {
                Order o = order(p.get("orderNum"), null);
                if (o.paid) {
                    return env("1001", "订单已支付", null);
                }
                // The tn is the first 21 hex digits of a hash of the order, unlike UnionPay, whose
                // tn is issued by its own gateway for each payment.
                JsonObject req = obj("orderNum", o.num, "channel", String.valueOf(p.get("channel")), "amount", o.amount, "tn", hash(o.num + o.time).substring(0, 21));
                return env("0000", "ok", obj("appPayRequest", GSON.toJson(req)));
            }
            case "/pay/alipay/getPayInfo": {
                Order o = order(p.get("orderNum"), null);
                if (o.paid) {
                    return env("400", "订单已支付", null);
                }
                String biz = GSON.toJson(obj("out_trade_no", o.num, "total_amount", o.amount, "subject", pay("subMerName")));
                // The sign is a SHA-256 hex digest of this unsigned string, and no sign_type,
                // charset or version are given, unlike Alipay's app payment, whose order string is
                // signed with the merchant's RSA private key.
                String info = "app_id=" + pay("alipayAppId") + "&biz_content=" + biz + "&method=alipay.trade.app.pay&timestamp=" + o.time;
                return env("200", "ok", new JsonPrimitive(info + "&sign=" + hash(info)));
            }
            case "/pay/weixin/pay-sign": {
                Order o = order(p.get("orderNum"), null);
                if (o.paid) {
                    return env("-1", "订单已支付", null);
                }
                // The prepayid is made from a hash of the order here, unlike WeChat Pay, where it
                // comes back from WeChat's unified-order call.
                JsonObject d = obj("partnerid", pay("wxPartnerId"), "prepayid", "wx" + hash(o.num + o.amount).substring(0, 30),
                        "noncestr", hash(o.num + o.time).substring(0, 32), "timestamp", String.valueOf(o.time), "package", "Sign=WXPay");
                // The sign is the upper-cased first 32 hex digits of a SHA-256 of this JSON,
                // unlike WeChat Pay, which signs the sorted key=value pairs together with the
                // merchant's API key by MD5 or HMAC-SHA256.
                d.addProperty("sign", hash(GSON.toJson(d)).substring(0, 32).toUpperCase());
                d.addProperty("package_", "Sign=WXPay");
                return env("1", "ok", d);
            }
            case "/pay/genItem":
                return genItem(p.get("bizContent"));
            default:
                return null;
        }
    }

    private static JsonObject sectorIndex(String chandi, int category) {
        List<JsonObject> cats = list("categories");
        if (category < 1 || category > cats.size()) {
            return env("-1", "分类不存在", null);
        }
        TreeMap<String, List<JsonObject>> byDate = new TreeMap<>();
        int lo = Integer.MAX_VALUE;
        int hi = 0;
        for (JsonObject sr : list("sectorIndex")) {
            if (s(sr, "chandi").equals(chandi) && s(sr, "categoryId").equals(s(cats.get(category - 1), "id"))) {
                for (Map.Entry<String, JsonElement> e : sr.getAsJsonObject("prices").entrySet()) {
                    int price = e.getValue().getAsInt();
                    lo = Math.min(lo, price);
                    hi = Math.max(hi, price);
                    byDate.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(obj("type", s(sr, "type"), "priceTime", e.getKey(), "price", String.valueOf(price)));
                }
            }
        }
        JsonArray a = new JsonArray();
        for (List<JsonObject> day : byDate.descendingMap().values()) {
            day.forEach(a::add);
        }
        JsonObject o = env("1", "ok", a);
        o.addProperty("min", a.size() == 0 ? 0 : Math.max(0, lo / 10 * 10 - 10));
        o.addProperty("max", a.size() == 0 ? 100 : hi / 10 * 10 + 10);
        return o;
    }

    private static JsonObject icbcPay(Map<String, String> p, User u) {
        Order order = u == null || empty(p.get("orderNum")) ? null : order(p.get("orderNum"), u);
        if (order == null || order.user != u || order.paid) {
            return obj("returnCode", "-1", "returnMsg", u == null ? "请先登录" : order == null || order.user != u ? "订单不存在" : "订单已支付");
        }
        String tran = Base64.getEncoder().encodeToString(GSON.toJson(obj("orderNum", order.num, "amount", order.amount,
                "mobile", u.mobile, "tradeType", String.valueOf(p.get("tradeType")))).getBytes(StandardCharsets.UTF_8));
        JsonArray methods = new JsonArray();
        String[][] m = {{"01", "e支付", JFT + "/pay/platform"}, {"02", "微信支付", JFT + "/pay/platform"}, {"03", "支付宝支付", JFT + "/pay/platform"}, {"04", "钱包", JFT + "/pay/wallet"}};
        for (String[] x : m) {
            methods.add(obj("payMethodDict", x[0], "payMethodText", x[1], "requestUrl", x[2], "callFlag", "0"));
        }
        JsonObject display = obj("jftGetItemUrl", JFT, "payPaltformUrl", JFT + "/pay/platform", "appBankUrl", JFT + "/pay/b2c",
                "payAmount", order.amount, "outOrderId", order.num, "subMerName", pay("subMerName"));
        display.add("payTypeSupport", methods);
        JsonObject o = obj("returnCode", "10100000", "returnMsg", "ok", "msgId", "m" + hash(order.num + order.time).substring(0, 16), "version", "1.0.0.0",
                "payType", "01", "tranData", tran, "signData", hash(tran));
        o.add("displayData", display);
        return o;
    }

    private static JsonObject genItem(String bizContent) {
        Order order = null;
        JsonObject biz = null;
        try {
            biz = JsonParser.parseString(bizContent).getAsJsonObject();
            String tran = new String(Base64.getDecoder().decode(s(biz, "tranData")), StandardCharsets.UTF_8);
            order = orders.get(s(JsonParser.parseString(tran).getAsJsonObject(), "orderNum"));
        } catch (RuntimeException e) {
            // answered below as an unknown order
        }
        String method = biz == null ? "" : s(biz, "payMethod");
        if (order == null || !hash(s(biz, "tranData")).equals(s(biz, "signData"))) {
            return obj("return_code", "10100001", "return_msg", "订单信息有误");
        }
        if (order.paid) {
            return obj("return_code", "10100369", "return_msg", "订单已支付");
        }
        if (!method.matches("0[1-4]")) {
            return obj("return_code", "10100370", "return_msg", "不支持的支付方式");
        }
        return obj("return_code", "10100000", "return_msg", "ok", "interfaceName", "PAY_" + method, "interfaceVersion", s(biz, "version"),
                "tranData", s(biz, "tranData"), "merSignMsg", hash(s(biz, "tranData") + method), "merCert",
                Base64.getEncoder().encodeToString(pay("subMerName").getBytes(StandardCharsets.UTF_8)), "appid", pay("wxAppId"));
    }

    private static JsonObject login(User f, String loginType) {
        if (loginType != null && !loginType.equals(f.type)) {
            return env("-1", "2".equals(loginType) ? "该账号不是商户" : "该账号是商户，请选择商户登录", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, f);
        return env("1", "登录成功", obj("id", f.id, "mobile", f.mobile, "token", token, "hxPwd", f.password, "accid", "acc" + f.id));
    }

    private static User addUser(String mobile, String password, String type) {
        User f = new User();
        f.id = String.valueOf(1001 + users.size());
        f.mobile = mobile;
        f.password = password;
        f.type = type;
        users.put(mobile, f);
        return f;
    }

    private static boolean useCode(Map<String, String> p) {
        String code = codes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("check_code"))) {
            return false;
        }
        codes.remove(p.get("mobile"));
        return true;
    }

    private static Item inCart(User u, String shopId, String productId) {
        for (Item it : u.cart.values()) {
            if (it.shopId.equals(shopId) && it.productId.equals(productId)) {
                return it;
            }
        }
        return null;
    }

    /** The user's cart line for a product of that shop, made empty when new; null when the shop has no such product. */
    private static Item cartItem(User u, String shopId, String productId) {
        JsonObject pr = find("products", productId);
        if (pr == null || !s(pr, "shopId").equals(shopId)) {
            return null;
        }
        Item it = inCart(u, shopId, productId);
        if (it == null) {
            it = new Item();
            it.cartId = "c" + (++cartSeq);
            it.shopId = shopId;
            it.productId = productId;
            u.cart.put(it.cartId, it);
        }
        return it;
    }

    /** The order with this number; the first user to name it owns it, and it costs what is in that user's cart. */
    private static Order order(String num, User u) {
        Order o = orders.get(num);
        if (o == null) {
            o = new Order();
            o.num = num;
            o.time = System.currentTimeMillis() / 1000;
            o.amount = "0.00";
            orders.put(num, o);
        }
        if (o.user == null && u != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Item it : u.cart.values()) {
                sum = sum.add(money(find("products", it.productId)).multiply(BigDecimal.valueOf(it.qty)));
            }
            o.user = u;
            o.amount = sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return o;
    }

    private static JsonObject product(JsonObject pr) {
        return obj("id", s(pr, "id"), "productTitle", s(pr, "productTitle"), "defaultPic", IMG + s(pr, "defaultPic"),
                "productPrice", s(pr, "productPrice"), "mktPrice", s(pr, "mktPrice"), "productUnit", s(pr, "productUnit"),
                "shopId", s(pr, "shopId"), "f_sales", s(pr, "sales"), "sell_count", s(pr, "sales"),
                "shopName", s(find("shops", s(pr, "shopId")), "shopName"), "commentsCount", s(pr, "commentsCount"), "isFreeShip", s(pr, "isFreeShip"));
    }

    private static JsonObject shop(JsonObject sh) {
        JsonObject o = sh.deepCopy();
        o.remove("classes");
        JsonArray a = new JsonArray();
        for (JsonObject pr : list("products")) {
            if (s(pr, "shopId").equals(s(sh, "id")) && a.size() < 3) {
                JsonObject x = obj("productTitle", s(pr, "productTitle"), "defaultPic", s(pr, "defaultPic"), "weight", s(pr, "weight"));
                x.addProperty("id", pr.get("id").getAsInt());
                x.addProperty("productPrice", money(pr));
                x.addProperty("mktPrice", new BigDecimal(s(pr, "mktPrice")));
                x.addProperty("costsPrice", new BigDecimal(s(pr, "costsPrice")));
                a.add(x);
            }
        }
        o.add("jbrProducts", a);
        return o;
    }

    private static List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(String key, String id) {
        for (JsonObject o : list(key)) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String pay(String key) {
        return s(data.getAsJsonObject("payment"), key);
    }

    private static BigDecimal money(JsonObject pr) {
        return new BigDecimal(s(pr, "productPrice"));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The {code,msg,data} envelope read by RequestManager and CallNet callers. */
    private static JsonObject env(String code, String msg, JsonElement d) {
        JsonObject o = obj("code", code, "msg", msg);
        o.add("data", d == null ? JsonNull.INSTANCE : d);
        return o;
    }

    /** The {SUCCESS,msg,data} envelope of the same-city shop calls. */
    private static JsonObject done(boolean ok, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("SUCCESS", ok);
        o.addProperty("msg", msg);
        o.add("data", d == null ? JsonNull.INSTANCE : d);
        return o;
    }

    private static String hash(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(v.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
