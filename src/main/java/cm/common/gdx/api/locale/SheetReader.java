/*
 * Copies one column of an HSSF sheet into a string array, with one slot per row up to the last row
 * number. A missing row, missing cell or blank cell yields "". Numeric cells are cut to their
 * integer text, so 3.7 gives "3". In text cells, each literal backslash-n becomes a real newline.
 */
package cm.common.gdx.api.locale;

import cm.common.util.lang.Exceptions;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class SheetReader {
	public static String[] readColumn(final HSSFSheet sheet, final int columnIndex) {
		final int rowCount = sheet.getLastRowNum() + 1;
		final String[] values = new String[rowCount];

		for (int y = 0; y < rowCount; y++) {
			String value = "";

			final HSSFRow row = sheet.getRow(y);

			if (row != null) {
				final HSSFCell cell = row.getCell((short) columnIndex);

				if (cell != null) {
					final int type = cell.getCellType();
					switch (type) {
					case HSSFCell.CELL_TYPE_NUMERIC:
						value = String.valueOf((int) cell.getNumericCellValue());
						break;
					case HSSFCell.CELL_TYPE_STRING:
						final String cellValue = cell.getStringCellValue();
						if (cellValue != null) {
							value = cellValue.replace("\\n", "\n");
						} else {
							value = null;
						}
						break;

					case HSSFCell.CELL_TYPE_BLANK:
						break;

					default:
						// Other cell types, such as formulas, go to Exceptions.fail. If that
						// returns, the slot keeps "".
						Exceptions.fail("Not implemented for type " + cell.getCellType() + ((" x = " + columnIndex) + " y = " + y));
						break;
					}
				}
			}

			values[y] = value;
		}

		return values;
	}
}
