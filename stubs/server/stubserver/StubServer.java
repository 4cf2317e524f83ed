// Stand-in for the shop's HTTP server (not the real server): a small working replacement on the JDK's
// own HTTP server, for tests (started in-process) and for trying the app on this machine.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop's server API with real state kept in memory. Listens on
 * 127.0.0.1 only. Every POST is read as multipart/form-data (or urlencoded); every answer is
 * {"flag":"0","message":"...","result":...}; flag "-2" means the token is missing or unknown and
 * flag "1" carries a user error. Paths are accepted as /api/X and //api/X.
 */
public class StubServer {
    /** A failed call: flag and message of the answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String flag;

        Fail(String flag, String message) {
            super(message, null, false, false);
            this.flag = flag;
        }
    }

    /** One API endpoint: returns the result of a successful call or throws Fail. */
    interface Endpoint {
        Object call(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store;
    private final Map<String, Endpoint> api = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        new UserApi(store).register(api);
        new LineApi(store).register(api);
        new OrderApi(store).register(api);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": every URL the server hands out starts with it. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The text of the last SMS "sent" to phone (register or password reset), or null. */
    public String lastSmsText(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /**
     * The payment gateway's notice that an order's due amount was paid (also served as
     * GET /pay/notify?orderno=SN, the notify_url in payData). A deposit order is paid in two steps:
     * the deposit, then the balance once the merchant has accepted the bargain. False when the
     * order has nothing due.
     */
    public boolean markPaid(String orderSn) {
        synchronized (store) {
            return OrderApi.markPaid(store, orderSn);
        }
    }

    /**
     * The merchant's answer: accepts or rejects a pending bargain (deposit order), or confirms or
     * cancels a paid order awaiting confirmation. False when the order awaits no answer.
     */
    public boolean merchantAnswer(String orderSn, boolean accept) {
        synchronized (store) {
            return OrderApi.merchantAnswer(store, orderSn, accept);
        }
    }

    /** The shop's notice to a user: a new unread message, now. */
    public void sendMessage(String phone, String title, String body) {
        synchronized (store) {
            store.message(store.users.get(phone), title, body, Store.now(), false);
        }
    }

    /** Other buyers' orders: sets what is left of a suit (0 = sold out). */
    public void setStock(String suitId, int stock) {
        synchronized (store) {
            store.suit(suitId).stock = stock;
        }
    }

    /** The last share report the app sent (GET /app/cznzShare.do) as "goodsId type phone", or null. */
    public String lastShareReport() {
        synchronized (store) {
            if (store.shareReports.isEmpty()) return null;
            Map<String, Object> m = store.shareReports.get(store.shareReports.size() - 1);
            return m.get("goodsId") + " " + m.get("type") + " " + m.get("phone");
        }
    }

    /** A photo-like PNG of width x height (~3 bytes a pixel) served under /img/NAME.png; gives its URL. */
    public String addPhoto(String name, int width, int height) {
        synchronized (store) {
            store.files.put("/img/" + name + ".png", Assets.photo(width, height));
            return store.url("img/" + name + ".png");
        }
    }

    /** More lines on sale (for paging): count lines of a line type to a destination, named name1..nameN. */
    public void addLines(String name, int lineType, String destId, int count) {
        synchronized (store) {
            for (int i = 1; i <= count; i++)
                store.line(String.valueOf(200 + store.lines.size()), name + i, lineType, "广州", "海天旅行社",
                        "020-88880001", destId, 100000 + i * 100, i, 0x2a9df4);
        }
    }

    /**
     * Older orders of a user (for paging): count orders of one adult on a suit, status 0 unpaid or 2 paid with its sell
     * status; confirmed ones (sell status 1) travelled yesterday, so they may be commented on.
     */
    public void addOrders(String phone, String suitId, int status, int sellStatus, int count) {
        synchronized (store) {
            Store.Suit s = store.suit(suitId);
            long useDate = sellStatus == 1 ? Store.day(-1) : s.startDay;
            for (int i = 0; i < count; i++) store.order(store.users.get(phone), s, 1, status, sellStatus, useDate, 50);
        }
    }

    /** New comments on a line (newest last), by name1..nameN, score 4, with the same text. */
    public void addComments(String lid, String name, String content, int count) {
        synchronized (store) {
            for (int i = 1; i <= count; i++) store.comment(lid, name + i, 4, content, 0, 0);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in shop server at " + s.getBaseUrl() + " (demo account 13800000000 / 123456)");
        System.out.println("Point the app at it with -Dxbshop.server=" + s.getBaseUrl());
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    /** The request path with "//api/..." put back together (URI reads "//api" as an authority) and slashes collapsed. */
    private static String path(URI uri) {
        String p = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) p = "/" + uri.getRawAuthority() + p;
        return p.replaceAll("/{2,}", "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = path(uri);
            Req r = new Req(path, uri.getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            if (path.startsWith("/api/")) {
                Endpoint e = api.get(path.substring(4));
                if (e == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Map<String, Object> answer;
                synchronized (store) {
                    try {
                        answer = Json.obj("flag", "0", "message", "成功", "result", e.call(r));
                    } catch (Fail f) {
                        answer = Json.obj("flag", f.flag, "message", f.getMessage(), "result", "");
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(ex, path, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path, Req r) throws IOException {
        Assets.Blob blob;
        synchronized (store) {
            if (path.equals("/app/cznzShare.do")) {
                // the share report: recorded, any 200 will do for the app
                store.shareReports.add(Json.obj("goodsId", r.str("goodsId"), "type", r.str("type"), "phone", r.str("phone"),
                        "time", Store.now()));
                blob = new Assets.Blob("application/json; charset=utf-8",
                        Json.write(Json.obj("flag", "0", "message", "成功", "result", "")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/pay/notify")) {
                boolean ok = OrderApi.markPaid(store, r.str("orderno"));
                blob = new Assets.Blob("text/plain", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mobile/")) {
                blob = LineApi.page(store, path.substring("/mobile/".length()));
            } else {
                blob = store.files.get(path);
            }
        }
        if (blob == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = blob.data;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from < data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                send(ex, 206, blob.type, java.util.Arrays.copyOfRange(data, from, data.length));
                return;
            }
        }
        send(ex, 200, blob.type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
