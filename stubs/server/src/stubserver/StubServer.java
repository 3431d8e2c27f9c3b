/*
 * Stand-in for the app's server, which can't be had here (see README, "The server stand-in").
 * A small com.sun.net.httpserver server on 127.0.0.1:80 (http) and 127.0.0.1:443 (https) that answers
 * every path the app calls from the in-memory Store (filled from stubs/server/data.json).
 * The app's fixed host names reach it through stubs/server/hosts (-Djdk.net.hosts.file).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()} (once per JVM), or run {@link #main} on its own.
 * System properties: {@code stub.server.data} (data file, default stubs/server/data.json),
 * {@code stub.server.keystore} (TLS key store, password changeit, alias stub; without it only http runs),
 * {@code stub.server.httpPort} / {@code stub.server.httpsPort} (default 80 / 443).
 */
public final class StubServer {

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static Api api;
    /**
     * The listeners live under this key in the system properties (their JDK type is shared by every class
     * loader): a copy of this class in another loader of the same JVM (a Robolectric sandbox) stops them
     * before it binds the same ports.
     */
    private static final String LIVE = "stub.server.live";

    private StubServer() {
    }

    /** Loads the data file and starts listening; does nothing if this copy of the class already serves. */
    public static synchronized void start() {
        Object live = System.getProperties().get(LIVE);
        if (http != null && live instanceof HttpServer[] && ((HttpServer[]) live)[0] == http) return;
        stop();
        if (live instanceof HttpServer[]) {
            for (HttpServer server : (HttpServer[]) live) if (server != null) server.stop(0);
        }
        try {
            api = new Api(Store.load(dataFile()));
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            InetSocketAddress local = new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.server.httpPort", 80));
            http = HttpServer.create(local, 50);
            http.createContext("/", StubServer::handle);
            http.setExecutor(pool);
            http.start();
            String ks = System.getProperty("stub.server.keystore");
            if (ks != null && Files.exists(Paths.get(ks))) {
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1",
                        Integer.getInteger("stub.server.httpsPort", 443)), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
                https.createContext("/", StubServer::handle);
                https.setExecutor(pool);
                https.start();
            } else {
                System.err.println("[stub-server] no key store (stub.server.keystore): https not started");
            }
            System.getProperties().put(LIVE, new HttpServer[] {http, https});
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    /** Stops both listeners; the next {@link #start()} reloads the data file. */
    private static synchronized void stop() {
        Object live = System.getProperties().get(LIVE);
        if (live instanceof HttpServer[] && ((HttpServer[]) live)[0] == http) System.getProperties().remove(LIVE);
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
        pool = null;
    }

    /** Throws away everything the requests changed: the store is filled again from the data file. */
    public static synchronized void reset() {
        try {
            Store fresh = Store.load(dataFile());
            if (api == null) api = new Api(fresh);
            else api.replace(fresh);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live store; read it (or change it) inside {@code synchronized (StubServer.store())}. */
    public static Store store() {
        if (api == null) reset();
        return api.store();
    }

    /** The last SMS code issued to {@code mobile} for {@code type} (1 login .. 5 address), or null. */
    public static String lastSmsCode(String mobile, int type) {
        Store s = store();
        synchronized (s) {
            return s.smsCodes.get(mobile + "/" + type);
        }
    }

    public static Store.Order findOrder(int orderId) {
        Store s = store();
        synchronized (s) {
            return s.order(orderId);
        }
    }

    /** The newest order of a user, or null. */
    public static Store.Order lastOrderOf(int userId) {
        Store s = store();
        synchronized (s) {
            Store.Order last = null;
            for (Store.Order o : s.orders) if (o.user_id == userId) last = o;
            return last;
        }
    }

    public static Store.User findUser(String mobile) {
        Store s = store();
        synchronized (s) {
            return s.userByMobile(mobile);
        }
    }

    public static Store.User findUser(int userId) {
        Store s = store();
        synchronized (s) {
            return s.user(userId);
        }
    }

    public static void setLastVersionCode(int versionCode) {
        Store s = store();
        synchronized (s) {
            s.version.last_version_code = versionCode;
        }
    }

    public static void setShopListed(int shopId, boolean listed) {
        Store s = store();
        synchronized (s) {
            s.shop(shopId).listed = listed;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stub-server] serving http on 127.0.0.1:" + http.getAddress().getPort()
                + (https == null ? "" : " and https on 127.0.0.1:" + https.getAddress().getPort())
                + " from " + dataFile().toAbsolutePath());
        Thread.currentThread().join();
    }

    private static Path dataFile() {
        return Paths.get(System.getProperty("stub.server.data", "stubs/server/data.json"));
    }

    private static SSLContext sslContext(String keyStore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(Paths.get(keyStore))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // The raw request-target: URI.toString() keeps it as sent ("//Account/Login?..."), while
            // getPath() would read "//Account" as an authority.
            String target = ex.getRequestURI().toString();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Api.Reply reply = api.handle(ex.getRequestMethod(), target, body, type);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.httpStatus, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = ("{\"status_code\":500,\"status_message\":\"" + e.getClass().getSimpleName() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
