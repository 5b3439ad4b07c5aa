/*
 * Stand-in for the contact API server at Constant.APIService.BASE_URL, which can't be had here.
 * It listens on 127.0.0.1, takes the POST at Constant.APIService.CONTACT and answers from its JSON
 * body: method "contack_us" with name, email, mobile_no and message all given -> the message is kept
 * (and printed) and status "200"; anything else -> status "400" with the reason.
 * Run: mvn -q compile exec:java -Dexec.mainClass=contactapi.ContactApiServer [-Dexec.args=PORT]
 */
package contactapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvalia.Util.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactApiServer {
    /** The messages taken, oldest first. */
    public static final List<JsonObject> messages = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/" + Constant.APIService.CONTACT, exchange -> {
            byte[] answer = answer(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    static JsonObject answer(Reader body) {
        JsonObject request;
        try {
            request = JsonParser.parseReader(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer("400", "the body is not a JSON object");
        }
        if (!Constant.APIService.METHOD_CONTACT.equals(text(request, "method")))
            return answer("400", "unknown method");
        for (String field : new String[]{"name", "email", "mobile_no", "message"})
            if (text(request, field).trim().isEmpty())
                return answer("400", field + " is missing");
        messages.add(request);
        System.out.println("Contact message: " + request);
        return answer("200", "Thank you, " + text(request, "name") + ": your message is taken");
    }

    private static String text(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static JsonObject answer(String status, String msg) {
        JsonObject item = new JsonObject();
        item.addProperty("msg", msg);
        JsonArray result = new JsonArray();
        result.add(item);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.add("result", result);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Contact API stand-in on http://127.0.0.1:" + port + "/");
    }
}
