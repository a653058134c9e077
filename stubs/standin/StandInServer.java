/*
 * Stand-in for the app's servers, which can't be had here: a plain JDK HTTP server on 127.0.0.1,
 * at the port the app's string resources (update_ip/update_prot and the others) name. It does the
 * work of each endpoint the app calls, prints a line per request and keeps every request it
 * receives (method, path and body) for a run to read back.
 * Endpoints: the update check answers from the APKs the server holds (none by default).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.jackson.map.ObjectMapper;

public class StandInServer {
    public static final int PORT = 18466;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private final List<Apk> apks = new CopyOnWriteArrayList<Apk>();

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("stand-in server on 127.0.0.1:" + PORT);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/update/app/check/", new Endpoint() {
            @Override
            Object answer(String[] path, String body) {
                return checkUpdate(path[4], Integer.parseInt(path[5]));
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, as "METHOD path body". */
    public List<String> getRequests() {
        return new ArrayList<String>(requests);
    }

    /** Holds an APK that the update check offers to older versions of the same app. */
    public void addApk(String appCode, int versionCode, String appId, String apkId) {
        apks.add(new Apk(appCode, versionCode, appId, apkId));
    }

    /** The newest held APK of the app above the asking version, or no result data. */
    Map<String, Object> checkUpdate(String appCode, int versionCode) {
        Apk newest = null;
        for (Apk apk : apks) {
            if (apk.appCode.equals(appCode) && apk.versionCode > versionCode
                    && (newest == null || apk.versionCode > newest.versionCode)) {
                newest = apk;
            }
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("optResult", true);
        if (newest != null) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appId", newest.appId);
            data.put("apkId", newest.apkId);
            result.put("resultData", data);
        }
        return result;
    }

    static class Apk {
        final String appCode;
        final int versionCode;
        final String appId;
        final String apkId;

        Apk(String appCode, int versionCode, String appId, String apkId) {
            this.appCode = appCode;
            this.versionCode = versionCode;
            this.appId = appId;
            this.apkId = apkId;
        }
    }

    /** Reads the request, records it, and writes the answer as JSON. */
    abstract class Endpoint implements HttpHandler {
        abstract Object answer(String[] path, String body) throws IOException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            String path = exchange.getRequestURI().getPath();
            String line = exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body);
            requests.add(line);
            System.out.println("[stand-in] " + line);
            byte[] out;
            int status = 200;
            try {
                out = new ObjectMapper().writeValueAsBytes(answer(path.split("/"), body));
            } catch (RuntimeException e) {
                status = 400;
                out = String.valueOf(e).getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
