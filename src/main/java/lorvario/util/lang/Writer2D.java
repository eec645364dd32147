/*
 * Draws text into a fixed width-by-height grid of characters and renders it as rows each followed
 * by the line ending. Every write adds the shared origin to its coordinates, so callers can set
 * the origin once and then draw in local coordinates. Cells never written keep the zero char of a
 * new array.
 */
package lorvario.util.lang;

import java.util.ArrayList;
import java.util.List;

public class Writer2D {

	int originX = 0;
	int originY = 0;
	String eol = "\r\n";
	int width, height;

	/**
	 * One char array per row, indexed by y then x; sizes are fixed at construction.
	 */
	List<char[]> rows;

	public Writer2D(int width, int height) {
		this.width = width;
		this.height = height;

		rows = new ArrayList(height);

		for (int i = 0; i < height; i++) {
			rows.add(new char[width]);
		}

	}

	public int getOriginX() {
		return originX;
	}

	public void setOriginX(int originX) {
		this.originX = originX;
	}

	public int getOriginY() {
		return originY;
	}

	public void setOriginY(int originY) {
		this.originY = originY;
	}

	public void setOrigin(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public String getEol() {
		return eol;
	}

	public void setEol(String eol) {
		this.eol = eol;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		// Exact capacity: each row adds width chars plus the line ending.
		StringBuilder sb = new StringBuilder(width * height + eol.length()
				* height);

		for (int i = 0; i < height; i++) {
			sb.append(rows.get(i));
			sb.append(eol);
		}

		return sb.toString();
	}

	public void write(int x, int y, String caption) {
		// There are no bounds checks, so text past the row end, or a row outside the grid, throws.
		char[] b = rows.get(originY + y);
		int len = caption.length();

		for (int i = 0; i < len; i++) {
			b[originX + x + i] = caption.charAt(i);
		}
	}

	public void writeCentered(int x, int y, String caption) {
		// Shifts left by half the length, rounded down; a 5-char caption at x=10 fills columns 8
		// to 12.
		write(x - caption.length() / 2, y, caption);
	}

	public void writeDown(int x, int y, String caption) {
		int len = caption.length();

		for (int i = 0; i < len; i++) {
			char[] b = rows.get(originY + y + i);
			b[originX + x] = caption.charAt(i);
		}
	}

	/**
	 * Parameters shadow the grid size; a zero or negative width or height writes nothing.
	 */
	public void fill(int x, int y, int width, int height, char ch) {
		for (int i = y; i < y + height; i++) {
			char[] b = rows.get(originY + i);
			for (int j = x; j < x + width; j++) {
				b[originX + j] = ch;
			}
		}
	}

}
