/*
 * Loads a translation string table either from a spreadsheet, for desktop, or from a compact
 * binary file. Both methods read through Gdx internal files, close the stream in finally, and wrap
 * failures in a RuntimeException naming the file.
 */
package cm.common.gdx.api.locale;

import cm.common.util.lang.Dumper;
import lorvario.util.io.IOHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public final class TranslationLoader {
    /** Reads the given column of an .xls sheet; empty cells fall back to the first column. **/
    public static String[] loadSheet(int extraPriority, String fileName) {
        InputStream is = null;

        try {
            FileHandle f = Gdx.files.internal(fileName);
            is = f.read();

            HSSFWorkbook wb = new HSSFWorkbook(is);
            // Column 1 is the base language and supplies the text for any slot left empty in the
            // chosen column.
            String[] strings = SheetReader.readColumn(wb.getSheetAt(0), 1);
            // A priority of 0 or less selects column 1 itself, so the merge leaves it unchanged.
            int extraLayer = extraPriority <= 0 ? 1 : extraPriority;
            String[] extraStrings = SheetReader.readColumn(wb.getSheetAt(0), extraLayer);

            // Any empty slot in the chosen column takes the text at the same index in column 1.
            for (int i = 0; i < extraStrings.length; i++) {
                if (Dumper.isEmpty((CharSequence) extraStrings[i])) {
                    extraStrings[i] = strings[i];
                }
            }

            return extraStrings;
        } catch (Exception e) {
            System.err.println("Couldnt load localization file: " + fileName);
            throw new RuntimeException("Couldnt load localization file: " + fileName, e);
        } finally {
            IOHelper.safeClose((Closeable) is);
        }
    }

    /** Reads a binary string table: a short count followed by that many UTF strings. **/
    public static String[] loadBinary(String fileName) {
        FileHandle f = Gdx.files.internal(fileName);
        InputStream in = null;

        try {
            in = f.read();
            DataInputStream data = new DataInputStream(in);
            // The count is a signed 16-bit value, which sets the table size before any string is
            // read.
            int count = data.readShort();
            String[] strings = new String[count];

            for (int i = 0; i < count; ++i) {
                // readUTF reads a two-byte length and then modified UTF-8 bytes for each string.
                strings[i] = data.readUTF();
            }

            return strings;
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Couldnt load localization file: " + fileName, e);
        } finally {
            IOHelper.safeClose((Closeable) in);
        }
    }
}
