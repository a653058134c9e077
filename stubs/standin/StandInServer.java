/*
 * Stand-in for the app's servers, which can't be had here: a plain JDK HTTP server on 127.0.0.1,
 * at the port the app's string resources (update_ip/update_prot and the others) name. It does the
 * work of each endpoint the app calls, prints a line per request and keeps every request it
 * receives (method, path and body) for a run to read back.
 * Endpoints: the update check answers from the APKs the server holds (none by default) and the
 * download serves such an APK's bytes; the
 * regionalism lookup answers the children of a code from the place tree in places.txt beside this
 * file; the personnel save keeps each person, giving a new one and its place an id; the report
 * send keeps each report that names a person and a disaster kind; the photo send parses the
 * multipart upload and keeps its comment JSON and each file's name and bytes. The terminal
 * registration server (the app names it by host; the JVM's http.proxyHost/http.proxyPort point that
 * host here) answers the phone-book sync, the terminal search and the registration from the
 * terminal list in terminals.txt beside this file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.jackson.map.ObjectMapper;

public class StandInServer {
    public static final int PORT = 18466;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private final List<Apk> apks = new CopyOnWriteArrayList<Apk>();
    private final List<String[]> places = new ArrayList<String[]>();
    private final Map<String, Map<String, Object>> personnel = new ConcurrentHashMap<String, Map<String, Object>>();
    private final Map<String, String> placeIds = new ConcurrentHashMap<String, String>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<Map<String, Object>>();
    private final List<Upload> uploads = new CopyOnWriteArrayList<Upload>();
    private final List<Map<String, Object>> terminals = new CopyOnWriteArrayList<Map<String, Object>>();

    /** Arguments, five per APK to offer: app code, version code, app id, apk id, file. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(PORT);
        for (int i = 0; i + 4 < args.length; i += 5) {
            server.addApk(args[i], Integer.parseInt(args[i + 1]), args[i + 2], args[i + 3], new File(args[i + 4]));
        }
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
        for (String line : Files.readAllLines(Paths.get("stubs/standin/places.txt"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                places.add(line.trim().split(","));
            }
        }
        server.createContext("/update/app/download/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] path = exchange.getRequestURI().getPath().split("/");
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                File file = null;
                for (Apk apk : apks) {
                    if (apk.appId.equals(path[4]) && apk.apkId.equals(path[5])) {
                        file = apk.file;
                    }
                }
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
                exchange.sendResponseHeaders(200, file.length());
                OutputStream os = exchange.getResponseBody();
                Files.copy(file.toPath(), os);
                os.close();
            }
        });
        List<String> lines = Files.readAllLines(Paths.get("stubs/standin/terminals.txt"), StandardCharsets.UTF_8);
        lines.removeIf(line -> line.startsWith("#"));
        String[] fields = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",", -1);
            Map<String, Object> terminal = new LinkedHashMap<String, Object>();
            for (int i = 0; i < fields.length; i++) {
                terminal.put(fields[i], values[i]);
            }
            terminals.add(terminal);
        }
        server.createContext("/BDAdapterTools/terminalUpdate/saveBdPhoneBook", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                return phoneBook(form(body).get("startDate"));
            }
        });
        server.createContext("/BDAdapterTools/terminalRegisterController/searchTerminalInfo", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                Map<String, Object> terminal = terminal(form(body));
                return Collections.singletonMap("result", terminal == null || "".equals(terminal.get("realName")) ? "0" : "1");
            }
        });
        server.createContext("/BDAdapterTools/terminalRegisterController/updateTerminalInfo", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                return Collections.singletonMap("result", register(form(body)));
            }
        });
        server.createContext("/regionalism/find/", new Endpoint() {
            @Override
            Object answer(String[] path, String body) {
                return findRegionalisms(path[4]);
            }
        });
        server.createContext("/reported/personnel/save", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                return savePersonnel(json(body));
            }
        });
        server.createContext("/reported/report/send", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                return receiveReport(json(body));
            }
        });
        server.createContext("/reported/photo/send", new Endpoint() {
            @Override
            Object answer(String[] path, String body) throws IOException {
                return receivePhotos(Upload.parse(contentType, raw));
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

    /** Holds an APK file that the update check offers to older versions of the same app. */
    public void addApk(String appCode, int versionCode, String appId, String apkId, File file) {
        apks.add(new Apk(appCode, versionCode, appId, apkId, file));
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

    /** The places whose parent is the given code, in the shape the app's area list reads. */
    Map<String, Object> findRegionalisms(String parentCode) {
        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
        for (String[] place : places) {
            if (place[1].equals(parentCode)) {
                Map<String, Object> child = new LinkedHashMap<String, Object>();
                child.put("civilRegionalismId", "C" + place[0]);
                child.put("civilRegionalismCode", place[0]);
                child.put("civilRegionalismName", place[2]);
                children.add(child);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("civilRegionalismsForParentId", children);
        return result(data);
    }

    /** Saves a person: a new one gets an id, an existing one keeps it, the place gets its id. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> savePersonnel(Map<String, Object> person) {
        Map<String, Object> place = (Map<String, Object>) person.get("regionalism");
        if (person.get("personnelName") == null || place == null || place.get("countyCode") == null
                || place.get("regionalismName") == null) {
            return refuse("人员姓名或所属区划为空");
        }
        String placeKey = place.get("parentRegionalismCode") + "/" + place.get("regionalismName");
        if (!placeIds.containsKey(placeKey)) {
            placeIds.put(placeKey, "R-" + (placeIds.size() + 1));
        }
        place.put("regionalismId", placeIds.get(placeKey));
        if (person.get("personnelId") == null) {
            person.put("personnelId", "P-" + (personnel.size() + 1));
        }
        personnel.put((String) person.get("personnelId"), person);
        return result(person);
    }

    /** The people saved so far, by id. */
    public Map<String, Map<String, Object>> getPersonnel() {
        return personnel;
    }

    /** Keeps a report (the app's Disaster JSON) that names its person and disaster kind. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> receiveReport(Map<String, Object> report) {
        Map<String, Object> person = (Map<String, Object>) report.get("personnel");
        Map<String, Object> kind = (Map<String, Object>) report.get("disasterKind");
        if (person == null || person.get("personnelId") == null || kind == null || kind.get("disasterKindCode") == null) {
            return refuse("上报人员或灾种为空");
        }
        reports.add(report);
        return result("D-" + reports.size());
    }

    /** The reports received so far. */
    public List<Map<String, Object>> getReports() {
        return reports;
    }

    /** Keeps an upload that has at least one file part. */
    Map<String, Object> receivePhotos(Upload upload) {
        if (upload.files.isEmpty()) {
            return refuse("没有照片文件");
        }
        uploads.add(upload);
        return result("G-" + uploads.size());
    }

    /** The photo uploads received so far. */
    public List<Upload> getUploads() {
        return uploads;
    }

    /** One multipart photo upload: the comment part (the app's Disaster JSON) and the files. */
    public static class Upload {
        public Map<String, Object> comment;
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        static Upload parse(String contentType, byte[] body) throws IOException {
            Upload upload = new Upload();
            // Latin-1 keeps one char per byte, so offsets in the text are offsets in the body.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String headers = part.substring(0, end);
                byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = value(headers, "name");
                String fileName = value(headers, "filename");
                if (fileName != null) {
                    upload.files.put(fileName, content);
                } else if ("comment".equals(name)) {
                    upload.comment = json(new String(content, StandardCharsets.UTF_8));
                }
            }
            return upload;
        }

        static String value(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + key.length() + 3;
            return new String(headers.substring(start, headers.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
    }

    /** The terminals changed after the given time (all for an empty one), in the sync's shape. */
    Map<String, Object> phoneBook(String startDate) {
        List<Map<String, Object>> changed = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> terminal : terminals) {
            if (startDate == null || ((String) terminal.get("updateDateTime")).compareTo(startDate) > 0) {
                changed.add(terminal);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("result", "1");
        answer.put("data", changed);
        return answer;
    }

    /** The terminal with the request's card or IMEI, or null. */
    Map<String, Object> terminal(Map<String, String> request) {
        for (Map<String, Object> terminal : terminals) {
            if (terminal.get("compassCard").equals(request.get("compassCard")) || terminal.get("imei").equals(request.get("imei"))) {
                return terminal;
            }
        }
        return null;
    }

    /** Registers the terminal with its person and place: 1, or 0 when something is missing. */
    synchronized int register(Map<String, String> request) {
        Map<String, Object> terminal = terminal(request);
        for (String key : new String[] { "realName", "mobile", "province", "city", "district" }) {
            if (terminal == null || request.get(key) == null || request.get(key).isEmpty()) {
                return 0;
            }
        }
        terminal.put("realName", request.get("realName"));
        terminal.put("mobile", request.get("mobile"));
        terminal.put("provinceCode", request.get("province"));
        terminal.put("cityCode", request.get("city"));
        terminal.put("districtCode", request.get("district"));
        terminal.put("townShipcode", request.get("townShip"));
        terminal.put("updateDateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return 1;
    }

    /** The terminals the registration server holds. */
    public List<Map<String, Object>> getTerminals() {
        return terminals;
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return form;
    }

    static Map<String, Object> result(Object data) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("optResult", true);
        result.put("resultSet", data);
        return result;
    }

    static Map<String, Object> refuse(String message) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("optResult", false);
        result.put("errorMsg", message);
        return result;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> json(String body) throws IOException {
        return new ObjectMapper().readValue(body, Map.class);
    }

    static class Apk {
        final String appCode;
        final int versionCode;
        final String appId;
        final String apkId;
        final File file;

        Apk(String appCode, int versionCode, String appId, String apkId, File file) {
            this.appCode = appCode;
            this.versionCode = versionCode;
            this.appId = appId;
            this.apkId = apkId;
            this.file = file;
        }
    }

    /** Reads the request, records it, and writes the answer as JSON. */
    abstract class Endpoint implements HttpHandler {
        /** The request's content type and raw body, for an endpoint that reads bytes. */
        String contentType;
        byte[] raw;

        abstract Object answer(String[] path, String body) throws IOException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            raw = readAll(exchange.getRequestBody());
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = contentType.startsWith("multipart/") ? "[" + raw.length + " bytes]" : new String(raw, "UTF-8");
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

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
