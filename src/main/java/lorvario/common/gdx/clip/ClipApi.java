/*
 * Declares access to clip sets: a held factory that builds a set from a string, creation from
 * clips, lookup by id and clip initialisation.
 */
package lorvario.common.gdx.clip;

import lorvario.util.api.Api;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;

public interface ClipApi extends Api {
	Holder<Callable.CRP<Clip$Set, String>> clipSetFactory();

	Clip$Set createClipSet(String id, Clip... clips);

	Clip$Set getClipSet(String id);

	void initClip(Clip clip);
}
