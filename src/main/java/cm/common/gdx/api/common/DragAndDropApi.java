/*
 * Declares an AppHandler subtype that adds no members of its own.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.app.AppHandler;

public class DragAndDropApi extends AppHandler {
}
