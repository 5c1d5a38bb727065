// Stand-in for the app-update server, which can't be had here:
// answers GET update?appName=&loaclVersion= from the table it is given.
package updateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    private final Map<String, Map<String, String>> table = new HashMap<>();
    private final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    public UpdateServer() throws IOException {
        server.createContext("/update", this::answer);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Sets an app's latest version. */
    public void put(String appName, String version, String upgradeInfo, String lastForce, String apkUrl) {
        table.put(appName, Map.of("version", version, "appname", appName, "upgradeinfo", upgradeInfo,
                "lastForce", lastForce, "updateurl", apkUrl));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue[1]);
        }
        Map<String, String> app = table.get(query.get("appName"));
        if (app == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            boolean latest = app.get("version").equals(query.get("loaclVersion"));
            byte[] body = new Gson().toJson(latest ? Map.of("error_code", 0) : Map.of("error_code", 1, "data", app))
                    .getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
