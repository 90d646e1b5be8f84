/*
 * Server replacement for tests and the start command: the pictures behind the image URLs that the
 * data hands out (https://images.example/img/..., /avatar/...). Any path under those prefixes
 * answers a small PNG (48 x 48) generated on the spot: one flat colour taken from the path, so
 * different pictures look different and the same picture always looks the same.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.StubServer.raw;

public final class ImageApi {
    private static final int SIZE = 48;

    private ImageApi() {
    }

    public static void register(StubServer server) {
        server.routePrefix("/img/", ImageApi::image);
        server.routePrefix("/avatar/", ImageApi::image);
    }

    static Object image(Request r) {
        return raw(200, "image/png", png(r.path));
    }

    /** A SIZE x SIZE opaque PNG in one colour made from the text's hash. */
    static byte[] png(String text) {
        int hash = text.hashCode();
        byte red = (byte) (0x40 | (hash & 0xBF));
        byte green = (byte) (0x40 | ((hash >> 8) & 0xBF));
        byte blue = (byte) (0x40 | ((hash >> 16) & 0xBF));
        byte[] pixels = new byte[SIZE * (1 + SIZE * 3)];
        for (int y = 0, i = 0; y < SIZE; y++) {
            pixels[i++] = 0; // filter: none
            for (int x = 0; x < SIZE; x++) {
                pixels[i++] = red;
                pixels[i++] = green;
                pixels[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, SIZE);
        putInt(header, 4, SIZE);
        header[8] = 8; // bits per channel
        header[9] = 2; // colour type: RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] to, int at, int value) {
        to[at] = (byte) (value >>> 24);
        to[at + 1] = (byte) (value >>> 16);
        to[at + 2] = (byte) (value >>> 8);
        to[at + 3] = (byte) value;
    }
}
