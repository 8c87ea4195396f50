// Stand-in for the app's devices and its zigbee gateway (hardware, so not rebuilt): for each device
// of cloud-data.json it answers over the MQTT broker what the app sends, keeping each device's
// state, and for the LAN path it announces the gateway over UDP (the SDK listens on 5555) and
// serves the TCP link (6666) with its "###" frames and heartbeat. A plug in pairing mode takes the
// Wi-Fi settings of the app's pairing screen (listenPairing).
// Device commands on d9lab/device/in/<devId> (protocols 2, 3, 12, 18, 19, 21) are answered on
// d9lab/device/out/<devId> (1, 8, 13, 18, 19, 22); zigbee commands on d9lab/zigbee/device/in/<gw>
// (51, 56, 57, 58) on d9lab/zigbee/device/out/<gw> (52, 55, 57); what the gateway keeps of its
// scenes and settings (57, 58) and the sub-devices that join it (51, "joining" of the data) go to
// the cloud's records. A manual scene that the cloud runs reaches each of its devices as that
// device's own command (run). A light switched on reports its last colour, white or flow mode.
package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Devices {
    /** Reply protocol for each device command. */
    private static final int[][] REPLIES = {{2, 1}, {3, 8}, {12, 13}, {18, 18}, {19, 19}, {21, 22}};

    private final Map<String, String> products = new HashMap<>();
    /** Each device's data points, as its commands left them. */
    public final Map<String, JSONObject> state = new ConcurrentHashMap<>();
    /** The functionValuesMap key of each zigbee data point (nameEn). */
    private static final String[] POINTS = {"power", "light", "colorData", "colorLight", null, null, null, null, null, "VOLUME"};
    /** The cloud, which keeps what the gateway reports of its scenes and settings. */
    public volatile Cloud cloud;
    private final List<OutputStream> links = new CopyOnWriteArrayList<>();
    private final ExecutorService out = Executors.newSingleThreadExecutor(r -> daemon(r, "devices-out"));
    private MqttClient mqtt;
    private ServerSocket tcp;
    private volatile boolean running = true;

    private final File data;
    /** Sub-devices in pairing mode near the gateways: the next one joins the gateway that opens pairing. */
    private volatile JSONArray joining;

    public Devices(File data) {
        this.data = data;
        reset();
    }

    /** Reloads each device's state from the data file, dropping what commands changed. */
    public void reset() {
        JSONObject cloud;
        try {
            cloud = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : cloud.getJSONArray("devices")) {
            JSONObject vo = (JSONObject) o;
            String devId = vo.getJSONObject("device").getString("devId");
            products.put(devId, vo.getString("productName"));
            JSONObject dps = vo.getJSONObject("dps");
            state.put(devId, dps == null ? new JSONObject() : dps);
        }
        joining = cloud.getJSONArray("joining");
    }

    /**
     * Connects to the broker (e.g. tcp://127.0.0.1:1883) and, when tcpPort is not 0, serves the LAN
     * link on it and announces each gateway once a second to udpHost:udpPort.
     */
    public static Devices start(File data, String brokerUri, String udpHost, int udpPort, int tcpPort)
            throws IOException, MqttException {
        Devices d = new Devices(data);
        d.mqtt = new MqttClient(brokerUri, "devices-" + System.nanoTime(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        d.mqtt.connect(options);
        d.mqtt.subscribe("d9lab/device/in/+", (topic, m) -> d.out.execute(() -> d.onDevice(topic, m)));
        d.mqtt.subscribe("d9lab/zigbee/device/in/+", (topic, m) -> d.out.execute(() -> d.onZigbee(m.getPayload(), null)));
        if (tcpPort != 0) {
            d.tcp = new ServerSocket(tcpPort, 5, InetAddress.getByName(udpHost));
            daemon(d::serveLinks, "devices-tcp").start();
            daemon(() -> d.announce(udpHost, udpPort), "devices-udp").start();
        }
        return d;
    }

    /**
     * Stands for a plug in pairing mode: takes the Wi-Fi settings a phone sends it on host:port
     * (UDP, JSON {ssid, password, token}), joins with the token, and once the cloud binds it tells
     * the user's app (protocol 9 on d9lab/app/in/<topic>). Each token pairs one new plug. Returns
     * the port it listens on (port 0: a free one).
     */
    public int listenPairing(String host, int port) throws IOException {
        DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName(host));
        daemon(() -> {
            byte[] b = new byte[2048];
            while (running) {
                DatagramPacket p = new DatagramPacket(b, b.length);
                try {
                    socket.receive(p);
                } catch (IOException e) {
                    return;
                }
                String token = JSON.parseObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)).getString("token");
                String devId = "plug" + Long.toHexString(System.nanoTime());
                String topic = cloud == null ? null : cloud.pair(token, devId);
                if (topic == null) continue;
                products.put(devId, "Plug");
                JSONObject dps = new JSONObject();
                dps.put("1", false);
                dps.put("2", false);
                state.put(devId, dps);
                JSONObject data = new JSONObject();
                data.put("devId", devId);
                data.put("name", "Plug");
                publish("d9lab/app/in/" + topic, message(9, "data", data));
            }
        }, "devices-pairing").start();
        return socket.getLocalPort();
    }

    public void stop() throws IOException, MqttException {
        running = false;
        if (tcp != null) tcp.close();
        mqtt.disconnect();
        mqtt.close();
    }

    private void onDevice(String topic, MqttMessage m) {
        command(topic.substring(topic.lastIndexOf('/') + 1), JSON.parseObject(new String(m.getPayload(), StandardCharsets.UTF_8)));
    }

    /** A manual scene that the cloud runs: the device takes the scene's data points as its own command. */
    public void run(String devId, JSONObject dps) {
        if (dps == null) return;
        String product = String.valueOf(products.get(devId));
        JSONObject in = message(product.equals("Plug") ? 2 : product.equals("PowerStrips") ? 21 : product.endsWith("Light") ? 18 : 0, "data", new JSONObject());
        in.getJSONObject("data").put("dps", dps);
        in.getJSONObject("data").put("lightMode", dps.get("lightMode"));
        out.execute(() -> command(devId, in));
    }

    private void command(String devId, JSONObject in) {
        JSONObject data = in.getJSONObject("data");
        if (!products.containsKey(devId)) return;
        int protocol = in.getIntValue("protocol");
        JSONObject reply = new JSONObject();
        reply.put("devId", devId);
        // A countdown (12) changes nothing yet: its answer carries the countdown's own data points.
        JSONObject dps = protocol == 12 ? data.getJSONObject("dps") : apply(devId, data.getJSONObject("dps"));
        int mode = data.getIntValue("lightMode");
        // A light keeps its last colour (2), white (1) or flow (5) mode; switched on (4), it reports
        // that mode, flow as a flow answer (19).
        if (protocol == 19) dps.put("mode", 5);
        else if (protocol == 18 && mode != 4) dps.put("mode", mode);
        else if (protocol == 18 && dps.getBooleanValue("status")) mode = dps.containsKey("mode") ? dps.getIntValue("mode") : dps.containsKey("rgb") ? 2 : 1;
        reply.put("dps", dps);
        reply.put("lightMode", mode);
        reply.put("duration", data.get("duration"));
        // A countdown that is set is answered as set (2), any other as cancelled (0).
        reply.put("executionType", Boolean.TRUE.equals(data.getBoolean("set")) ? 2 : 0);
        for (int[] r : REPLIES) {
            if (r[0] == (mode == 5 ? 19 : protocol)) publish("d9lab/device/out/" + devId, message(r[1], "data", reply));
        }
    }

    /**
     * Merges a command's data points into the device's state and returns that state. A strip's
     * stripsMode 1 to 3 is character 0 to 2 of stripsPower; 0 is every socket.
     */
    private JSONObject apply(String devId, JSONObject dps) {
        JSONObject s = state.get(devId);
        if (dps == null) return s;
        if (dps.containsKey("stripsMode")) {
            char[] power = s.getString("stripsPower").toCharArray();
            int mode = dps.getIntValue("stripsMode");
            for (int i = 0; i < power.length; i++) {
                if (mode == 0 || i == mode - 1) power[i] = dps.getBooleanValue("stripsStatus") ? '1' : '0';
            }
            s.put("stripsPower", new String(power));
        } else {
            s.putAll(dps);
        }
        if (cloud != null) {
            String strips = s.getString("stripsPower");
            cloud.state(devId, "power", strips != null ? strips.contains("1") : s.containsKey("1") ? s.get("1") : s.get("status"));
            cloud.state(devId, "stripsPower", strips);
        }
        return s;
    }

    /** Handles a zigbee command; the reply goes back over the TCP link it came on, else over MQTT. */
    void onZigbee(byte[] body, OutputStream link) {
        JSONObject in = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        String gw = in.getJSONObject("header").getString("devId");
        JSONObject payload = in.getJSONObject("payload");
        JSONObject reply = new JSONObject();
        switch (in.getJSONObject("header").getIntValue("protocol")) {
            case 51:
                // Pairing opens (pairTime > 0): a waiting sub-device joins, the cloud keeps it, the gateway reports it.
                if (payload.getIntValue("pairTime") == 0 || joining.isEmpty() || cloud == null) return;
                JSONObject joined = cloud.joined(gw, (JSONObject) joining.remove(0));
                products.put(joined.getJSONObject("device").getString("devId"), joined.getString("productName"));
                zigbee(gw, 52, joined, link);
                return;
            case 56:
                for (Object o : payload.getJSONArray("dps")) {
                    JSONObject dp = (JSONObject) o;
                    int nameEn = dp.getIntValue("nameEn");
                    if (cloud != null && nameEn < POINTS.length && POINTS[nameEn] != null)
                        cloud.state(payload.getString("devId"), POINTS[nameEn], dp.get("value"));
                }
                JSONArray eps = new JSONArray();
                eps.add(payload);
                reply.put("endpoints", eps);
                zigbee(gw, 55, reply, link);
                return;
            case 57:
                // enable 5 -> 7, disable 6 -> 9, delete 2 -> 3: each done
                for (Object s : payload.getJSONArray("scenes")) {
                    JSONObject scene = (JSONObject) s;
                    int type = scene.getIntValue("type");
                    scene.put("type", type == 5 ? 7 : type == 6 ? 9 : 3);
                    if (cloud != null) cloud.sceneDone(scene.getString("sceneId"), scene.getIntValue("type"));
                }
                zigbee(gw, 57, payload, link);
                return;
            case 58:
                if (cloud != null) cloud.ringtoneSet(payload);
                return;
            default:
        }
    }

    /** Reports a custom scene that the cloud saved for the gateway (57, type 0), just after the upload. */
    public void sceneSaved(String gw, Object sceneId) {
        JSONObject payload = JSON.parseObject("{\"scenes\":[{\"type\":0}]}");
        payload.getJSONArray("scenes").getJSONObject(0).put("sceneId", sceneId);
        out.execute(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            zigbee(gw, 57, payload, null);
        });
    }

    private void zigbee(String gw, int protocol, JSONObject payload, OutputStream link) {
        JSONObject header = new JSONObject();
        header.put("devId", gw);
        header.put("messageId", String.valueOf(System.nanoTime()));
        header.put("protocol", protocol);
        header.put("timestamp", System.currentTimeMillis());
        header.put("version", "1");
        JSONObject msg = new JSONObject();
        msg.put("header", header);
        msg.put("payload", payload);
        if (link != null) frame(link, msg.toJSONString());
        else publish("d9lab/zigbee/device/out/" + gw, msg);
    }

    private static JSONObject message(int protocol, String key, Object data) {
        JSONObject msg = new JSONObject();
        msg.put("protocol", protocol);
        msg.put("timestamp", System.currentTimeMillis());
        msg.put(key, data);
        return msg;
    }

    private void publish(String topic, JSONObject msg) {
        try {
            mqtt.publish(topic, new MqttMessage(msg.toJSONString().getBytes(StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void announce(String host, int port) {
        try (DatagramSocket socket = new DatagramSocket()) {
            while (running) {
                for (Map.Entry<String, String> p : products.entrySet()) {
                    if (!p.getValue().equals("Gateway")) continue;
                    byte[] b = ("{\"devId\":\"" + p.getKey() + "\",\"ip\":\"" + host + "\"}").getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(b, b.length, InetAddress.getByName(host), port));
                }
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void serveLinks() {
        daemon(() -> {
            while (running) {
                for (OutputStream link : links) frame(link, "isAlive");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "devices-heartbeat").start();
        while (running) {
            try {
                Socket s = tcp.accept();
                daemon(() -> readLink(s), "devices-link").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads "###"-ended frames: a zigbee {header,payload} or a device's {devId,dps}. */
    private void readLink(Socket s) {
        OutputStream link = null;
        try (Socket socket = s; InputStream in = socket.getInputStream()) {
            links.add(link = socket.getOutputStream());
            StringBuilder buf = new StringBuilder();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.append(new String(b, 0, n, StandardCharsets.UTF_8));
                for (int end; (end = buf.indexOf("###")) >= 0; buf.delete(0, end + 3)) {
                    String f = buf.substring(0, end);
                    if (f.contains("header")) onZigbee(f.getBytes(StandardCharsets.UTF_8), link);
                    else if (f.contains("devId")) {
                        JSONObject cmd = JSON.parseObject(f);
                        String devId = cmd.getString("devId");
                        if (!products.containsKey(devId)) continue;
                        JSONObject reply = new JSONObject();
                        reply.put("devId", devId);
                        reply.put("dps", apply(devId, cmd.getJSONObject("dps")));
                        frame(link, reply.toJSONString());
                    }
                }
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            links.remove(link);
        }
    }

    private void frame(OutputStream link, String text) {
        synchronized (link) {
            try {
                link.write((text + "###").getBytes(StandardCharsets.UTF_8));
                link.flush();
            } catch (IOException e) {
                links.remove(link);
            }
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
