// Part of the stand-in for the kindergarten's service (see StandInServer): draws the QR code that child/getQrcode
// answers (byte mode, error correction level L, versions 1 to 4, mask 0), as a PNG.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class QrCode {
    private static final int[] DATA_CODEWORDS = {0, 19, 34, 55, 80};
    private static final int[] EC_CODEWORDS = {0, 7, 10, 15, 20};
    private static final int SCALE = 8;
    private static final int QUIET = 4;

    final int size;
    private final boolean[][] modules;
    private final boolean[][] function;

    QrCode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        while (version < 4 && bytes.length + 2 > DATA_CODEWORDS[version]) {
            version++;
        }
        if (bytes.length + 2 > DATA_CODEWORDS[version]) {
            throw new IllegalArgumentException("text too long for a QR code of version 4: " + text);
        }
        size = 17 + 4 * version;
        modules = new boolean[size][size];
        function = new boolean[size][size];
        drawFunctionPatterns(version);
        byte[] data = dataCodewords(bytes, DATA_CODEWORDS[version]);
        byte[] ec = remainder(data, divisor(EC_CODEWORDS[version]));
        byte[] all = new byte[data.length + ec.length];
        System.arraycopy(data, 0, all, 0, data.length);
        System.arraycopy(ec, 0, all, data.length, ec.length);
        placeData(all);
    }

    boolean dark(int x, int y) {
        return modules[y][x];
    }

    byte[] png() {
        int side = (size + 2 * QUIET) * SCALE;
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int mx = x / SCALE - QUIET;
                int my = y / SCALE - QUIET;
                boolean on = mx >= 0 && my >= 0 && mx < size && my < size && modules[my][mx];
                image.setRGB(x, y, on ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] dataCodewords(byte[] bytes, int capacity) {
        int[] bits = new int[capacity * 8];
        int n = 0;
        n = append(bits, n, 0x4, 4);
        n = append(bits, n, bytes.length, 8);
        for (byte b : bytes) {
            n = append(bits, n, b & 0xFF, 8);
        }
        n = Math.min(n + 4, capacity * 8);
        n = (n + 7) / 8 * 8;
        for (int pad = 0xEC; n < capacity * 8; pad ^= 0xEC ^ 0x11) {
            n = append(bits, n, pad, 8);
        }
        byte[] result = new byte[capacity];
        for (int i = 0; i < bits.length; i++) {
            result[i >>> 3] |= bits[i] << (7 - (i & 7));
        }
        return result;
    }

    private static int append(int[] bits, int n, int value, int length) {
        for (int i = length - 1; i >= 0; i--) {
            bits[n++] = (value >>> i) & 1;
        }
        return n;
    }

    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        drawFinder(3, 3);
        drawFinder(size - 4, 3);
        drawFinder(3, size - 4);
        if (version > 1) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        drawFormatBits();
    }

    private void drawFinder(int x, int y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                if (x + dx >= 0 && x + dx < size && y + dy >= 0 && y + dy < size) {
                    set(x + dx, y + dy, dist != 2 && dist != 4);
                }
            }
        }
    }

    /**
     * Format information: level L (01) and mask 0, BCH-coded and masked as the standard says.
     */
    private void drawFormatBits() {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(8, i, bit(bits, i));
        }
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(8, size - 15 + i, bit(bits, i));
        }
        set(8, size - 8, true);
    }

    private void placeData(byte[] codewords) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (!function[y][x]) {
                        boolean on = i < codewords.length * 8 && bit(codewords[i >>> 3], 7 - (i & 7));
                        modules[y][x] = on ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
    }

    private void set(int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private static byte[] divisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < result.length; j++) {
                result[j] = (byte) multiply(result[j] & 0xFF, root);
                if (j + 1 < result.length) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= multiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
