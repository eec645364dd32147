/*
 * Holds the last total the video memory test computed, in bytes, as a persisted entity that
 * MemoryTestScreen writes every frame and reads back in init.
 */
package lorvario.common.gdx.scenes.scene2d.ui.screens.debug;

import lorvario.util.lang.AbstractEntity;

class MemoryTestScreen$PersitanceSave extends AbstractEntity {
	private static final long serialVersionUID = 2329837588592900461L;
	int size = 0;
}
