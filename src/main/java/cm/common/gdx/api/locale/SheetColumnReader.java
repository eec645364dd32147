package cm.common.gdx.api.locale;

import cm.common.util.text.Log2;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class SheetColumnReader {
	/**
	 * Returns one string per row index. Missing rows, missing cells and unhandled cell types all
	 * give "".
	 */
	public static String[] readColumn(HSSFSheet sheet, int column) {
		String[] strings = new String[sheet.a() + 1];

		for (short i = 0; i < strings.length; i++) {
			HSSFRow row = sheet.a(i);
			String s = "";

			if (row != null) {
				HSSFCell cell = row.a((short) column);
				if (cell != null) {
					switch (cell.b()) {
					case 1: // string cell
						s = cell.d();
						if (s != null) {
							// The two-character sequence backslash-n in a cell becomes a real line
							// break.
							s = s.replace("\\n", "\n");
						}
						break;

					case 0: // numeric cell
						// Numeric cells are truncated to int, so 3.7 becomes "3".
						s = String.valueOf((int) cell.c());
						break;

					case 3: // blank cell
						s = "";
						break;

					default:
						Log2.log("Not implemented for type " + cell.b() + " x = " + column + " y = " + i);
						s = "";
					}
				}
			}

			strings[i] = s;
		}

		return strings;
	}
}
