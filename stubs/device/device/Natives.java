// Device stand-in (tests only): Robolectric shadows for the libGDX natives, which have no build
// for a JVM here. Pictures are decoded with javax.imageio, the matrix math is done in Java, and
// the GL of a device with no GPU compiles and links every shader; the other natives draw nothing.
package device;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class Natives {
    static long address = 1;

    @Implements(className = "com.badlogic.gdx.utils.GdxNativesLoader")
    public static class Loader {
        /**
         * Does nothing here, unlike libGDX, where this loads the native gdx library.
         */
        @Implementation
        protected static void load() {
        }
    }

    @Implements(className = "com.badlogic.gdx.utils.BufferUtils")
    public static class Buffers {
        @Implementation
        protected static ByteBuffer newDisposableByteBuffer(int bytes) {
            return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
        }

        /**
         * Frees nothing, unlike libGDX, which releases the native memory behind the buffer.
         */
        @Implementation
        protected static void freeMemory(ByteBuffer buffer) {
        }

        @Implementation
        protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
            FloatBuffer to = dst instanceof ByteBuffer
                    ? ((ByteBuffer) ((ByteBuffer) dst).duplicate().clear()).order(ByteOrder.nativeOrder()).asFloatBuffer()
                    : ((FloatBuffer) dst).duplicate();
            to.clear();
            to.put(src, offset, numFloats);
        }
    }

    @Implements(className = "com.badlogic.gdx.math.Matrix4")
    public static class Matrix {
        /** a = a * b, both column-major 4x4. */
        @Implementation
        protected static void mul(float[] a, float[] b) {
            float[] r = new float[16];
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 4; j++)
                    for (int k = 0; k < 4; k++) r[j * 4 + i] += a[k * 4 + i] * b[j * 4 + k];
            System.arraycopy(r, 0, a, 0, 16);
        }

        /** Inverts m in place by Gauss-Jordan elimination; false when it is singular. */
        @Implementation
        protected static boolean inv(float[] m) {
            double[][] a = new double[4][8];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) a[i][j] = m[j * 4 + i];
                a[i][4 + i] = 1;
            }
            for (int c = 0; c < 4; c++) {
                int p = c;
                for (int r = c + 1; r < 4; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
                if (a[p][c] == 0) return false;
                double[] t = a[p]; a[p] = a[c]; a[c] = t;
                double d = a[c][c];
                for (int j = 0; j < 8; j++) a[c][j] /= d;
                for (int r = 0; r < 4; r++) {
                    double f = a[r][c];
                    if (r != c) for (int j = 0; j < 8; j++) a[r][j] -= f * a[c][j];
                }
            }
            for (int i = 0; i < 4; i++) for (int j = 0; j < 4; j++) m[j * 4 + i] = (float) a[i][4 + j];
            return true;
        }
    }

    @Implements(className = "com.badlogic.gdx.graphics.g2d.Gdx2DPixmap")
    public static class Pixmaps {
        static final int RGBA8888 = 4;
        static final int[] BYTES_PER_PIXEL = {0, 1, 2, 3, 4, 2, 2};

        /** Decodes a PNG or JPEG into RGBA8888 pixels; nativeData gets {address, width, height, format}. */
        @Implementation
        protected static ByteBuffer load(long[] nativeData, byte[] bytes, int offset, int len, int format) throws Exception {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes, offset, len));
            if (image == null) return null;
            int w = image.getWidth(), h = image.getHeight();
            ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int argb = image.getRGB(x, y);
                    pixels.putInt((argb << 8) | (argb >>> 24));
                }
            pixels.flip();
            fill(nativeData, w, h, RGBA8888);
            return pixels;
        }

        @Implementation
        protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
            fill(nativeData, width, height, format);
            return ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]);
        }

        @Implementation
        protected static void free(long pixmap) {
        }

        @Implementation
        protected static String getFailureReason() {
            // Always gives the same text, unlike libGDX, which reports the decoder's reason for
            // the last failed load.
            return "no picture";
        }

        static void fill(long[] nativeData, int width, int height, int format) {
            nativeData[0] = address++;
            nativeData[1] = width;
            nativeData[2] = height;
            nativeData[3] = format;
        }
    }

    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGL20")
    public static class GL20 {
        static int id = 1;

        @Implementation
        protected static void init() {
        }

        @Implementation
        protected int glCreateShader(int type) {
            return id++;
        }

        @Implementation
        protected int glCreateProgram() {
            return id++;
        }

        /** Every shader compiles (GL_COMPILE_STATUS). */
        @Implementation
        protected void glGetShaderiv(int shader, int name, IntBuffer params) {
            params.put(0, name == 0x8B81 ? 1 : 0);
        }

        /** Every program links (GL_LINK_STATUS) and has no attributes or uniforms to list. */
        @Implementation
        protected void glGetProgramiv(int program, int name, IntBuffer params) {
            params.put(0, name == 0x8B82 ? 1 : 0);
        }

        @Implementation
        protected String glGetString(int name) {
            // Always gives the same fixed text, unlike a real GL, which reports the driver's own
            // version string.
            return "2.0 stand-in";
        }
    }
}
