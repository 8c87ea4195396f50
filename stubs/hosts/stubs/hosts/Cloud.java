// Stand-in for the app's cloud (REST on *.homecloud.example and users.shopcloud.example; a server
// that commands other machines, so it is not rebuilt): a small HTTP server on this machine that
// answers the POST paths HttpApi calls. It reads the form parameters and answers JSON in the shape
// the SDK callbacks parse: success/code/message with value, list and page. Its records live in
// memory, loaded from cloud-data.json beside this file; what the app changes is kept until reset().
package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Cloud {
    public static final String DATA = "stubs/hosts/stubs/hosts/cloud-data.json";

    /**
     * Last path segment, operation, collection (">sub" answers that part of each record), then terms.
     * q: the records matching every term whose parameter was sent; one: the first match, or a failure;
     * set: the first term picks the records, the others write the sent parameters into them;
     * add: a new record with a fresh id; del: removes the matches; run: each match's device runs its dpsMap;
     * ok: success only; tok: a new token;
     * scene: a gateway scene (see gatewayScene).
     * A term is field=param, a bare name (field and param alike) or field='literal'; a param
     * coll[terms]>part stands for that part (or all) of each record of coll matching the terms
     * (separated by ","): a write takes a copy of the first, a match any of them.
     * " ; " chains rules: they run in turn, a failure ends the chain, and the reply holds the hits of all.
     */
    static final String[] ROUTES = {
            "customerLogin one users email password", "addCustomer one users email password",
            "getCustomerInfo one users id=customerId", "updateCustomerName set users id=customerId name",
            "customerSetPassword set users email password", "customerLogout ok", "sendVerifyCodeToCustomer ok",
            "sendVerifyCodeToCustomerRe ok", "checkVerifyCode ok", "setPasswordByOldPassword ok",
            "updateCustomerPortrait ok", "addFeedback ok", "getFeedbacks q feedbacks", "getLastedVersion ok",
            "getDefaultPictureList q pictures pictureType",
            "getUserHomeList q homes customerId ; q homes id=members[customer.id=customerId]>homeId",
            "addHome add homes customerId name host.id=customerId",
            "editHomeName set homes id=homeId name",
            "transferHome one users email=transferEmail ; set members homeId host='false'"
                    + " ; del members homeId customer.email=transferEmail"
                    + " ; add members homeId customer=users[email=transferEmail] type='0' host='true'"
                    + " ; set homes id=homeId customerId=users[email=transferEmail]>id host=users[email=transferEmail]",
            "exitHome del members homeId=homes[id=homeId,customerId]>id ; del homes id=homeId customerId"
                    + " ; del members homeId customer.id=customerId",
            "getMemberList q members homeId", "addMember one users email ; add members homeId customer=users[email] type='0'",
            "deleteMember del members homeId customer.id=memberId",
            "transferAdmin one users id=memberId ; set members homeId host='false' ; del members homeId customer.id=memberId"
                    + " ; add members homeId customer=users[id=memberId] type='0' host='true'"
                    + " ; set homes id=homeId customerId=memberId host=users[id=memberId]",
            "getCustomerRoomVoList q rooms customerId ; q rooms homeId=members[customer.id=customerId]>homeId",
            "getRoomList q rooms homeId", "getRoom one rooms room.id=id",
            "addRoom add rooms customerId homeId type room.name=name room.background.id=defaultPictureId",
            "updateRoom set rooms room.id=roomId room.name=name room.background.id=defaultPictureId",
            "deleteRoom del rooms room.id=roomId",
            "addRoomDeviceByDefault set devices device.devId=devId device.name=name homeId roomId",
            "updateDeviceByRoomName set devices device.devId=devId device.name=deviceName homeId roomName",
            "changeDeviceRoom set devices device.id=deviceId roomId=newRoomId",
            "setDeviceInDefaultHome set devices device.id=deviceId roomName",
            "editDeviceByDevId set devices device.devId=devId device.name=name",
            "getAppDeviceList q devices customerId ; q devices homeId=members[customer.id=customerId]>homeId", "getHomeDeviceList q devices homeId",
            "getRoomDeviceList q devices roomId", "getSubDeviceVoList q devices gatewayId",
            "getSharedDeviceVoList q shares>received guestId=customerId", "getMySharingDeviceList q shares>sent customerId",
            "shareDeviceByEmail one users email=guestEmail ; one devices device.id=deviceId customerId=masterId"
                    + " ; del shares deviceId guestId=users[email=guestEmail]>id ; add shares deviceId customerId=masterId"
                    + " guestId=users[email=guestEmail]>id sent=devices[device.id=deviceId] sent.customer=users[email=guestEmail]"
                    + " received=devices[device.id=deviceId] received.customer=users[id=masterId] received.host='false'",
            "shareDeviceByApp one users id=guestId ; one devices device.id=deviceId customerId=masterId"
                    + " ; del shares deviceId guestId ; add shares deviceId customerId=masterId guestId"
                    + " sent=devices[device.id=deviceId] sent.customer=users[id=guestId]"
                    + " received=devices[device.id=deviceId] received.customer=users[id=masterId] received.host='false'",
            "unbindDevice del shares deviceId guestId=customerId ; del shares deviceId customerId"
                    + " ; del devices device.id=deviceId customerId",
            "unbindOfflineDevice del devices device.id=deviceId ; del shares deviceId",
            "getAllProduct q productSorts", "getProductByScanId one products scanId",
            "getProductTypePageByApp q products", "getGatewayProductTypes q products zigbee='true'",
            "applyConfigureToken tok", "getMallGoodsVOList q mallGoods",
            "getPowerInfoHistoryVOMap one powerHistory deviceId", "getCurrentPowerInfo one power",
            "getPowerInfoVO one power",
            "getScenes q scenes homeId", "getSceneDevices q scenes>sceneDeviceVos scene.id=sceneId",
            "addScene add scenes homeId scene.name=name scene.description=description scene.type=type"
                    + " scene.timerType=timerType finishTimeApp='0000' finishTimeApp=finishTime scene.status='true'",
            "updateScene set scenes scene.id=id scene.name=name scene.description=description scene.type=type"
                    + " scene.timerType=timerType finishTimeApp=finishTime",
            "updateSceneStatus set scenes>scene scene.id=id scene.status=clockStatus",
            "deleteScene del scenes scene.id=id", "exeManualScene run scenes>sceneDeviceVos scene.id=sceneId",
            "resetFailedDevice ok",
            "deleteFailedDevice ok",
            "gainClockList q clocks deviceId clockType",
            "addClock add clocks deviceId clockType deviceClock.deviceId=deviceId deviceClock.timerType=timerType"
                    + " deviceClock.finishTime=finishTime deviceClock.dps=dps deviceClock.status='true'",
            "editClock set clocks deviceClock.clockId=id deviceClock.timerType=timerType"
                    + " deviceClock.finishTime=finishTime deviceClock.dps=dps",
            "editClockStatus set clocks deviceClock.clockId=id deviceClock.status=clockStatus",
            "deleteClock del clocks deviceClock.clockId=id",
            "getSmartScenes q smartScenes homeId deviceIds=deviceId", "deleteSmartScene del smartScenes id=sceneId",
            "addOrUpdateCustomScene scene", "updateGatewayDefaultScene scene",
            "getAlertInfo one alertInfos gatewayId", "getGatewayInfo one gatewayInfos gatewayId",
            "getNightLightInfo one nightLightInfos gatewayId", "getDoorBellInfo one doorBellInfos gatewayId",
            "getRingtoneList q ringtones",
    };
    /** Where a collection keeps a record's id (else "id"). */
    static final String IDS = "devices=device.id rooms=room.id scenes=scene.id clocks=deviceClock.clockId";

    private final Map<String, List<String[]>> routes = new HashMap<>();
    private final Map<String, String> ids = new HashMap<>();
    private final File data;
    private HttpServer server;
    private JSONObject store;
    private int nextId;
    /** The gateway, told of the custom scenes that the cloud saved for it. */
    public volatile Devices devices;
    /** The user each pairing token was given to. */
    private final Map<String, String> tokens = new HashMap<>();

    public Cloud(File data) {
        this.data = data;
        for (String r : ROUTES) {
            String name = r.substring(0, r.indexOf(' '));
            List<String[]> chain = new ArrayList<>();
            for (String rule : r.substring(name.length() + 1).split(" ; ")) chain.add((name + " " + rule).split(" "));
            routes.put(name, chain);
        }
        for (String i : IDS.split(" ")) ids.put(i.split("=")[0], i.split("=")[1]);
        reset();
    }

    /** Starts a cloud on the port (0: a free one) and returns it; port() tells the bound port. */
    public static Cloud start(int port, File data) throws IOException {
        Cloud cloud = new Cloud(data);
        cloud.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        cloud.server.createContext("/", cloud::handle);
        cloud.server.start();
        return cloud;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the records from the data file, dropping what the app changed. */
    public synchronized void reset() {
        try {
            store = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        nextId = 1000;
    }

    /** The records of a collection, as the app left them. */
    public synchronized JSONArray records(String collection) {
        return store.getJSONArray(collection);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith(".png") || path.endsWith("/terms.html")) {
            file(ex, path);
            return;
        }
        Map<String, String> params = form(new String(readAll(ex), StandardCharsets.UTF_8));
        if (ex.getRequestURI().getRawQuery() != null) params.putAll(form(ex.getRequestURI().getRawQuery()));
        List<String[]> route = routes.get(path.substring(path.lastIndexOf('/') + 1));
        JSONObject reply = route == null ? fail("no such path " + path) : answer(route, params);
        byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized JSONObject answer(List<String[]> chain, Map<String, String> params) {
        JSONArray all = new JSONArray();
        for (String[] rule : chain) {
            JSONObject r = answer(rule, params);
            if (chain.size() == 1 || !r.getBooleanValue("success")) return r;
            for (Object o : r.getJSONArray("list")) if (!all.contains(o)) all.add(o);
        }
        return reply(all.isEmpty() ? null : all.get(0), all);
    }

    private JSONObject answer(String[] route, Map<String, String> params) {
        String op = route[1];
        if (op.equals("ok")) return reply(null, new JSONArray());
        if (op.equals("tok")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, params.get("userId"));
            return reply(token, new JSONArray());
        }
        if (op.equals("scene")) return gatewayScene(params);
        String[] coll = route[2].split(">");
        JSONArray records = store.getJSONArray(coll[0]);
        if (records == null) store.put(coll[0], records = new JSONArray());
        List<String[]> terms = terms(Arrays.asList(route).subList(3, route.length));
        JSONArray hits = new JSONArray();
        if (op.equals("add")) {
            JSONObject rec = new JSONObject();
            put(rec, ids.getOrDefault(coll[0], "id"), nextId++);
            write(rec, terms, params);
            records.add(rec);
            hits.add(rec);
        } else {
            List<String[]> filters = op.equals("set") ? terms.subList(0, 1) : terms;
            for (Object o : records) {
                if (matches((JSONObject) o, filters, params, op.equals("q"))) hits.add(o);
            }
            if (op.equals("set")) for (Object o : hits) write((JSONObject) o, terms.subList(1, terms.size()), params);
            if (op.equals("del")) records.removeAll(hits);
            if (op.equals("one") && hits.isEmpty()) return fail("not found");
        }
        if (coll.length > 1) {
            JSONArray parts = new JSONArray();
            for (Object o : hits) {
                Object part = get((JSONObject) o, coll[1]);
                if (part instanceof List) parts.addAll((List<?>) part);
                else if (part != null) parts.add(part);
            }
            hits = parts;
        }
        if (op.equals("run") && devices != null) {
            for (Object o : hits) devices.run(get((JSONObject) o, "device.devId").toString(), ((JSONObject) o).getJSONObject("dpsMap"));
        }
        return reply(hits.isEmpty() ? null : hits.get(0), hits);
    }

    /**
     * A scene that the app uploads for a gateway (deviceId): a custom one (type 2) is kept as a
     * smart scene, and the gateway then reports it saved; a default one (alert, night light,
     * doorbell) writes the fields it carries into that scene's info.
     */
    private JSONObject gatewayScene(Map<String, String> params) {
        JSONObject gw = first("devices", "device.id", params.get("deviceId"));
        JSONObject s = JSON.parseObject(params.get("payload")).getJSONArray("scenes").getJSONObject(0);
        JSONObject effect = s.getJSONObject("effect");
        JSONArray conditions = s.getJSONArray("conditions"), executions = s.getJSONArray("executions");
        if (s.getIntValue("type") == 2) {
            JSONObject smart = first("smartScenes", "id", s.getString("sceneId"));
            if (smart == null) {
                store.getJSONArray("smartScenes").add(smart = new JSONObject());
                smart.put("id", s.getIntValue("sceneId") == 0 ? nextId++ : s.getIntValue("sceneId"));
            }
            smart.put("name", params.get("sceneName"));
            smart.put("homeId", gw.get("homeId"));
            smart.put("type", "2");
            smart.put("status", !Boolean.FALSE.equals(s.getBoolean("status")));
            smart.put("anyMet", s.get("isAnyMet"));
            if (effect != null) {
                smart.putAll(effect);
                smart.put("allDay", effect.getIntValue("startTime") == effect.getIntValue("endTime"));
            }
            JSONArray deviceIds = new JSONArray();
            deviceIds.add(get(gw, "device.id"));
            for (String k : new String[]{"conditions", "executions"}) {
                JSONArray vos = new JSONArray();
                for (Object c : s.getJSONArray(k)) {
                    JSONObject device = first("devices", "device.devId", ((JSONObject) c).getString("devId"));
                    if (device != null) deviceIds.add(get(device, "device.id"));
                    vos.add(smartDevice((JSONObject) c));
                }
                smart.put(k, vos);
            }
            smart.put("deviceIds", deviceIds);
            if (devices != null) devices.sceneSaved(get(gw, "device.devId").toString(), smart.get("id"));
            return reply(smart, new JSONArray());
        }
        for (String k : new String[]{"alertInfos", "nightLightInfos", "doorBellInfos"}) {
            JSONObject info = first(k, "sceneId", s.getString("sceneId"));
            if (info == null) continue;
            if (effect != null) {
                info.put("smartSceneEffect", effect);
                info.put("startTime", effect.get("startTime"));
                info.put("endTime", effect.get("endTime"));
            }
            if (executions != null && !executions.isEmpty()) {
                JSONObject e = executions.getJSONObject(0);
                for (String[] f : new String[][]{{"delay", "delayTime"}, {"alertDuration", "alertDuration"},
                        {"flashDuration", "flashingDuration"}, {"volume", "volume"}}) {
                    if (e.get(f[0]) != null) info.put(f[1], e.get(f[0]));
                }
            }
            if (conditions != null) {
                for (Object t : info.getJSONArray("triggerDeviceVOList")) {
                    JSONObject trigger = (JSONObject) t;
                    trigger.put("checked", conditions.toJSONString().contains("\"" + trigger.getString("devId") + "\""));
                }
            }
        }
        return reply(null, new JSONArray());
    }

    /** A gateway scene's condition or execution as the scene lists show it. */
    private JSONObject smartDevice(JSONObject c) {
        JSONObject vo = new JSONObject();
        vo.put("id", c.get("id"));
        vo.put("order", c.get("order"));
        vo.put("devId", c.get("devId"));
        vo.put("type", c.containsKey("condType") ? c.get("condType") : c.get("execType"));
        vo.put("deleted", false);
        vo.put("offline", false);
        JSONObject dps = c.getJSONObject("dps");
        if (dps != null) {
            vo.put("funcType", dps.get("funcType"));
            vo.put("nameCode", dps.get("nameCode"));
            vo.put("value", dps.getString("value"));
            vo.put("functionName", store.getJSONObject("functionNames").get(dps.get("funcType") + "_" + dps.get("nameCode")));
        } else if (c.containsKey("ringtone")) {
            vo.put("funcType", c.get("type"));
        }
        JSONObject device = first("devices", "device.devId", c.getString("devId"));
        if (device != null) {
            vo.put("deviceName", get(device, "device.name"));
            vo.put("productTypeName", device.get("productName"));
            vo.put("roomName", device.get("roomName"));
        }
        if (c.containsKey("finishTime")) {
            vo.put("deviceName", "timer");
            vo.put("functionName", String.format("%04d", c.getIntValue("finishTime")));
            vo.put("timerType", c.get("timerType"));
        } else if (Integer.valueOf(2).equals(c.getInteger("execType"))) {
            vo.put("deviceName", "delay");
            vo.put("functionName", c.getString("delay"));
        }
        return vo;
    }

    /**
     * Binds a plug that joined the Wi-Fi with a pairing token to the token's user; returns the
     * user's topic, where the cloud tells the app, or null for a token it never gave.
     */
    public synchronized String pair(String token, String devId) {
        String userId = tokens.remove(token);
        for (Object o : store.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (!user.getString("id").equals(userId)) continue;
            JSONObject vo = new JSONObject();
            put(vo, "device.id", nextId++);
            put(vo, "device.devId", devId);
            put(vo, "device.name", "Plug");
            put(vo, "device.status", "Online");
            for (Object product : store.getJSONArray("products")) {
                if ("Plug".equals(((JSONObject) product).getString("name"))) put(vo, "device.product", product);
            }
            vo.put("productName", "Plug");
            vo.put("customerId", user.get("id"));
            vo.put("host", true);
            vo.put("functionValuesMap", new JSONObject());
            store.getJSONArray("devices").add(vo);
            return user.getString("topic");
        }
        return null;
    }

    /** A sub-device that joined the gateway gwDevId: kept under it, in its home and room; returns the record. */
    public synchronized JSONObject joined(String gwDevId, JSONObject vo) {
        JSONObject gw = first("devices", "device.devId", gwDevId);
        put(vo, "device.id", nextId++);
        for (String k : new String[]{"homeId", "homeName", "roomId", "roomName", "host", "customerId"}) vo.put(k, gw.get(k));
        vo.put("gatewayId", get(gw, "device.id"));
        put(vo, "additionalMap.topicDevId", gwDevId);
        store.getJSONArray("devices").add(vo);
        return vo;
    }

    /** A state that a device reports: its functionValuesMap entry, for a gateway its info, for a plug or a sensor its line there. */
    public synchronized void state(String devId, String key, Object value) {
        JSONObject vo = first("devices", "device.devId", devId);
        if (vo == null || value == null) return;
        vo.getJSONObject("functionValuesMap").put(key, String.valueOf(value));
        JSONObject info = first("gatewayInfos", "gatewayId", String.valueOf(get(vo, "device.id")));
        int i = Arrays.asList("power", "light", "colorData", "colorLight").indexOf(key);
        if (info != null && i >= 0) info.put(new String[]{"alertStatus", "lightStatus", "color", "brightness"}[i], value);
        for (Object g : store.getJSONArray("gatewayInfos")) {
            for (String list : new String[]{"deviceControlList", "gatewaySensorList"}) {
                for (Object p : ((JSONObject) g).getJSONArray(list)) {
                    if (!((JSONObject) p).getString("devId").equals(devId)) continue;
                    ((JSONObject) p).getJSONObject("functionValuesMap").put(key, String.valueOf(value));
                    ((JSONObject) p).put("updateTime", System.currentTimeMillis());
                }
            }
        }
    }

    /** The gateway's answer to a scene command (57): 3 deleted, 7 enabled, 9 disabled. */
    public synchronized void sceneDone(String sceneId, int result) {
        JSONObject smart = first("smartScenes", "id", sceneId), light = first("nightLightInfos", "sceneId", sceneId);
        if (smart != null && result == 3) store.getJSONArray("smartScenes").remove(smart);
        else if (smart != null) smart.put("status", result == 7);
        if (light != null && result != 3) light.put("nightLightStatus", result == 7);
    }

    /** A gateway setting (58): the volume and ringtone of an alert or doorbell scene. */
    public synchronized void ringtoneSet(JSONObject setting) {
        JSONObject ringtone = first("ringtones", "ringtoneOrder", setting.getString("ringtone"));
        for (String[] k : new String[][]{{"alertInfos", "alertRingtone"}, {"doorBellInfos", "ringtone"}}) {
            JSONObject info = first(k[0], "sceneId", setting.getString("sceneId"));
            if (info == null) continue;
            if (setting.get("volume") != null) info.put("volume", setting.get("volume"));
            if (ringtone != null) info.put(k[1], ringtone);
        }
    }

    /** The id of the home's room of that name; a name that the home has no room of becomes a new room. */
    private Object roomId(String homeId, String name) {
        for (Object o : store.getJSONArray("rooms")) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(r.get("homeId")).equals(homeId) && name.equals(get(r, "room.name"))) return get(r, "room.id");
        }
        JSONObject room = new JSONObject();
        put(room, "room.id", nextId++);
        put(room, "room.name", name);
        put(room, "room.background", store.getJSONArray("pictures").getJSONObject(0).get("file"));
        room.put("type", 0);
        room.put("homeId", homeId);
        room.put("customerId", get(first("homes", "id", homeId), "customerId"));
        store.getJSONArray("rooms").add(room);
        return get(room, "room.id");
    }

    private JSONObject first(String collection, String field, String value) {
        for (Object o : store.getJSONArray(collection)) {
            if (String.valueOf(get((JSONObject) o, field)).equals(value)) return (JSONObject) o;
        }
        return null;
    }

    private static List<String[]> terms(List<String> words) {
        List<String[]> terms = new ArrayList<>();
        for (String w : words) {
            String[] t = w.split("=", 2);
            terms.add(new String[]{t[0], t.length == 1 ? t[0] : t[1]});
        }
        return terms;
    }

    private boolean matches(JSONObject rec, List<String[]> terms, Map<String, String> params, boolean loose) {
        for (String[] t : terms) {
            Object want = value(t[1], params);
            if (want == null && loose) continue;
            if (want == null || !same(want, get(rec, t[0]))) return false;
        }
        return true;
    }

    /** Equal as text; a list on either side holds if any of its items does. */
    private static boolean same(Object want, Object got) {
        if (want instanceof List) return ((List<?>) want).stream().anyMatch(w -> same(w, got));
        if (got instanceof List) return ((List<?>) got).stream().anyMatch(g -> same(want, g));
        return String.valueOf(want).equals(String.valueOf(got));
    }

    /**
     * Writes each term whose parameter was sent; a device's roomName puts it in that room of its
     * home; a scene's deviceIds and dps become its devices.
     */
    private void write(JSONObject rec, List<String[]> terms, Map<String, String> params) {
        for (String[] t : terms) {
            Object v = value(t[1], params);
            if (v instanceof List) v = ((List<?>) v).isEmpty() ? null : ((List<?>) v).get(0);
            if (v instanceof JSONObject) v = ((JSONObject) v).clone();
            if (v != null) put(rec, t[0], v);
        }
        if (params.containsKey("roomName") && rec.containsKey("device")) {
            rec.put("roomId", roomId(rec.getString("homeId"), params.get("roomName")));
        }
        if (params.containsKey("deviceIds") && rec.containsKey("scene")) {
            JSONArray devIds = JSON.parseObject(params.get("deviceIds")).getJSONArray("deviceIds");
            JSONArray dps = JSON.parseObject(params.get("dps")).getJSONArray("dps");
            JSONArray vos = new JSONArray();
            for (int i = 0; i < devIds.size(); i++) {
                for (Object d : store.getJSONArray("devices")) {
                    JSONObject dv = (JSONObject) d;
                    if (!String.valueOf(get(dv, "device.id")).equals(devIds.getString(i))) continue;
                    JSONObject vo = new JSONObject();
                    vo.put("sceneDeviceId", nextId++);
                    vo.put("device", dv.get("device"));
                    vo.put("productTypeName", dv.get("productName"));
                    vo.put("dps", dps.getString(i));
                    vo.put("dpsMap", JSON.parseObject(dps.getString(i)));
                    vo.put("success", true);
                    vos.add(vo);
                }
            }
            rec.put("sceneDeviceVos", vos);
        }
    }

    /** A literal, a sent parameter, or the list that coll[terms]>part stands for. */
    private Object value(String param, Map<String, String> params) {
        if (param.startsWith("'")) return param.substring(1, param.length() - 1);
        int open = param.indexOf('['), close = param.indexOf(']');
        if (open < 0) return params.get(param);
        List<String[]> terms = terms(Arrays.asList(param.substring(open + 1, close).split(",")));
        String part = param.length() > close + 1 ? param.substring(close + 2) : null;
        JSONArray found = new JSONArray();
        for (Object o : store.getJSONArray(param.substring(0, open))) {
            if (matches((JSONObject) o, terms, params, false)) found.add(part == null ? o : get((JSONObject) o, part));
        }
        return found;
    }

    static Object get(JSONObject o, String path) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1 && o != null; i++) o = o.getJSONObject(keys[i]);
        return o == null ? null : o.get(keys[keys.length - 1]);
    }

    static void put(JSONObject o, String path, Object v) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (o.getJSONObject(keys[i]) == null) o.put(keys[i], new JSONObject());
            o = o.getJSONObject(keys[i]);
        }
        o.put(keys[keys.length - 1], v);
    }

    private static JSONObject reply(Object value, JSONArray list) {
        JSONObject r = new JSONObject();
        r.put("success", true);
        r.put("code", 200);
        r.put("message", "ok");
        r.put("value", value);
        r.put("list", list);
        JSONObject page = new JSONObject();
        page.put("current", 1);
        page.put("size", list.size());
        page.put("total", list.size());
        page.put("pages", 1);
        page.put("list", list);
        r.put("page", page);
        return r;
    }

    /** A picture (the records name them img/...png): a small solid square, its colour from its path; or the plain terms page. */
    private static void file(HttpExchange ex, String path) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (path.endsWith(".html")) {
            out.write("<html><body><h1>Terms of use</h1><p>Use the app and its devices at home, as their guides say.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) image.setRGB(i % 48, i / 48, path.hashCode() & 0xffffff);
            javax.imageio.ImageIO.write(image, "png", out);
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html;charset=utf-8" : "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream body = ex.getResponseBody()) {
            out.writeTo(body);
        }
    }

    private static JSONObject fail(String message) {
        JSONObject r = new JSONObject();
        r.put("success", false);
        r.put("code", 404);
        r.put("message", message);
        return r;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
