/*
 * Pairs a row and a column with value-based equals and hashCode so that cells can serve as hash
 * keys, and writes itself as a version-tagged record.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectOutputStream;

public final class GridCell {
	private int row;
	private int column;

	public GridCell() {
	}

	public GridCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public final int getRow() {
		return row;
	}

	public final int getColumn() {
		return column;
	}

	@Override
	public final int hashCode() {
		// Row 2, column 3 gives 31*(31*1+2)+3 = 1026.
		final int prime = 31;
		int result = 1;
		result = prime * result + row;
		result = prime * result + column;
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class; because GridCell is final, this matches an instanceof
		// test.
		if (getClass() != obj.getClass())
			return false;
		GridCell other = (GridCell) obj;
		if (row != other.row)
			return false;
		if (column != other.column)
			return false;
		return true;
	}

	/**
	 * Layout: version 1, then row and column as ints.
	 */
	public final void writeTo(ObjectOutputStream out) throws IOException {
		int version = 1;
		out.writeInt(version);
		out.writeInt(row);
		out.writeInt(column);
	}
}
