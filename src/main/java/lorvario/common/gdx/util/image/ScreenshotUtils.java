/*
 * Captures the framebuffer into a Pixmap and encodes it as JPEG or PNG bytes. Both getters read
 * the whole screen with rows flipped into top-down order. They encode it and dispose the Pixmap in
 * finally, whether encoding succeeds or not. An IOException is printed and becomes null. JPEG
 * output is produced only on the desktop backend; elsewhere getJPGScreenShot returns null.
 */
package lorvario.common.gdx.util.image;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class ScreenshotUtils {

	public static byte[] getJPGScreenShot() {
		Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), true);
		try {
			return toJPG(pixmap);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			pixmap.dispose();
		}
	}
	
	public static byte[] getPNGScreenShot() {
		Pixmap pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), true);
		try {
			return PngUtils.toPNG(pixmap);
		} catch (IOException e) {
			e.printStackTrace();
			return null; 
		} finally {
			pixmap.dispose();
		}
	}

	public static Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY) {

		// Pack alignment 1 makes GL write rows without padding, so each row is exactly w*4 bytes,
		// as the row copy below assumes.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

		final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();
		Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
		byte[] lines = new byte[w * h * 4];
		if (flipY) {
			int numBytes = w * 4;
			for (int i = 0; i < h; i++) {
				((Buffer) pixels).position((h - i - 1) * numBytes);
				pixels.get(lines, i * numBytes, numBytes);
			}
			((Buffer) pixels).clear();
			// clear resets the position to 0, so the reordered rows overwrite the buffer from its
			// start.
			pixels.put(lines);
		} else {
			((Buffer) pixels).clear();
			pixels.get(lines);
		} 

		return pixmap;
	}

	private static byte[] toJPG(Pixmap pixmap) throws IOException {
		byte[] arr = null;
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			int h = pixmap.getHeight();
			int w = pixmap.getWidth();
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			ByteBuffer p = pixmap.getPixels();
			((Buffer) p).clear();
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					// Each getInt consumes one four-byte pixel, so the buffer is walked in the
					// same row order as y and x.
					int ps = p.getInt();
					int color = ps >> 8 ; // strip alpha
					image.setRGB(x, y, color);
				} 
			} 
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			arr = out.toByteArray();
		}
		return arr;
	}
}
