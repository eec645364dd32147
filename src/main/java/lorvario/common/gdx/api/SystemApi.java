/*
 * Declares platform services: freeing and cleaning memory, low-memory checks, string encoding and
 * decoding, application name, type and debug flag, opening files, and locating external storage.
 * Named typed holders are created with an optional default and flag or looked up by name and type,
 * and a pool manager is exposed; the open-file event id uses the prefix inherited from Api.
 */
package lorvario.common.gdx.api;

import lorvario.util.api.Api;
import com.badlogic.gdx.Application.ApplicationType;

import java.io.File;

import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.PoolManager;

public interface SystemApi extends Api {
	public static final String EVENT_SYSTEM_OPEN_FILE = EVENT_PREFIX + "EVENT_SYSTEM_OPEN_FILE";

	public void freeMemory();

	public void cleanupMemory();
	public String decode(String paramString);

	public String encode(String paramString);

	public String getApplicationName();

	public ApplicationType getApplicationType();

	public boolean isDebug();

	public boolean isLowMemory();

	public boolean isLowMemoryGc();

	public boolean openFile(String paramString);

	public File getExternalStorageFile(String paramString);

	public File getExternalStorageDirectory();

	public <T> Holder<T> createHolder(Class<T> paramClass, String paramString);

	public <T> Holder<T> createHolder(Class<T> paramClass, String paramString, T paramT);

	public <T> Holder<T> createHolder(Class<T> paramClass, String paramString, T paramT, boolean paramBoolean);

	public <T> Holder<T> getHolder(Class<T> paramClass, String paramString);

	public Holder<?> getHolder(String paramString);

	public PoolManager getPoolManager();
}
