package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the SDK maker's backend, for the tests and the README's example (not part of the SDK): a JDK
 * HttpServer on 127.0.0.1 at a free port. It answers each path with what it is given (the remote config file, the
 * answer to a load; 404 for any other path) and keeps every request it receives.
 */
public final class Backend implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public Backend() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::answer);
        this.server.start();
    }

    /** From now on, a request to the path gets this status and body. */
    public Backend serve(String path, int code, String body) {
        this.answers.put(path, new Object[]{code, body});
        return this;
    }

    public String url(String path) {
        InetSocketAddress address = this.server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + path;
    }

    /** The requests received, in order, each as "METHOD /path" and, if it had one, its body. */
    public List<String> received() {
        return new ArrayList<>(this.received);
    }

    @Override
    public void close() {
        this.server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        this.received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        Object[] answer = this.answers.get(exchange.getRequestURI().getPath());
        byte[] bytes = answer == null ? new byte[0] : ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : (Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
