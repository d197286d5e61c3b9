// The commands of the stand-in server (see StubServer) and the state they keep while it runs: users and
// sessions (a phone-code login), works with names and delete flags, collections, outlines, orders (made
// unpaid; only markPaid, a test's own call, pays one and so grants VIP), feedback and invoices. Template
// labels, templates (searched by the words of their names), models, banners, materials and products come from
// data.json beside this file. AI outlines and texts are computed from the request's words (a prompt's from its
// inputs, a document summary from the uploaded file's text; a user outline keeps the levels it marks, and with
// body text (1085) a chapter without points gets points of its own words; a document's or a 1083 text's
// outline and work name come from its own sentences, or its levels when it is a #-marked outline), parsed
// links and transcripts from the link or file name (a link video's transcript: the words shared with its
// link), an article (1100) from a page among the server's files. Without VIP a user has FREE_USES AI runs.
// Each user gets data.json's coupons; an order's fee under the price must carry an unused one of that value,
// which is used up when the order is paid. VIP codes
// (1140) are only those issueCode, a test's own call, gave out.
// The preview page's commands (1059 template, 1061 work, 1053 generation as 1078, 1060 its edit; base
// sid empty, userid signed in) answer the slides of a template or a work's outline, which StubFiles
// also writes as the .pptx.
// Google logins are by account id; a PC logs in once per scene id the PC page issued (scene()).
// 1164's QR code (StubFiles.qr) holds this server's contact link naming the user and the remarkState sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class StubState {
    public static final int FREE_USES = 5;
    private static final long DAY = 24L * 3600 * 1000;

    private final String url;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, String> outlines = new HashMap<>();
    /** A link video's text track (by its address): the words shared with the link at 1078. */
    private final Map<String, String> mediaTexts = new HashMap<>();
    private final List<JsonObject> works = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** The PC login page's scene ids: the user whose scan logged the PC in, "" until then. */
    public final Map<String, String> scenes = new HashMap<>();
    private final List<JsonObject> invoices = new ArrayList<>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<>();
    /** Redemption codes issued by issueCode and not yet redeemed, with the product each grants. */
    private final Map<String, String> vipCodes = new HashMap<>();
    /** The server's files (uploads), set by StubServer. */
    StubFiles files;
    /** The last request of each command, decrypted. */
    public final Map<String, JsonObject> received = new HashMap<>();
    private int nextId = 1;

    StubState(String url) {
        this.url = url;
        data = JsonParser.parseReader(new InputStreamReader(
                StubState.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The code last sent to phone by command 1057, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A new scene id for the PC login page's QR code. */
    public synchronized String scene() {
        String id = "S" + UUID.randomUUID().toString().replace("-", "");
        scenes.put(id, "");
        return id;
    }

    /** The text stored under id (an outline, or a long text of 1083), or null. */
    synchronized String outline(String id) {
        return outlines.get(id);
    }

    /**
     * A template (by id) or a work (by taskId) as the preview page and its .pptx show it: name, cover and
     * file links, slides (a title slide, then one a "## " chapter of the work's outline with its "### "
     * points), or null.
     */
    synchronized JsonObject preview(String id) {
        for (JsonElement t : data.getAsJsonArray("templates")) {
            if (string(t.getAsJsonObject(), "id").equals(id)) {
                return preview(t.getAsJsonObject(), "fileName", "");
            }
        }
        for (JsonObject w : works) {
            if (string(w, "taskId").equals(id)) {
                return preview(w, "pptName", outlines.getOrDefault(string(w, "outlineId"), ""));
            }
        }
        return null;
    }

    private JsonObject preview(JsonObject item, String nameKey, String outline) {
        JsonObject preview = new JsonObject();
        preview.addProperty("name", string(item, nameKey));
        preview.addProperty("outlineId", string(item, "outlineId"));
        preview.addProperty("cover", url + string(item, "cover"));
        preview.addProperty("fileUrl", url + "/files/" + string(item, item.has("taskId") ? "taskId" : "id") + ".pptx");
        JsonArray slides = new JsonArray();
        slides.add(node(string(item, nameKey), 1));
        for (String line : outline.split("\n")) {
            if (line.startsWith("## ")) {
                slides.add(node(line.substring(3).trim(), 2));
            } else if (line.startsWith("### ") && slides.size() > 1) {
                slides.get(slides.size() - 1).getAsJsonObject().getAsJsonArray("children").add(node(line.substring(4).trim(), 3));
            }
        }
        preview.add("slides", slides);
        return preview;
    }

    /** Bans a user: the PPT commands answer code 406 for them from now on. */
    public synchronized void ban(String userid) {
        users.get(userid).addProperty("banned", true);
    }

    /** Lifts a user's ban. */
    public synchronized void unban(String userid) {
        users.get(userid).remove("banned");
    }

    /** Marks an order paid: its user is VIP for the product's days from now (or from the current end); its coupon is used up. */
    public synchronized void markPaid(String orderId) {
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(orderId) && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                JsonObject user = users.get(order.get("userid").getAsString());
                if (user == null) {
                    continue;
                }
                extendVip(user, order.get("productId").getAsString());
                for (JsonObject c : coupons(user)) {
                    if (c.get("id").equals(order.get("coupon"))) {
                        c.addProperty("used", true);
                    }
                }
            }
        }
    }

    /** Issues a redemption code for the product's VIP days, as the operator hands one out (a test's own call). */
    public synchronized String issueCode(String productId) {
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        vipCodes.put(code, productId);
        return code;
    }

    // The user is VIP for the product's days from now (or from the current end)
    private void extendVip(JsonObject user, String productId) {
        long from = Math.max(System.currentTimeMillis(), user.get("vipEnd").getAsLong());
        user.addProperty("vipEnd", from + product(productId).get("days").getAsLong() * DAY);
    }

    // ---- user gateway (ppt/api.php): replies {status, descinfo, …} ----

    public synchronized String user(String cmd, JsonObject request) {
        received.put(cmd, request);
        JsonObject param = object(request.get("param"));
        JsonObject user = user(request);
        JsonObject reply = new JsonObject();
        switch (cmd) {
            case "1145": // GrayControl: the settings RemoteConfig reads, pages on this server
                reply.addProperty("pptPreviewUrl", url + "/page/preview?id=");
                reply.addProperty("pptBaseUrl", url + "/page/ppt/");
                reply.addProperty("adUrl", url + "/page/ad");
                reply.addProperty("equityPicUrl", url + "/files/equity.png");
                reply.addProperty("pcLink", url + "/page/pc");
                reply.addProperty("markdown", true);
                reply.addProperty("showWechatPay", true);
                reply.addProperty("templateDownCount", 3);
                reply.addProperty("materialDownLimit", 3);
                reply.addProperty("banNum", 3);
                reply.addProperty("chargeVersion", 1);
                reply.addProperty("recognizerNumbers", 3);
                reply.addProperty("formatFileSize", 20L << 20);
                reply.addProperty("documentSummaryFileSize", 20L << 20);
                reply.addProperty("extractCopyFileSize", 50L << 20);
                reply.addProperty("extractCopyFileTime", 600000);
                reply.addProperty("maxAudioToTextDuration", 600000);
                reply.addProperty("singlePictureDuration", 3.0);
                reply.add("contactNumber", data.get("contactNumber"));
                break;
            case "1106": // MixAuthToken
                reply.addProperty("access_token", UUID.randomUUID().toString());
                reply.addProperty("expires_time", System.currentTimeMillis() + 2 * 3600 * 1000);
                break;
            case "1049": // GetBanner
                reply.add("banners", withUrls(data.getAsJsonArray("banners"), "bannerUrl"));
                break;
            case "1169": // PptAiModels
                reply.add("items", withUrls(data.getAsJsonArray("models"), "icon"));
                break;
            case "1041": // queryProductInfo
                reply.add("product", data.getAsJsonArray("products"));
                break;
            case "1057": { // SendAuthCode
                String phone = phone(param);
                if (phone.isEmpty()) {
                    return fail("请输入手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                reply.addProperty("code", code);
                break;
            }
            case "1090": { // ThirdPartyLogin: a phone that was sent a code, or a Google account by its id (authpassword)
                String phone = phone(param);
                String googleId = "google".equals(string(param, "authtype")) ? string(param, "authpassword") : "";
                if (googleId.isEmpty() && (!"SMS".equals(string(param, "authtype")) || !smsCodes.containsKey(phone))) {
                    return fail("登录不可用");
                }
                JsonObject found = null;
                for (JsonObject u : users.values()) {
                    if (googleId.isEmpty() ? phone.equals(string(u, "telephone")) : googleId.equals(string(u, "googleId"))) {
                        found = u;
                    }
                }
                reply.addProperty("isFirstLogin", found == null);
                if (found == null) {
                    found = new JsonObject();
                    found.addProperty("userid", String.valueOf(100000 + nextId++));
                    found.addProperty("name", googleId.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : string(param, "name"));
                    found.addProperty("telephone", googleId.isEmpty() ? phone : "");
                    found.addProperty("googleId", googleId);
                    found.addProperty("email", string(param, "email"));
                    found.addProperty("vipEnd", 0L);
                    found.addProperty("uses", 0);
                    users.put(found.get("userid").getAsString(), found);
                }
                String sid = UUID.randomUUID().toString();
                sessions.put(sid, found.get("userid").getAsString());
                found.addProperty("auth", string(param, "authname") + "/" + string(param, "authpassword"));
                reply.addProperty("userid", found.get("userid").getAsString());
                reply.addProperty("sid", sid);
                reply.addProperty("name", string(found, "name"));
                reply.addProperty("sex", "0");
                for (String key : new String[]{"qq", "weixin", "email", "photo"}) {
                    reply.addProperty(key, string(found, key));
                }
                reply.addProperty("telephone", string(found, "telephone"));
                break;
            }
            case "1092": // AliGetPhoneNum: one-click login is not available here
                return fail("一键登录不可用");
            case "1140": // UseVipCode: a code issueCode gave out, once, by a signed-in user
                if (!vipCodes.containsKey(string(param, "code"))) {
                    return fail("兑换码无效");
                }
                if (user == null) {
                    return fail("用户id不存在");
                }
                extendVip(user, vipCodes.remove(string(param, "code")));
                break;
            case "1104": // UserBan: the ban state, as users[].status below
                reply.addProperty("isBan", user != null && user.has("banned"));
                break;
            case "1118": // GetOfficeSampleType: the material categories, PPT ones and Word ones
                reply.add("ppts", new JsonArray());
                reply.add("words", new JsonArray());
                for (JsonElement c : data.getAsJsonArray("materials")) {
                    JsonObject category = c.getAsJsonObject().deepCopy();
                    category.remove("files");
                    reply.getAsJsonArray(string(category, "type") + "s").add(category);
                }
                break;
            case "1166": { // PptTplMaterials: page "page" (of pageSize) of the materials of category cateid
                JsonArray list = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("materials")) {
                    for (JsonElement f : c.getAsJsonObject().getAsJsonArray("files")) {
                        if (string(c.getAsJsonObject(), "cateid").equals(string(param, "cateid"))) {
                            list.add(material(string(f.getAsJsonObject(), "resourceid")));
                        }
                    }
                }
                int size = param.has("pageSize") ? param.get("pageSize").getAsInt() : 20;
                int from = (param.has("page") ? param.get("page").getAsInt() - 1 : 0) * size;
                JsonObject page = new JsonObject();
                page.add("list", new JsonArray());
                for (int i = from; i < Math.min(list.size(), from + size); i++) {
                    page.getAsJsonArray("list").add(list.get(i));
                }
                reply.add("data", page);
                break;
            }
            case "1185": // GetSampleDict: the list named by param content
                reply.add("data", data.getAsJsonObject("dicts").get(string(param, "content")));
                break;
            case "1076": { // CouponInfo: the signed-in user's coupons not used and not expired
                JsonArray list = new JsonArray();
                for (JsonObject c : user == null ? new ArrayList<JsonObject>() : coupons(user)) {
                    if (usable(c)) {
                        list.add(c);
                    }
                }
                reply.add("coupo", list);
                break;
            }
            case "1078": { // VideoParse: the first link in the text; a picture link or a note gives pictures
                String link = param.has("url") ? string(param, "url").replaceAll("(?s)^.*?(https?://\\S+).*$", "$1") : "";
                if (!link.startsWith("http")) {
                    return fail("链接解析失败");
                }
                String name = link.replaceAll("[?#].*$", "").replaceAll("/+$", "").replaceAll("^.*/", "");
                JsonObject parsed = new JsonObject();
                if (link.matches("(?i).*(\\.(png|jpe?g|webp|gif)|/note/.*)")) {
                    parsed.addProperty("type", 2);
                    parsed.add("pics", toArray(List.of(url + "/files/" + name.replaceAll("\\.[^.]*$", "") + ".jpg")));
                } else {
                    parsed.addProperty("type", 1);
                    parsed.addProperty("playAddr", url + "/files/" + name + ".mp4");
                    String shared = string(param, "url").replace(link, "").trim();
                    if (!shared.isEmpty()) {
                        mediaTexts.put(url + "/files/" + name + ".mp4", shared);
                    }
                }
                reply.addProperty("code", 200);
                reply.add("data", parsed);
                break;
            }
            case "1053": { // getTransResult: the words of a link video's text track, else of the file's or the address's name
                String name = param.has("name") ? string(param, "name") : string(param, "url").replaceAll("[?#].*$", "").replaceAll("^.*/", "");
                List<String> said = words(mediaTexts.getOrDefault(string(param, "url"), name.replaceAll("\\.[A-Za-z0-9]+$", "")), 20);
                if (said.isEmpty()) {
                    return fail("提取失败");
                }
                JsonObject result = new JsonObject();
                result.addProperty("Result", String.join("，", said) + "。");
                JsonObject response = new JsonObject();
                response.add("Data", result);
                reply.add("Response", response);
                break;
            }
            default:
                if (user == null) {
                    return fail("用户id不存在");
                }
                switch (cmd) {
                    case "1158": // UserLogout: ends this session
                        sessions.remove(string(object(request.get("base")), "sid"));
                        break;
                    case "1037": // UserUnregister: with the name and password of the user's last login
                        if (!string(user, "auth").equals(string(param, "authname") + "/" + string(param, "authpassword"))) {
                            return fail("认证出错");
                        }
                        sessions.values().removeIf(user.get("userid").getAsString()::equals);
                        users.remove(user.get("userid").getAsString());
                        break;
                    case "1113": // GetUserStatus
                    case "1043": // ConsumeCoins: spends param coins (none for VIP), answers the state
                        if (!vip(user) && param.has("coins")) {
                            user.addProperty("uses", user.get("uses").getAsInt() + param.get("coins").getAsInt());
                        }
                        // coins are credits, two a free use (CreditManager.getHalfCredits reads uses); the end as a date
                        reply.addProperty("coins", String.valueOf(2 * Math.max(0, FREE_USES - user.get("uses").getAsInt())));
                        reply.addProperty("vipStatus", vip(user) ? "1" : "0");
                        long end = user.get("vipEnd").getAsLong();
                        reply.addProperty("vipendtime", end == 0 ? "" : date(end));
                        break;
                    case "1005": // UpdateUserInfo: a new phone only if a code was sent to it
                        String phone = string(param, "telephone");
                        if (!phone.isEmpty() && !phone.equals(string(user, "telephone")) && !smsCodes.containsKey(phone)) {
                            return fail("请先验证手机号");
                        }
                        for (String key : new String[]{"name", "photo", "qq", "weixin", "email", "sex", "idName", "telephone"}) {
                            if (param.has(key) && !param.get(key).isJsonNull()) {
                                user.add(key, param.get(key));
                            }
                        }
                        break;
                    case "1066": // BindPhone
                        if (!smsCodes.containsKey(phone(param))) {
                            return fail("验证码错误");
                        }
                        user.addProperty("telephone", phone(param));
                        break;
                    case "1039": case "1144": case "1127": case "1149": { // orders of the product named, made unpaid
                        JsonObject product = product(string(param, "productName"));
                        if (product == null) {
                            return fail("商品不存在");
                        }
                        // a fee under the price carries an unused coupon of that value, which its payment (markPaid) uses up
                        double off = product.get("promotionPrice").getAsDouble() - (param.has("fee") ? param.get("fee").getAsDouble() : product.get("price").getAsDouble());
                        JsonObject coupon = null;
                        for (JsonObject c : coupons(user)) {
                            if (off > 0.005 && coupon == null && usable(c) && Math.abs(c.get("price").getAsDouble() - off) < 0.005) {
                                coupon = c;
                            }
                        }
                        if (off > 0.005 && coupon == null) {
                            return fail("优惠券不可用");
                        }
                        JsonObject order = new JsonObject();
                        String orderId = "O" + nextId++;
                        order.addProperty("orderId", orderId);
                        order.addProperty("userid", user.get("userid").getAsString());
                        order.add("productId", product.get("id"));
                        order.addProperty("fee", param.has("fee") ? string(param, "fee") : product.get("price").getAsString());
                        order.addProperty("payCmd", cmd);
                        order.addProperty("paid", false);
                        order.addProperty("time", System.currentTimeMillis());
                        if (coupon != null) {
                            order.add("coupon", coupon.get("id"));
                        }
                        orders.add(order);
                        reply.addProperty("orderId", orderId);
                        reply.addProperty("out_trade_no", orderId);
                        reply.addProperty("paid", false);
                        if (cmd.equals("1039")) { // the fields of a WeChat PayReq for this order
                            JsonObject req = new JsonObject();
                            req.addProperty("partnerid", "stub");
                            req.addProperty("prepayid", "wx" + orderId);
                            req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                            req.addProperty("package", "Sign=WXPay");
                            req.addProperty("sign", Integer.toHexString(req.toString().hashCode()).toUpperCase());
                            reply.add("data", req);
                        } else if (cmd.equals("1144")) { // the Alipay order string
                            reply.addProperty("data", "out_trade_no=" + orderId + "&subject=" + string(param, "subject")
                                    + "&total_amount=" + order.get("fee").getAsString());
                        }
                        break;
                    }
                    case "1128": case "1117": { // order status, by out_trade_no (or orderId)
                        String orderId = param.has("out_trade_no") ? string(param, "out_trade_no") : string(param, "orderId");
                        boolean paid = false;
                        for (JsonObject order : orders) {
                            if (order.get("orderId").getAsString().equals(orderId)) {
                                paid = order.get("paid").getAsBoolean();
                            }
                        }
                        reply.addProperty("orderStatus", paid ? "1" : "0");
                        JsonObject result = new JsonObject();
                        result.addProperty("orderStatus", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
                        reply.add("result", result);
                        break;
                    }
                    case "1030": { // GetBills: the user's paid orders, with the invoice state of each
                        JsonArray bills = new JsonArray();
                        for (JsonObject order : orders) {
                            if (order.get("userid").equals(user.get("userid")) && order.get("paid").getAsBoolean()) {
                                bills.add(bill(order));
                            }
                        }
                        reply.add("history", bills);
                        break;
                    }
                    case "1112": // SendAdvice
                        param.addProperty("userid", user.get("userid").getAsString());
                        feedback.add(param);
                        break;
                    case "1161": // ApplyInvoice
                        param.addProperty("userid", user.get("userid").getAsString());
                        invoices.add(param);
                        break;
                    case "1162": { // InvoiceInfo: the bill of bill_id with its invoice
                        for (JsonObject order : orders) {
                            if (order.get("userid").equals(user.get("userid")) && order.get("orderId").getAsString().equals(string(param, "bill_id"))) {
                                reply.add("data", bill(order));
                            }
                        }
                        if (!reply.has("data")) {
                            return fail("账单不存在");
                        }
                        break;
                    }
                    case "1120": { // GetOfficeSampleUrl: the material fileid, its file at file[0]
                        JsonObject material = material(string(param, "fileid"));
                        if (material == null) {
                            return fail("素材不存在");
                        }
                        reply.add("file", new JsonArray());
                        reply.getAsJsonArray("file").add(material);
                        break;
                    }
                    case "1159": // ScanLogin: a scene id of the PC page's QR code (scene()), once
                        if (!"".equals(scenes.get(string(param, "scene_id")))) {
                            return fail("二维码已失效");
                        }
                        scenes.put(string(param, "scene_id"), user.get("userid").getAsString());
                        break;
                    case "1164": { // CreateQyQrCode: a QR code of this server's contact link naming the user (and remarkState)
                        String id = user.get("userid").getAsString();
                        String remark = string(param, "remarkState");
                        files.put("qr_" + id + ".png", StubFiles.qr(url + "/page/contact?userid=" + id
                                + (remark.isEmpty() ? "" : "&remarkState=" + URLEncoder.encode(remark, StandardCharsets.UTF_8))));
                        JsonObject qr = new JsonObject();
                        qr.addProperty("qr_code", url + "/files/qr_" + id + ".png");
                        qr.addProperty("expire_time", 7 * 24 * 3600);
                        reply.add("data", qr);
                        break;
                    }
                    default:
                        return fail("未知命令" + cmd);
                }
        }
        if (cmd.equals("1104") || cmd.equals("1113")) { // UserBan, GetUserStatus: "1" while the user is banned
            JsonObject state = new JsonObject();
            state.addProperty("status", user != null && user.has("banned") ? "1" : "0");
            reply.add("users", new JsonArray());
            reply.getAsJsonArray("users").add(state);
        }
        reply.addProperty("status", "0");
        reply.addProperty("descinfo", "");
        return reply.toString();
    }

    // ---- PPT API (aippt/api): replies {code, message, data} ----

    synchronized JsonObject ppt(String cmd, JsonObject request) {
        received.put(cmd, request);
        JsonObject param = object(request.get("param"));
        JsonObject user = user(request);
        JsonObject base = object(request.get("base"));
        if (user == null && List.of("1053", "1060", "1061").contains(cmd) && string(base, "sid").isEmpty()
                && sessions.containsValue(string(base, "userid"))) { // the preview page's base: empty sid, a signed-in userid
            user = users.get(string(base, "userid"));
        }
        JsonObject data = new JsonObject();
        List<String> words = banned(param.toString());
        if (user != null && user.has("banned")) {
            return reply(406, "账号已被封禁", null);
        }
        if (!words.isEmpty()) {
            return reply(200, "{\"illegalTexts\":" + toArray(words) + "}", null);
        }
        switch (cmd) {
            case "1047": // listPptTemplate: with keywords, those whose name holds each word
            case "1072": { // listPptTemplateByClassify
                int classify = param.has("classifyCode") ? param.get("classifyCode").getAsInt() : 0;
                List<String> keywords = List.of(string(param, "keywords").trim().split("\\s+"));
                JsonArray list = new JsonArray();
                for (JsonElement t : data().getAsJsonArray("templates")) {
                    if ((classify == 0 || t.getAsJsonObject().get("classifyCode").getAsInt() == classify)
                            && keywords.stream().allMatch(string(t.getAsJsonObject(), "fileName")::contains)) {
                        list.add(withStatus(t, user));
                    }
                }
                return reply(200, "", page(list, param));
            }
            case "1059": { // previewTemplate: the template of templateId as the preview page shows it (a "T…" taskId is a work)
                JsonObject preview = string(param, "templateId").startsWith("T") ? null : preview(string(param, "templateId"));
                return preview == null ? reply(400, "模板不存在", null) : reply(200, "", preview);
            }
            case "1069": // listTemplateLabel
                data.add("record", data().getAsJsonArray("labels"));
                return reply(200, "", data);
            case "1046": { // pptGenerateFile: the user's works, deleted ones left out
                JsonArray list = new JsonArray();
                int status = param.has("status") && !param.get("status").isJsonNull() ? param.get("status").getAsInt() : -1;
                for (int i = works.size() - 1; i >= 0; i--) {
                    JsonObject w = works.get(i);
                    if (user != null && w.get("userid").equals(user.get("userid")) && w.get("delFlag").getAsInt() != 1
                            && (status == -1 || w.get("status").getAsInt() == status)) {
                        list.add(w);
                    }
                }
                return reply(200, "", page(list, param));
            }
            case "1050": { // collectionPptList
                JsonArray list = new JsonArray();
                Set<String> ids = user == null ? new LinkedHashSet<>() : collected(user);
                for (JsonElement t : data().getAsJsonArray("templates")) {
                    if (ids.contains(t.getAsJsonObject().get("id").getAsString())) {
                        list.add(withStatus(t, user));
                    }
                }
                return reply(200, "", page(list, param));
            }
            default:
                break;
        }
        if (user == null) {
            return reply(400, "用户id不存在", null);
        }
        switch (cmd) {
            case "1048": // editPptInfo
                for (JsonObject w : works) {
                    if (w.get("id").getAsString().equals(string(param, "id")) && w.get("userid").equals(user.get("userid"))) {
                        if (param.has("pptName")) {
                            w.add("pptName", param.get("pptName"));
                        }
                        if (param.has("delFlag")) {
                            w.addProperty("delFlag", param.get("delFlag").getAsInt());
                        }
                        return reply(200, "", data);
                    }
                }
                return reply(400, "作品不存在", null);
            case "1049": // editCollectionPpt: status "0" collects, anything else un-collects
                if ("0".equals(string(param, "status"))) {
                    collected(user).add(string(param, "templateId"));
                } else {
                    collected(user).remove(string(param, "templateId"));
                }
                return reply(200, "", data);
            case "1061": // pptRecordJson: the user's work of taskId as the preview page shows it
                for (JsonObject w : works) {
                    if (string(w, "taskId").equals(string(param, "taskId")) && w.get("userid").equals(user.get("userid"))
                            && w.get("delFlag").getAsInt() != 1) {
                        return reply(200, "", preview(string(w, "taskId")));
                    }
                }
                return reply(400, "作品不存在", null);
            case "1060": // editOutline
                outlines.put(string(param, "outlineId"), string(param, "markDownStr"));
                data.addProperty("outlineId", string(param, "outlineId"));
                return reply(200, "", data);
            case "1053": // pptTaskStream, the preview page's generation: the work made as 1078 makes it, shown as 1061
                param.addProperty("content", string(param, "outlineId"));
                // fall through
            case "1078": { // submitAsyncPptTask: the work is named after the first line of its outline
                JsonObject work = new JsonObject();
                String content = string(param, "content");
                // a file's text (a 1083 text, an upload) gets the outline the document outline stream makes of it
                String outlineId = outlines.containsKey(content) ? content : content.contains("file>") ? outlineEvents(cmd, param, new ArrayList<>()) : "OL" + nextId++;
                String outline = outlines.getOrDefault(outlineId, content);
                String name = outline.trim().isEmpty() ? "PPT" : outline.trim().split("\n")[0].replace("#", "").trim();
                work.addProperty("id", String.valueOf(nextId++));
                work.addProperty("userid", user.get("userid").getAsString());
                work.addProperty("pptName", name);
                outlines.put(outlineId, outline); // an outline sent as text is kept as the work's own, to edit
                work.addProperty("outlineId", outlineId);
                work.addProperty("taskId", "T" + work.get("id").getAsString());
                work.addProperty("templateId", string(param, "templateId"));
                work.addProperty("cover", "/files/" + string(param, "templateId") + ".png");
                work.addProperty("time", date(System.currentTimeMillis()));
                work.addProperty("status", 1);
                work.addProperty("delFlag", 0);
                works.add(work);
                data.addProperty("taskId", work.get("taskId").getAsString());
                return reply(200, "", cmd.equals("1053") ? preview(work.get("taskId").getAsString()) : data);
            }
            case "1083": { // uploadLongText
                String id = "L" + nextId++;
                outlines.put(id, string(param, "longText"));
                data.addProperty("fileUrl", url + "/files/" + id + ".txt");
                return reply(200, "", data);
            }
            case "1066": // onePlugin ("ChatFile", content the uploaded file's URL): one text, a summary of the file's words
                data.addProperty("results", String.join("，", words(files.text(string(param, "content").replaceFirst("^.*?/ext/([^./]+)[^/]*", "$1")), 8)) + "。");
                return reply(200, "", data);
            case "1081": { // embellish
                JsonArray results = new JsonArray();
                results.add(String.join("，", words(string(param, "content"), 8)));
                data.add("results", results);
                return reply(200, "", data);
            }
            case "1100": { // fetchArticle: a page among this server's files, its title and text; others fail
                byte[] bytes = served(string(param, "url").trim());
                if (bytes == null) {
                    return reply(400, "文章获取失败", null);
                }
                String html = new String(bytes, StandardCharsets.UTF_8);
                String text = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "").replaceAll("(?s)<[^>]*>", "\n")
                        .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                        .replaceAll("[ \t]+", " ").replaceAll("\\s*\n\\s*", "\n").trim();
                String title = html.replaceAll("(?is)^.*?<(title|h1)\\b[^>]*>(.*?)</\\1>.*$", "$2").trim();
                data.addProperty("title", title.equals(html.trim()) ? text.split("\n")[0] : title);
                data.addProperty("content", text);
                return reply(200, "", data);
            }
            default:
                return reply(400, "未知命令" + cmd, null);
        }
    }

    // ---- chat host (chat/api): aigcText answers the AI-content label for the app and user that ask ----

    synchronized JsonObject chat(JsonObject request) {
        String name = string(request, "cmd");
        received.put(name, request);
        if (!name.equals("aigcText")) {
            return reply(400, "未知命令" + name, null);
        }
        JsonObject base = object(request.get("base"));
        JsonObject data = new JsonObject();
        data.addProperty("text", "本内容由AI生成（" + string(base, "appId") + (string(base, "userid").isEmpty() ? "" : "，用户" + string(base, "userid")) + "）");
        return reply(200, "", data);
    }

    // ---- AI streams: events of plain JSON, or null for a command that is no stream ----

    synchronized List<String> stream(String cmd, JsonObject request) {
        boolean outline = List.of("1055", "1080", "1070", "1071", "1085", "1056", "1076", "1082").contains(cmd);
        boolean chat = List.of("1020", "1019", "1038", "1012").contains(cmd);
        if (!outline && !chat) {
            return null;
        }
        received.put(cmd, request);
        JsonObject param = object(request.get("param"));
        JsonObject user = user(request);
        List<String> events = new ArrayList<>();
        List<String> words = banned(param.toString());
        if (user == null) {
            events.add(reply(400, "用户id不存在", null).toString());
        } else if (user.has("banned")) {
            events.add(reply(406, "账号已被封禁", null).toString());
        } else if (!vip(user) && user.get("uses").getAsInt() >= FREE_USES) {
            events.add(reply(400, "次数已用完", null).toString());
        } else if (!words.isEmpty()) {
            JsonObject flagged = reply(200, "{\"illegalTexts\":" + toArray(words) + "}", null);
            JsonObject results = new JsonObject();
            results.add("results", toArray(List.of(string(param, "content"))));
            flagged.add("data", results);
            events.add(flagged.toString());
        } else {
            user.addProperty("uses", user.get("uses").getAsInt() + 1);
            if (outline) {
                outlineEvents(cmd, param, events);
            } else {
                String text = cmd.equals("1038") && string(param, "content").isEmpty() ? promptText(param) : chatText(cmd, string(param, "content"));
                for (int i = 0; i < text.length(); i += 8) {
                    JsonObject chunk = reply(200, "", null);
                    chunk.addProperty("data", text.substring(i, Math.min(text.length(), i + 8)));
                    events.add(chunk.toString());
                }
            }
        }
        return events;
    }

    // The outline's events; it is kept under the id returned
    private String outlineEvents(String cmd, JsonObject param, List<String> events) {
        String title;
        List<String> chapters = new ArrayList<>();
        // the outline's lines below the title as (level, text): 2 chapter, 3 section, 4 point
        List<Object[]> lines = new ArrayList<>();
        boolean file = string(param, "content").contains("file>");
        String source = cmd.equals("1070") ? string(param, "longText") : file ? fileText(string(param, "content")) : string(param, "outlineText");
        boolean marked = file && source.trim().startsWith("#"); // a document that is itself a #-marked outline
        if (cmd.equals("1070") || file && !marked) { // a long text or a document (its own text): its sentences, the first the title
            title = sentences(source).isEmpty() ? "PPT" : sentences(source).get(0);
            chapters.addAll(sentences(source));
        } else if (cmd.equals("1071") || cmd.equals("1085") || marked) { // from the user's outline: its lines at the levels they mark
            title = "";
            for (String line : source.split("\n")) {
                // a numbering mark: 1.1 or 1.1.1, 1. or 1 before a space (so "2025年" is no mark)
                String mark = line.trim().replaceAll("^(#+|[-*]|\\d+(\\.\\d+)+\\.?|\\d+\\.|\\d+(?=\\s))?.*$", "$1");
                String clean = line.trim().substring(mark.length()).trim();
                int level = mark.startsWith("#") ? mark.length() : mark.matches("[-*]") ? 4
                        : mark.isEmpty() ? 2 : mark.replaceAll("\\.$", "").split("\\.").length + 1;
                if (clean.isEmpty()) {
                    continue;
                }
                if (title.isEmpty() && level == 1) {
                    title = clean;
                } else if (title.isEmpty() && mark.isEmpty()) { // a paragraph: its first sentence the title, the others chapters
                    List<String> said = sentences(clean);
                    title = said.isEmpty() ? clean : said.remove(0);
                    said.forEach(s -> lines.add(new Object[]{2, s}));
                } else {
                    lines.add(new Object[]{Math.min(4, Math.max(2, level)), clean});
                }
            }
            for (int i = lines.size() - 1; i >= 0 && cmd.equals("1085"); i--) { // 含正文: a chapter with nothing below it gets points of its words
                if ((Integer) lines.get(i)[0] == 2 && (i + 1 == lines.size() || (Integer) lines.get(i + 1)[0] == 2)) {
                    List<Object[]> points = new ArrayList<>();
                    words((String) lines.get(i)[1], 3).forEach(w -> points.add(new Object[]{3, w}));
                    lines.addAll(i + 1, points);
                }
            }
        } else if (cmd.equals("1082")) { // year-end: the fields given
            title = string(param, "job").isEmpty() ? "年终总结" : string(param, "job") + "年终总结";
            for (String key : new String[]{"achievement", "challenge", "experience", "prospect"}) {
                if (!string(param, key).isEmpty()) {
                    chapters.add(string(param, key));
                }
            }
        } else { // a topic
            title = (param.has("mainIdea") ? string(param, "mainIdea") : string(param, "content")).trim();
            chapters.addAll(words(title, 5));
        }
        if (chapters.isEmpty() && lines.isEmpty()) {
            chapters.add(title);
        }
        for (String chapter : chapters) {
            lines.add(new Object[]{2, chapter});
            List<String> parts = words(chapter, 3);
            for (String part : parts.size() > 1 ? parts : new ArrayList<String>()) {
                lines.add(new Object[]{3, part});
            }
        }
        StringBuilder markdown = new StringBuilder("# ").append(title).append('\n');
        JsonObject root = node(title, 1);
        List<JsonObject> open = new ArrayList<>(List.of(root)); // the last node of each level above
        for (Object[] line : lines) {
            int level = (Integer) line[0];
            String text = (String) line[1];
            events.add(item("stream", text, level));
            markdown.append(level == 4 ? "- " : "#".repeat(level) + " ").append(text).append('\n');
            JsonObject node = node(text, level);
            while (open.size() > 1 && open.get(open.size() - 1).get("level").getAsInt() >= level) {
                open.remove(open.size() - 1);
            }
            open.get(open.size() - 1).getAsJsonArray("children").add(node);
            open.add(node);
        }
        JsonObject treeEvent = reply(200, "", root);
        treeEvent.addProperty("type", "tree");
        events.add(treeEvent.toString());
        String id = "OL" + nextId++;
        outlines.put(id, markdown.toString());
        JsonObject idEvent = reply(200, "", null);
        idEvent.addProperty("type", "id");
        idEvent.addProperty("data", id);
        events.add(idEvent.toString());
        return id;
    }

    // The text of the file that "< file>NAME< /file><url>LINK</url>" names: what 1083 stored under NAME, or the
    // document uploaded at LINK (StubFiles.text); else NAME
    private String fileText(String content) {
        String name = content.substring(content.indexOf("file>") + 5).split("<")[0].replaceAll("\\.[A-Za-z0-9]+$", "");
        String upload = files.text(content.replaceAll("(?s)^.*<url>(.*)</url>.*$", "$1").replaceFirst("^.*?/ext/([^./]+)[^/]*", "$1"));
        return outlines.containsKey(name) ? outlines.get(name) : upload.trim().isEmpty() ? name : upload;
    }

    // The sentences of a text, six at most
    private static List<String> sentences(String text) {
        List<String> found = new ArrayList<>();
        for (String s : text.split("[。！？!?.\\n]+")) {
            if (!s.trim().isEmpty() && found.size() < 6) {
                found.add(s.trim());
            }
        }
        return found;
    }

    // Rewrite commands swap each sentence's clauses; the others list the input's sentences as points.
    private String chatText(String cmd, String content) {
        StringBuilder out = new StringBuilder();
        int n = 1;
        for (String sentence : content.split("(?<=[。！？!?\\n])")) {
            if (sentence.trim().isEmpty()) {
                continue;
            }
            if (cmd.equals("1020") || cmd.equals("1019")) {
                String[] clauses = sentence.trim().split("[，,]");
                for (int i = clauses.length - 1; i >= 0; i--) {
                    out.append(clauses[i].replaceAll("[。！？!?]$", "")).append(i > 0 ? "，" : "。");
                }
            } else {
                out.append(n++).append(". ").append(sentence.trim()).append('\n');
            }
        }
        return out.toString();
    }

    // A prompt's text (1038 without content) from its inputs, conditions (sent quoted) or conditionsMap's values:
    // prompt 259 an outline of their words, 208 a summary of them, the writing prompts prose of their sentences.
    private String promptText(JsonObject param) {
        List<String> inputs = new ArrayList<>();
        for (JsonElement e : param.has("conditions") ? param.getAsJsonArray("conditions") : new JsonArray()) {
            inputs.add(e.getAsString().replaceAll("^\"|\"$", "").trim());
        }
        for (Map.Entry<String, JsonElement> e : object(param.get("conditionsMap")).entrySet()) {
            inputs.add(e.getValue().getAsString().trim());
        }
        inputs.removeIf(String::isEmpty);
        String input = String.join("。", inputs);
        StringBuilder out = new StringBuilder();
        if (string(param, "promptId").equals("259")) {
            out.append("# ").append(inputs.isEmpty() ? "" : inputs.get(0)).append('\n');
            int n = 1;
            for (String w : words(input, 5)) {
                out.append("## ").append(n++).append(". ").append(w).append('\n');
            }
        } else if (string(param, "promptId").equals("208")) {
            out.append(String.join("，", words(input, 8))).append("。");
        } else {
            for (String sentence : input.split("[。！？!?\\n]+")) {
                if (!sentence.trim().isEmpty()) {
                    out.append(sentence.trim()).append("。");
                }
            }
        }
        return out.toString();
    }

    // Up to max words of text: split at spaces and punctuation; one long run of CJK text is split at
    // its particles (的, 在, 和, …), and what is still long is cut in fours.
    static List<String> words(String text, int max) {
        List<String> words = new ArrayList<>();
        for (String w : text.split("[\\s\\p{Punct}，。、；：！？“”《》（）]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        if (words.size() == 1 && words.get(0).length() > 4 && max > 1) {
            for (String w : words.remove(0).split("[的在和与及对中]+")) {
                for (int i = 0; i < w.length(); i += 6) {
                    words.add(w.substring(i, Math.min(w.length(), i + 6)));
                }
            }
            words.removeIf(String::isEmpty);
        }
        return words.size() > max ? words.subList(0, max) : words;
    }

    private List<String> banned(String text) {
        List<String> found = new ArrayList<>();
        for (JsonElement w : data().getAsJsonArray("bannedWords")) {
            if (text.contains(w.getAsString())) {
                found.add(w.getAsString());
            }
        }
        return found;
    }

    private static String item(String type, String text, int level) {
        JsonObject event = reply(200, "", node(text, level));
        event.addProperty("type", type);
        return event.toString();
    }

    private static JsonObject node(String text, int level) {
        JsonObject node = new JsonObject();
        node.addProperty("title", text);
        node.addProperty("text", text);
        node.addProperty("level", level);
        node.add("children", new JsonArray());
        return node;
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private JsonObject page(JsonArray list, JsonObject param) {
        int pageNo = param.has("pageNo") ? param.get("pageNo").getAsInt() : 1;
        int pageSize = param.has("pageSize") ? param.get("pageSize").getAsInt() : 20;
        JsonArray record = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            record.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("prefixUrl", url);
        page.add("record", record);
        return page;
    }

    private JsonObject data() {
        return data;
    }

    private JsonArray withUrls(JsonArray items, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty(key, url + copy.get(key).getAsString());
            out.add(copy);
        }
        return out;
    }

    // The bytes of the file this server serves at address, or null
    private byte[] served(String address) {
        try {
            return address.startsWith(url + "/files/") ? files.get(URLDecoder.decode(address.substring(url.length() + 7), StandardCharsets.UTF_8)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A material (by resourceid) as OfficeDTO reads it, with its cover under /files/materials/<resourceid>/, or null. */
    synchronized JsonObject material(String resourceid) {
        for (JsonElement c : data.getAsJsonArray("materials")) {
            for (JsonElement f : c.getAsJsonObject().getAsJsonArray("files")) {
                if (string(f.getAsJsonObject(), "resourceid").equals(resourceid)) {
                    JsonObject material = f.getAsJsonObject().deepCopy();
                    material.add("id", material.get("resourceid"));
                    material.add("cateid", c.getAsJsonObject().get("cateid"));
                    material.add("catename", c.getAsJsonObject().get("catename"));
                    material.addProperty("coverurl", url + "/files/materials/" + resourceid + "/cover.png");
                    return material;
                }
            }
        }
        return null;
    }

    // The product of an id, or of the productId, name or title callers send
    private JsonObject product(String id) {
        for (JsonElement p : data.getAsJsonArray("products")) {
            JsonObject o = p.getAsJsonObject();
            if (id.equals(string(o, "id")) || id.equals(string(o, "productId")) || id.equals(string(o, "name")) || id.equals(string(o, "title"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    // A paid order as a bill row (type 12, an invoiceable VIP purchase) with the fields of its last
    // invoice application; state 0 when none was made, 1 (under review) once one was
    private JsonObject bill(JsonObject order) {
        JsonObject bill = new JsonObject();
        JsonObject invoice = null;
        for (JsonObject i : invoices) {
            if (string(i, "bill_id").equals(order.get("orderId").getAsString()) && i.get("userid").equals(order.get("userid"))) {
                invoice = i;
            }
        }
        if (invoice != null) {
            for (Map.Entry<String, JsonElement> e : invoice.entrySet()) {
                bill.add(e.getKey(), e.getValue());
            }
            bill.remove("userid");
        }
        bill.add("bill_id", order.get("orderId"));
        bill.add("tradeno", order.get("orderId"));
        bill.add("fee", order.get("fee"));
        bill.addProperty("type", "12");
        bill.add("description", product(order.get("productId").getAsString()).get("name"));
        bill.addProperty("time", date(order.get("time").getAsLong()));
        bill.addProperty("state", invoice == null ? "0" : "1");
        bill.addProperty("state_msg", "");
        return bill;
    }

    // A template as listed to user: status "0" when the user collected it, else "1"
    private JsonObject withStatus(JsonElement template, JsonObject user) {
        JsonObject copy = template.getAsJsonObject().deepCopy();
        boolean collected = user != null && collected(user).contains(copy.get("id").getAsString());
        copy.addProperty("status", collected ? "0" : "1");
        copy.addProperty("fileLink", url + string(copy, "fileLink")); // the client downloads it as it is
        return copy;
    }

    // The user's coupons, first those of data.json, valid for their days from the first ask
    private List<JsonObject> coupons(JsonObject user) {
        return coupons.computeIfAbsent(user.get("userid").getAsString(), k -> {
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : data.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                long end = now + c.get("days").getAsLong() * DAY / 1000;
                c.addProperty("id", "C" + nextId++);
                c.addProperty("start_time", String.valueOf(now));
                c.addProperty("end_time", String.valueOf(end));
                c.addProperty("endtime", date(end * 1000));
                c.addProperty("used", false);
                list.add(c);
            }
            return list;
        });
    }

    private static boolean usable(JsonObject coupon) {
        return !coupon.get("used").getAsBoolean() && coupon.get("end_time").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis);
    }

    private Set<String> collected(JsonObject user) {
        return collections.computeIfAbsent(user.get("userid").getAsString(), k -> new LinkedHashSet<>());
    }

    // The signed-in user of a request: base.userid with a session base.sid that this server gave out
    private JsonObject user(JsonObject request) {
        JsonObject base = object(request.get("base"));
        String userid = string(base, "userid");
        return userid.equals(sessions.get(string(base, "sid"))) ? users.get(userid) : null;
    }

    private static boolean vip(JsonObject user) {
        return user.get("vipEnd").getAsLong() > System.currentTimeMillis();
    }

    private static String phone(JsonObject param) {
        for (String key : new String[]{"telephone", "phone", "mobile", "authname"}) {
            if (!string(param, key).isEmpty()) {
                return string(param, key);
            }
        }
        return "";
    }

    private static JsonArray toArray(List<String> list) {
        JsonArray array = new JsonArray();
        for (String s : list) {
            array.add(s);
        }
        return array;
    }

    private static String fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("descinfo", message);
        return reply.toString();
    }

    private static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
