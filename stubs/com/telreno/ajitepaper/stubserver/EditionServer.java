/*
 * Stand-in for the newspaper's edition server, which can't be reached here: a small working
 * replacement on 127.0.0.1 (com.sun.net.httpserver). It answers the app's two edition calls from
 * the files in dataDir/editions (one JSON list of editions per yyyyMMdd date), setting each
 * edition's baseURL to its own address, and serves the page PDFs in dataDir/pages.
 */
package com.telreno.ajitepaper.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class EditionServer {

    private final File dataDir;
    private final HttpServer server;

    /** Starts serving dataDir on 127.0.0.1:port; port 0 takes a free one. */
    public EditionServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/editions", this::editions);
        server.createContext("/pages/", this::page);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** ?latest=1 gives the newest date's editions, ?date=yyyyMMdd that date's; none gives an empty list. */
    private void editions(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String date = "1".equals(query.get("latest")) ? latestDate() : query.get("date");
        JsonArray editions = new JsonArray();
        File file = new File(dataDir, "editions/" + date + ".json");
        if (date != null && date.matches("\\d{8}") && file.isFile()) {
            editions = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement edition : editions) {
                edition.getAsJsonObject().addProperty("baseURL", baseUrl());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("editions", editions);
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String latestDate() {
        String latest = null;
        String[] names = new File(dataDir, "editions").list();
        for (String name : names == null ? new String[0] : names) {
            String date = name.replace(".json", "");
            if (latest == null || date.compareTo(latest) > 0) {
                latest = date;
            }
        }
        return latest;
    }

    private void page(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, "pages/" + new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "application/pdf", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "No such page".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
