/*
 * Stand-in for the catalog web service: the app posts its forms to fixed host names, which the
 * hosts file stubs/hosts points at this machine. This server answers them on 127.0.0.1:80 (http)
 * and 127.0.0.1:443 (https, with the key in target/stub-keystore.jks that the build makes) from
 * its data in stubs/server/catalog.json, serves the placeholder images in stubs/server/images, and
 * records the customers, devices and quotes posted to it.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CatalogServer {

    /** Data and images, relative to the project root (the working directory of the build). */
    static final Path DIR = Paths.get("stubs", "server");
    static final Path KEYSTORE = Paths.get("target", "stub-keystore.jks");
    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    /** What was posted: sendMailToCustomer.php, register.php and mail.php, one form per entry. */
    public static final List<Map<String, String>> customers = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> quotes = new CopyOnWriteArrayList<>();

    private static JsonObject data;
    private static volatile boolean isVideo;
    private static boolean started;

    private CatalogServer() {
    }

    /** Starts both servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(DIR.resolve("catalog.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            isVideo = data.get("is_video").getAsBoolean();

            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", CatalogServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "catalog-server");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // The dispatcher threads take the daemon state of the thread that starts them, so
            // start them from a daemon thread: they must not keep the JVM alive.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
        } catch (IOException e) {
            throw new UncheckedIOException("catalog server could not start", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Overrides the data's is_video flag, which the categories reply carries. */
    public static void setVideo(boolean video) {
        isVideo = video;
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE.toFile())) {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot read " + KEYSTORE, e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
                Path file = DIR.resolve("images").resolve(path.substring("/images/".length()));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> form = readForm(exchange);
            JsonElement reply;
            if (path.contains("/index.php")) {
                reply = index(form);
            } else if (path.endsWith("/searchitem.php")) {
                reply = search(form.getOrDefault("message", ""));
            } else if (path.endsWith("/aboutncontact.php")) {
                JsonArray contact = new JsonArray();
                contact.add(data.get("contact"));
                reply = object("Company", array(data.get("company"), contact));
            } else if (path.endsWith("/latitudeandlongtitude.php")) {
                reply = array(value(data.get("currency")), value(data.get("latitude")), value(data.get("longitude")));
            } else if (path.endsWith("/custvideo.php")) {
                JsonObject links = new JsonObject();
                JsonArray videos = data.getAsJsonArray("videos");
                for (int i = 0; i < videos.size(); i++) {
                    links.add("video" + (i + 1), videos.get(i));
                }
                reply = object("Video_Links", array(links));
            } else if (path.endsWith("/sendMailToCustomer.php")) {
                reply = record(customers, form, "Sucessfully Sent", "Failed", "Customer registered", "emailId", "phone");
            } else if (path.endsWith("/register.php")) {
                reply = record(devices, form, "success", "error", "Device registered", "device_token_id", "device_id", "device_type", "customerid");
            } else if (path.endsWith("/mail.php")) {
                reply = record(quotes, form, "success", "error", "Mail sent", "name", "email", "message");
            } else {
                send(exchange, 404, "application/json; charset=utf-8",
                        status("error", "unknown request " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** index.php: the form field names choose the request. */
    private static JsonElement index(Map<String, String> form) {
        if (form.containsKey("customerIdgetHome")) {
            JsonArray items = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("home")) {
                JsonObject item = findItem(id.getAsString());
                if (item != null) {
                    items.add(summary(item));
                }
            }
            return object("items", items);
        }
        if (form.containsKey("customer_id")) {
            JsonObject banner = new JsonObject();
            banner.add("file", data.get("banner"));
            return object("Banner", array(banner));
        }
        if (form.containsKey("customerId1") && form.containsKey("pro_id")) {
            JsonObject item = findItem(form.get("pro_id"));
            return object("items", item == null ? new JsonArray() : array(details(item)));
        }
        if (form.containsKey("customerId") && form.containsKey("group_id")) {
            JsonArray items = new JsonArray();
            for (JsonElement category : data.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("id").getAsString().equals(form.get("group_id").trim())) {
                    for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                        items.add(summary(item.getAsJsonObject()));
                    }
                }
            }
            return object("items", items);
        }
        if (form.containsKey("cust_id")) {
            JsonArray groups = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("id", category.get("id").getAsString());
                group.add("title", category.get("title"));
                group.add("icon", category.get("icon"));
                groups.add(group);
            }
            JsonObject company = new JsonObject();
            company.addProperty("is_video", isVideo);
            company.add("Pro_Group", groups);
            return object("Company", array(company));
        }
        return status("error", "unknown request");
    }

    /** searchitem.php: the items whose titles contain the term, ignoring case. */
    private static JsonElement search(String term) {
        String needle = term.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(summary(item.getAsJsonObject()));
                }
            }
        }
        return found.isEmpty() ? status("error", "No result found") : object("Item", found);
    }

    private static JsonObject findItem(String id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject summary(JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("id", item.get("id").getAsString());
        out.add("title", item.get("title"));
        out.add("price", item.get("price"));
        out.add("image", item.getAsJsonArray("images").get(0));
        return out;
    }

    private static JsonObject details(JsonObject item) {
        JsonObject out = summary(item);
        JsonArray images = item.getAsJsonArray("images");
        for (int i = 1; i < 5; i++) {
            out.addProperty("image" + (i + 1), i < images.size() ? images.get(i).getAsString() : "");
        }
        out.add("column1_title", item.get("column1_title"));
        out.add("pro_desc", item.get("description"));
        JsonArray video = new JsonArray();
        if (item.has("videos")) {
            JsonArray videos = item.getAsJsonArray("videos");
            for (int i = 0; i < videos.size(); i++) {
                JsonObject link = new JsonObject();
                link.add("video" + (i + 1), videos.get(i));
                video.add(link);
            }
        }
        out.add("Video", video);
        return out;
    }

    /** Keeps a complete form in the list and answers ok; a missing field answers the error. */
    private static JsonObject record(List<Map<String, String>> list, Map<String, String> form,
                                     String ok, String error, String okMessage, String... fields) {
        for (String field : fields) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return status(error, "missing " + field);
            }
        }
        list.add(form);
        return status(ok, okMessage);
    }

    private static JsonObject status(String status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject value(JsonElement value) {
        return object("value", value);
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement element : elements) {
            out.add(element);
        }
        return out;
    }

    /** Reads an x-www-form-urlencoded body; without a charset, UTF-8 if it decodes, else ISO-8859-1. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.toLowerCase(Locale.ROOT).indexOf("charset=");
        Charset charset = at < 0 ? null : Charset.forName(type.substring(at + 8).split(";")[0].trim());
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq), charset),
                        eq < 0 ? "" : decode(pair.substring(eq + 1), charset));
            }
        }
        return form;
    }

    private static String decode(String text, Charset charset) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length()) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                bytes.write(c == '+' ? ' ' : c);
            }
        }
        if (charset != null) {
            return new String(bytes.toByteArray(), charset);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes.toByteArray())).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
