// Stand-in for the bank's backend, which can't be had here: answers the calls the app makes,
// computed from the request and the data files beside it. Run from the project's root:
// java stubs/backend/Backend.java [port]   (loopback only; 8080 by default)

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class Backend {
    static final Path DATA = Path.of("stubs/backend");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        if (!rows("tokens.txt").stream().anyMatch(r -> r[0].equals(exchange.getRequestHeaders().getFirst("authorization")))) {
            send(exchange, 401, null, "");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        if (path.equals("/api/banks")) {
            List<String> banks = new ArrayList<>();
            for (String[] r : rows("banks.tsv")) {
                if (r[0].equals(query.get("type"))) {
                    banks.add("{\"bankCode\":\"" + r[1] + "\",\"bankName\":\"" + r[2] + "\"}");
                }
            }
            send(exchange, 200, "application/json", "[" + String.join(",", banks) + "]");
        } else if (path.equals("/api/scheme_charge")) {
            // The first band of the scheme that holds the amount: flat charge plus a percentage.
            String given = query.getOrDefault("amount", "");
            double amount = given.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(given) : -1;
            for (String[] r : rows("charges.tsv")) {
                if (r[0].equals(query.get("schemeId")) && Double.parseDouble(r[1]) <= amount && amount <= Double.parseDouble(r[2])) {
                    send(exchange, 200, "application/json", "" + (Double.parseDouble(r[3]) + amount * Double.parseDouble(r[4]) / 100));
                    return;
                }
            }
            send(exchange, 400, null, "");
        } else if (path.equals("/api/service_info")) {
            Path info = DATA.resolve("info/" + query.get("serviceCode") + ".html");
            if (query.getOrDefault("serviceCode", "").matches("\\w+") && Files.exists(info)) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readString(info));
            } else {
                send(exchange, 204, null, "");
            }
        } else if (path.equals("/api/load_from_bank/payment")) {
            StringBuilder page = new StringBuilder("<html><body><h1>Payment</h1><ul>");
            query.forEach((k, v) -> page.append("<li>").append(escape(k)).append(": ").append(escape(v)).append("</li>"));
            send(exchange, 200, "text/html; charset=utf-8", page + "</ul></body></html>");
        } else if (path.equals("/api/receipt") && transaction(query.get("txnId")) != null) {
            send(exchange, 200, "application/json", "{\"detail\":{\"URL\":\"api/receipt/" + query.get("txnId") + ".pdf\"}}");
        } else if (path.matches("/api/receipt/\\w+\\.pdf") && transaction(path.substring(13, path.length() - 4)) != null) {
            String[] t = transaction(path.substring(13, path.length() - 4));
            send(exchange, 200, "application/pdf", pdf("Receipt", "Transaction: " + t[0], "Date: " + t[1], "Amount: " + t[2], "Remarks: " + t[3]));
        } else {
            send(exchange, 404, null, "");
        }
    }

    static String[] transaction(String id) throws IOException {
        return rows("transactions.tsv").stream().filter(r -> r[0].equals(id)).findFirst().orElse(null);
    }

    // A one-page PDF 1.4 with the lines in Helvetica; the xref holds each object's byte offset.
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 760 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^ -~]", "?").replaceAll("[()\\\\]", "\\\\$0")).append(") Tj T*\n");
        }
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + "ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        return pdf + xref.toString() + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
    }

    static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file))) {
            rows.add(line.split("\t"));
        }
        return rows;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
