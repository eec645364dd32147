/*
 * Platform service contract that opens the file at a given path.
 */
package lorvario.common.api.platform;

import lorvario.util.api.Api;

public interface PlatformApi extends Api {

    void openFile(String path);
}
