/*
 * Reads one column of an HSSF sheet into an array indexed by row, so row y of the sheet becomes
 * element y. Missing rows and cells give "", and only string, blank and numeric cells are
 * accepted.
 */
package cm.common.gdx.api.localization;

import cm.common.util.lang.LangHelper;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class XLSApi {

	public static String[] getStringsY(HSSFSheet sheet, int x) {
		int lines = sheet.getLastRowNum() + 1;//0-> 0+1, 10->10+1 etc..
		String[] array = new String[lines];

		for (int y = 0; y < lines; y++) {
			HSSFRow row = sheet.getRow(y);
			HSSFCell cell = null;
			String value = "";
			if (row != null) {
				cell = row.getCell((short) x);
				if (cell != null) {
					switch (cell.getCellType()) {
						case HSSFCell.CELL_TYPE_STRING:
							value = cell.getStringCellValue();
							if (value != null) {
								// Turns the two-char sequence backslash-n typed in a cell into a
								// real line break.
								value = value.replace("\\n", "\n");
							}
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							value = "";
							break;
						case HSSFCell.CELL_TYPE_NUMERIC:
							// Numbers are truncated to int, so 3.7 becomes "3" and 12.0 becomes
							// "12".
							value = String.valueOf((int) cell.getNumericCellValue());
							break;
						case HSSFCell.CELL_TYPE_FORMULA:
						case HSSFCell.CELL_TYPE_BOOLEAN:
						case HSSFCell.CELL_TYPE_ERROR:
						default:
							// Formula, boolean, error and unknown types are passed to throwRuntime
							// along with the column and row of the cell.
							LangHelper.throwRuntime("Not implemented for type " + cell.getCellType() + " x = " + x + " y = " + y);
					}
				}
			}

			array[y] = value;
		}

		return array;
	}
}
