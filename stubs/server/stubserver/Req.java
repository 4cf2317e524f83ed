// Stand-in for the shop's HTTP server (not the real server): one request's form fields and file parts.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields of one request: the query string, then a multipart/form-data body (text parts and file
 * parts, as the app's HttpClient MultipartEntityBuilder sends them) or an urlencoded body.
 */
final class Req {
    /** One uploaded file part. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String path;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    Req(String path, String rawQuery, String contentType, InputStream body) throws IOException {
        this.path = path;
        if (rawQuery != null) parseUrlEncoded(rawQuery);
        byte[] data = body.readAllBytes();
        String ct = contentType == null ? "" : contentType;
        if (ct.toLowerCase().startsWith("multipart/")) {
            String boundary = param(ct, "boundary");
            if (boundary != null) parseMultipart(data, boundary);
        } else if (data.length > 0) {
            parseUrlEncoded(new String(data, StandardCharsets.UTF_8));
        }
    }

    /** A text field, "" when absent. */
    String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** An integer field, def when absent or not a number. */
    int num(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void parseUrlEncoded(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A header parameter such as boundary=... or name="...", without quotes; null when absent. */
    private static String param(String header, String name) {
        for (String p : header.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break; // closing delimiter
            start = skipLine(data, start);
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(data, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] body = java.util.Arrays.copyOfRange(data, headerEnd + 4, next);
            addPart(headers, body);
            pos = next + 2;
        }
    }

    private void addPart(String headers, byte[] body) {
        String disposition = null, type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim();
            if (key.equalsIgnoreCase("Content-Disposition")) disposition = line.substring(colon + 1);
            else if (key.equalsIgnoreCase("Content-Type")) type = line.substring(colon + 1).trim();
        }
        if (disposition == null) return;
        String name = param(disposition, "name");
        if (name == null) return;
        String fileName = param(disposition, "filename");
        boolean text = type == null || type.toLowerCase().startsWith("text/plain");
        if (fileName == null && text) {
            String cs = type == null ? null : param(type, "charset");
            Charset charset = cs != null && Charset.isSupported(cs) ? Charset.forName(cs) : StandardCharsets.UTF_8;
            fields.put(name, new String(body, charset));
        } else {
            files.put(name, new Upload(fileName == null ? name : fileName, type, body));
        }
    }

    private static int skipLine(byte[] data, int i) {
        while (i < data.length && data[i] != '\n') i++;
        return i + 1;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
