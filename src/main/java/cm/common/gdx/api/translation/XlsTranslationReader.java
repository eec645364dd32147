/*
 * Reads one spreadsheet column into a string array with one entry per row, from row 0 to the last
 * row, so array index equals row number. Missing rows, missing cells and blank cells become empty
 * strings. Note that rowId is used as the column index.
 */
package cm.common.gdx.api.translation;

import cm.common.util.lang.Exceptions;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public final class XlsTranslationReader {
    public static String[] readColumn(HSSFSheet sheet, int rowId) {
        int countY = sheet.getLastRowNum() + 1;
        String[] data = new String[countY];
        String s;
        for (int i = 0; i < countY; i++) {
            HSSFRow row = sheet.getRow(i);
            if (row != null) {
                HSSFCell cell = row.getCell((short) rowId);
                if (cell != null) {
                    switch (cell.getCellType()) {
                        case HSSFCell.CELL_TYPE_NUMERIC:
                            // Numbers are cast to int, so 3.7 becomes "3".
                            s = String.valueOf((int) cell.getNumericCellValue());
                            break;
                        case HSSFCell.CELL_TYPE_BLANK:
                            s = "";
                            break;
                        case HSSFCell.CELL_TYPE_STRING:
                            s = cell.getStringCellValue();
                            if (s != null) {
                                // Turns a literal backslash followed by n in the cell text into a
                                // real line break.
                                s = s.replace("\\n", "\n");
                            }
                            break;
                        default:
                            Exceptions.fail("Not implemented for type " + cell.getCellType() + " x = " + rowId
                                    + " y = " + i);
                            // Assigning here gives s a value on every path through the switch, as
                            // Java requires before it is read.
                            s = "";
                    }
                } else {
                    s = "";
                }
            } else {
                s = "";
            }
            data[i] = s;
        }
        return data;
    }
}
