package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the fund company's HTTPS server, which the app reaches at ten https://*.example host
 * names (all one server; the Host header is ignored). A JDK HttpsServer on 127.0.0.1:443 with the key
 * store named by the system properties stubserver.keystore (PKCS12) and stubserver.keystore.password.
 * It serves the JSON API under /wap/openapi, /agreement.ajax on the host root, and the files under
 * /files (banner and notice pictures from stubserver/files, private-fund PDFs made on request). A test may
 * hold the answers back for a while, or cut a path off: its connections close with no answer.
 * The SMS gateway it talks to is stood in for by printing each code to System.out.
 */
public final class FundServer {

    private static final FundState STATE = new FundState();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpsServer server;
    private static final Set<String> CUT_OFF = ConcurrentHashMap.newKeySet();
    private static volatile CountDownLatch held = new CountDownLatch(0);

    private FundServer() {
    }

    /**
     * Starts the server once per JVM; returns quietly when it already runs here or when the port is
     * already bound (another copy of this class, e.g. in another class loader, serves it).
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            char[] password = System.getProperty("stubserver.keystore.password", "").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", FundServer::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts it, so the
            // server never keeps the JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // the port is taken: a server is already answering there
        } catch (Exception e) {
            throw new IllegalStateException("stubserver could not start", e);
        }
    }

    /** Restores the state of the data file: customers, passwords, levels; forgets codes, sessions, appointments. */
    public static void reset() {
        STATE.reset();
        CUT_OFF.clear();
        release();
    }

    /** Keeps every answer back until release, as a slow network does. */
    public static void hold() {
        held = new CountDownLatch(1);
    }

    public static void release() {
        held.countDown();
    }

    /** Until reset, drops every request to this path unanswered, as a lost connection does. */
    public static void cutOff(String path) {
        CUT_OFF.add(path);
    }

    /** The last SMS code sent to this mobile, or null. */
    public static String smsCode(String mobile) {
        return STATE.smsCode(mobile);
    }

    /** Sets the latest app version that app/update.ajax answers (the download URL stays). */
    public static void setAppVersion(String version) {
        STATE.setAppVersion(version);
    }

    /** The booked private-fund appointments, oldest first: productId, productName, userId, custId, mobile, time. */
    public static List<Map<String, String>> appointments() {
        return STATE.appointments();
    }

    /** The risk level "1".."5" stored on the customer with this login name ("" when none, null when unknown). */
    public static String riskLevel(String loginName) {
        return STATE.riskLevel(loginName);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            held.await();
            String path = ex.getRequestURI().getPath();
            if (CUT_OFF.contains(path)) {
                return;
            }
            if (path.startsWith("/files/")) {
                sendFile(ex, path);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Map<String, Object> reply = STATE.call(path, params);
            if (reply == null) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void sendFile(HttpExchange ex, String path) throws IOException {
        Object[] pdf = STATE.pdfFor(path);
        if (pdf != null) {
            send(ex, 200, "application/pdf", pdf((FundState.PrivateFund) pdf[0], (String) pdf[1]));
            return;
        }
        try (InputStream in = FundServer.class.getClassLoader().getResourceAsStream("stubserver" + path)) {
            if (in == null) {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", in.readAllBytes());
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A one-page PDF (Helvetica, ASCII text) naming the product and the document kind. */
    static byte[] pdf(FundState.PrivateFund f, String kind) {
        List<String> lines = new ArrayList<>();
        lines.add("Private fund " + f.id + ("contract".equals(kind) ? " - fund contract" : " - risk disclosure"));
        lines.add("Risk level: R" + f.productRiskValue);
        lines.add("Minimum investment: " + f.investmentAmount.toPlainString() + " CNY");
        lines.add("Issue date: " + f.issueDate + ", established: " + f.estabDate);
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 770 Td 20 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }
}
