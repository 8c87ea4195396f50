// Starts the stand-ins of the hosts for a run of the app: the cloud (Cloud) and the devices and
// gateway (Devices) on the broker. Args: [cloud port, 0 = a free one] [broker uri] [LAN host].
// The LAN ports are the SDK's own, UDP 5555 and TCP 6666. It prints where each one listens.
package stubs.hosts;

import java.io.File;

public class Main {
    public static void main(String[] args) throws Exception {
        Cloud cloud = Cloud.start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File(Cloud.DATA));
        String broker = args.length > 1 ? args[1] : "tcp://127.0.0.1:1883";
        Devices devices = Devices.start(new File(Cloud.DATA), broker, args.length > 2 ? args[2] : "127.0.0.1", 5555, 6666);
        cloud.devices = devices;
        devices.cloud = cloud;
        devices.onPaired = cloud::pair;
        devices.listenPairing(args.length > 2 ? args[2] : "127.0.0.1", 7001);
        System.out.println("cloud on http://127.0.0.1:" + cloud.port() + ", devices on " + broker);
        Thread.currentThread().join();
    }
}
