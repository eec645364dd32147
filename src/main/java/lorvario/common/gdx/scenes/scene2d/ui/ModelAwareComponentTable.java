package lorvario.common.gdx.scenes.scene2d.ui;

import java.util.List;

/**
 * Таблица {@link lorvario.common.gdx.scenes.scene2d.ui.ModelAwareComponent}
 */
public class ModelAwareComponentTable<M, C extends ModelAwareComponent<CM>, CM> extends
        ModelAwareComponentList<M, C, CM> {

	/** Components are laid out row by row */
	public static final String LAYOUT_HORIZONTAL = "horizontal";

	/** Components are laid out column by column */
	public static final String LAYOUT_VERTICAL = "vertical";

	/**
	 * A null or non-positive value means the count is derived from the other dimension.
	 */
	public Integer tableCols;

	public String tablePad;

	public Integer tableRows;

	/**
	 * How components are layout in table: 'horizontal' or 'vertical'.
	 * 
	 * @see #LAYOUT_HORIZONTAL
	 * @see #LAYOUT_VERTICAL
	 */
	public String tableLayout = "horizontal";

	public void buildTable(List<CM> componentModels) {
		// Old components go back to the pool before new ones are taken.
		clearTable();
		layoutComponents(createComponents(componentModels));
	}

	public void clearTable() {
		clearComponents();
		// Removes the table's cells, which clearComponents() leaves in place.
		clear();
	}

	/**
	 * Layout components in this table. All components must have defined
	 * width/height.
	 * 
	 * @see #LAYOUT_HORIZONTAL
	 * @see #LAYOUT_VERTICAL
	 */
	protected void layoutComponents(List<C> components) {
		int componentCount = components.size();
		Integer numRows = this.tableRows;
		Integer numCols = this.tableCols;
		if (numCols != null && numCols <= 0) {
			numCols = null;
		}
		if (numRows != null && numRows <= 0) {
			numRows = null;
		}
		// Example: 7 components with tableCols 3 and no rows give 7/3 = 2, rounded up to 3 rows.
		// With neither set, one row holds all. With none at all, no cells are added.
		if (numRows == null && numCols == null) {
			// block cols, one row
			numRows = 1;
			numCols = componentCount;
		} else if (numRows == null) {
			// block cols, any rows
			numRows = componentCount / numCols;
			if ((componentCount % numCols) != 0) {
				numRows++;
			}
		} else if (numCols == null) {
			// block rows, any cols
			numCols = componentCount / numRows;
			if ((componentCount % numRows) != 0) {
				numCols++;
			}
		}

		clear();

		for (int row = 0; row < numRows; row++) {

			row();

			for (int col = 0; col < numCols; col++) {
				int index;
				if (LAYOUT_HORIZONTAL.equals(tableLayout)) {
					// Horizontal, 3 columns: row 1, col 2 gives 5. Vertical, 3 rows: row 1, col 2
					// gives 7.
					index = row * numCols + col;
				} else if (LAYOUT_VERTICAL.equals(tableLayout)) {
					index = col * numRows + row;
				} else {
					// Thrown only when at least one cell is visited, so an empty list never checks
					// tableLayout.
					throw new IllegalArgumentException("Unexpected tableLayout: " + tableLayout);
				}

				// Cells past the last component stay empty, so the final row or column may be
				// partial.
				C component = index < components.size() ? (C) components.get(index) : null;
				if (component != null) {
					// The cell size is the component's width and height truncated to int, so they
					// must be set before layout.
					add(component).c(String.valueOf((int) component.width))
					        .d(String.valueOf((int) component.height)).e(tablePad);
				}
			}
		}

		layout();
	}

}
