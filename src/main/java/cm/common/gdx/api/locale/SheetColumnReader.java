/*
 * Turns one column of an .xls sheet into an array of strings with one slot per row, from row 0 to
 * the last row. Rows or cells that are missing, blank or of an unhandled type become empty
 * strings, so indexes stay aligned with row numbers.
 */
package cm.common.gdx.api.locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class SheetColumnReader {
	public static String[] readColumn(HSSFSheet sheet, int column) {
		String[] strings = new String[sheet.getLastRowNum() + 1];

		for (int i = 0; i < strings.length; i++) {
			HSSFRow row = sheet.getRow(i);
			String s = "";

			if (row != null) {
				HSSFCell cell = row.getCell((short) column);
				if (cell != null) {
					// String cells turn the two characters backslash and n into a real newline;
					// numeric cells are truncated, e.g. 3.7 becomes "3".
					switch (cell.getCellType()) {
					case HSSFCell.CELL_TYPE_STRING:
						s = cell.getStringCellValue();
						if (s != null) {
							s = s.replace("\\n", "\n");
						}
						break;

					case HSSFCell.CELL_TYPE_NUMERIC:
						s = String.valueOf((int) cell.getNumericCellValue());
						break;

					case HSSFCell.CELL_TYPE_BLANK:
						s = "";
						break;

					default:
						// Unhandled cell types are logged with their column and row, and the slot
						// stays empty.
						System.err.println("Not implemented for type " + cell.getCellType() + " x = " + column + " y = " + i);
						s = "";
					}
				}
			}

			strings[i] = s;
		}

		return strings;
	}
}
