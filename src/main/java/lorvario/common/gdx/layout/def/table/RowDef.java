/*
 * Marker definition for a table row, adding nothing to AbstractComponentDef.
 */
package lorvario.common.gdx.layout.def.table;

import lorvario.common.gdx.layout.def.AbstractComponentDef;

public class RowDef extends AbstractComponentDef {
}
