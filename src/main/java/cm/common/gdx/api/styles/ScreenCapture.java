/*
 * Reads pixels with glReadPixels straight into the Pixmap's buffer, then rebuilds that buffer
 * through a temporary array in reversed row order.
 */
package cm.common.gdx.api.styles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Reads the current framebuffer into a new Pixmap, flipping rows top to bottom
public final class ScreenCapture {
  private static final int PACK_ALIGNMENT = 3333;
  private static final int GL_RGBA = 6408;
  private static final int GL_UNSIGNED_BYTE = 5121;

  public static Pixmap capture(int sx, int sy) {
    Gdx.gl.glPixelStorei(PACK_ALIGNMENT, 1);
    Pixmap pixmap = new Pixmap(sx, sy, Pixmap.Format.RGBA8888);
    ByteBuffer data = pixmap.getPixels();
    Gdx.gl.glReadPixels(0, 0, sx, sy, GL_RGBA, GL_UNSIGNED_BYTE, data);
    // Four bytes per RGBA8888 pixel: for sx = 2 and sy = 3 the copy holds 24 bytes, 8 per row.
    byte[] lines = new byte[sx * sy << 2];
    int numBytesPerLine = sx << 2;

    // Row i of the copy comes from row sy - i - 1; with sy = 3, row 0 takes row 2.
    for (int i = 0; i < sy; i++) {
      ((Buffer) data).position((sy - i - 1) * numBytesPerLine);
      data.get(lines, i * numBytesPerLine, numBytesPerLine);
    }

    ((Buffer) data).clear();
    data.put(lines);

    return pixmap;
  }
}
