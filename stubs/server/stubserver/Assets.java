// Stand-in for the shop's HTTP server (not the real server): the images, APK and web pages it serves.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** Makes the served files at run time: solid-colour and photo-like PNGs, a small update APK and small HTML pages. */
final class Assets {
    private Assets() {}

    /** A file with its content type. */
    static final class Blob {
        final String type;
        final byte[] data;

        Blob(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** A width x height PNG filled with one colour (0xRRGGBB). */
    static Blob png(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) img.setRGB(x, y, rgb);
        return encode(img);
    }

    /** A photo-like width x height PNG: a colour gradient with fixed-seed grain, so it barely compresses (~3 bytes a pixel). */
    static Blob photo(int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.util.Random grain = new java.util.Random(7);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                img.setRGB(x, y, ((x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80) ^ grain.nextInt(0x404040));
        return encode(img);
    }

    private static Blob encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Blob("image/png", out.toByteArray());
    }

    /** The update package: a zip laid out like an APK, with a manifest naming the version. */
    static Blob apk(String versionName, int versionCode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.calvedor.xbshop\" android:versionCode=\"" + versionCode
                    + "\" android:versionName=\"" + versionName + "\"/>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
            zip.write("Update package served by the stand-in server.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Blob("application/vnd.android.package-archive", out.toByteArray());
    }

    /** A small UTF-8 HTML page. */
    static Blob page(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String p : paragraphs) sb.append("<p>").append(esc(p)).append("</p>");
        sb.append("</body></html>");
        return new Blob("text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The content type of uploaded bytes, from their first bytes; the extension to serve them under. */
    static String[] sniff(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G')
            return new String[] {"image/png", "png"};
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return new String[] {"image/jpeg", "jpg"};
        if (d.length > 2 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return new String[] {"image/gif", "gif"};
        return new String[] {"application/octet-stream", "bin"};
    }
}
