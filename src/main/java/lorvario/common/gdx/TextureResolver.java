/*
 * Adds to libGDX file-handle resolution a hook that maps a requested Pixmap format to the one to
 * use.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;

public interface TextureResolver extends FileHandleResolver {

	Pixmap.Format resolveFormat(Pixmap.Format format);
}
