// Stand-in for the bank's backend, which can't be had here: answers the calls the app makes,
// computed from the request and the data files beside it.
// Run from the project root: java stubs/backend/Backend.java [port]

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.*;

public class Backend {
    static final Path DATA = Path.of(System.getProperty("dataDir", "stubs/backend"));
    static final String JSON = "application/json", HTML = "text/html; charset=utf-8";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try (ex) { handle(ex); } catch (Exception e) { e.printStackTrace(); }
        });
        server.start();
        System.out.println("Listening on 127.0.0.1:" + port + ", data in " + DATA);
    }

    static void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        if (auth == null || !lines("tokens.txt").contains(auth.trim())) {
            send(ex, 401, null, null);
            return;
        }
        String path = ex.getRequestMethod().equals("GET") ? ex.getRequestURI().getPath() : "";
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals("/api/banks")) {
            StringJoiner out = new StringJoiner(",", "[", "]");
            for (String[] r : rows("banks.tsv"))
                if (r.length >= 3 && r[0].equals(q.get("type")))
                    out.add("{\"bankCode\":" + json(r[1]) + ",\"bankName\":" + json(r[2]) + "}");
            text(ex, 200, JSON, out.toString());
        } else if (path.equals("/api/scheme_charge")) {
            Double charge = charge(q.get("schemeId"), q.get("amount"));
            if (charge == null) send(ex, 400, null, null);
            else text(ex, 200, JSON, charge.toString());
        } else if (path.equals("/api/service_info")) {
            String code = q.getOrDefault("serviceCode", "");
            Path f = DATA.resolve("info/" + code + ".html");
            if (code.matches("[A-Za-z0-9_]+") && Files.isRegularFile(f))
                send(ex, 200, HTML, Files.readAllBytes(f));
            else send(ex, 204, null, null);
        } else if (path.equals("/api/load_from_bank/payment")) {
            StringBuilder b = new StringBuilder("<html><head><title>Payment</title></head><body><h1>Payment</h1><ul>\n");
            q.forEach((k, v) -> b.append("<li>").append(esc(k)).append(": ").append(esc(v)).append("</li>\n"));
            text(ex, 200, HTML, b.append("</ul></body></html>\n").toString());
        } else if (path.equals("/api/receipt")) {
            String id = q.getOrDefault("txnId", "");
            if (txn(id) != null)
                text(ex, 200, JSON, "{\"detail\":{\"URL\":" + json("api/receipt/" + id + ".pdf") + "}}");
            else text(ex, 404, JSON, "{\"message\":" + json("No receipt for " + id) + "}");
        } else if (path.startsWith("/api/receipt/") && path.endsWith(".pdf")) {
            String[] t = txn(path.substring(13, path.length() - 4));
            if (t == null || t.length < 4) send(ex, 404, null, null);
            else send(ex, 200, "application/pdf",
                    pdf("Receipt", "Transaction: " + t[0], "Date: " + t[1], "Amount: " + t[2], "Remarks: " + t[3]));
        } else {
            send(ex, 404, null, null);
        }
    }

    static Double charge(String scheme, String amount) throws IOException {
        double a;
        try { a = Double.parseDouble(amount); } catch (Exception e) { return null; }
        for (String[] r : rows("charges.tsv"))   // first matching band wins
            if (r.length >= 5 && r[0].equals(scheme) && Double.parseDouble(r[1]) <= a && a <= Double.parseDouble(r[2]))
                return Double.parseDouble(r[3]) + a * Double.parseDouble(r[4]) / 100;
        return null;
    }

    static String[] txn(String id) throws IOException {
        for (String[] r : rows("transactions.tsv"))
            if (r[0].equals(id)) return r;
        return null;
    }

    // One-page PDF 1.4; xref offsets are the byte positions of each object.
    static byte[] pdf(String... lines) {
        StringBuilder s = new StringBuilder("BT /F1 12 Tf 72 760 Td 16 TL\n");
        for (String l : lines)
            s.append('(').append(l.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        s.append("ET\n");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + s.length() + " >>\nstream\n" + s + "endstream"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", p.length()));
            p.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = p.length();
        p.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return p.toString().getBytes(US_ASCII);
    }

    static List<String> lines(String name) throws IOException {
        return Files.readAllLines(DATA.resolve(name)).stream().map(String::trim).filter(l -> !l.isEmpty()).toList();
    }

    static List<String[]> rows(String name) throws IOException {
        return lines(name).stream().map(l -> l.split("\t")).toList();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                if (!kv.isEmpty()) m.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p.length > 1 ? p[1] : "", UTF_8));
            }
        return m;
    }

    static String json(String s) {
        return '"' + s.replaceAll("[\"\\\\]", "\\\\$0").replaceAll("\\p{Cntrl}", " ") + '"';
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
    }
}
