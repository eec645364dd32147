/*
 * Declares application-wide system services: memory cleanup and low-memory checks, string encode
 * and decode, external storage paths, opening files, a shared scheduler and pool manager, and
 * typed holders created and looked up by id.
 */
package lorvario.common.api.system;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import lorvario.util.api.Api;
import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.PoolManager;

public interface SystemApi extends Api {

    /**
     * Built on the EVENT_PREFIX inherited from Api, the only supertype, so this event shares that
     * namespace.
     */
    String EVENT_SYSTEM_OPEN_FILE = EVENT_PREFIX + "EVENT_SYSTEM_OPEN_FILE";

    void cleanupMemory();

    <T> Holder<T> createHolder(Class<T> type, String id);

    <T> Holder<T> createHolder(Class<T> type, String id,
            T defaultValue);

    <T> Holder<T> createHolder(Class<T> type, String id,
            T defaultValue, boolean custom);

    String decode(String s);

    String encode(String s);

    void freeMemory();

    String getApplicationName();

    File getExternalStorageDirectory();

    File getExternalStorageFile(String path);

    <T> Holder<T> getHolder(Class<T> clazz, String id);

    Holder<?> getHolder(String id);

    PoolManager getPoolManager();

    boolean isDebug();

    boolean isLowMemory();

    boolean isLowMemoryGc();

    boolean openFile(String path);

    ScheduledThreadPoolExecutor scheduler();
}
