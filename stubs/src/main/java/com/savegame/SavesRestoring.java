package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * STAND-IN for com.savegame.SavesRestoring, outside code that the tree lacks. AndroidLauncher
 * calls {@code SavesRestoring.DoSmth(this)} first in onCreate, before the game reads its saves.
 * Written from that call and its name: it restores saves into the app's files folder. The saves
 * come from the folder the system property {@code savegame.restoreFrom} names; with the property
 * unset it restores nothing.
 */
public final class SavesRestoring {
    private SavesRestoring() {
    }

    public static void DoSmth(Context context) {
        String from = System.getProperty("savegame.restoreFrom");
        if (from == null) {
            return;
        }
        File[] saves = new File(from).listFiles();
        if (saves == null) {
            return;
        }
        for (File save : saves) {
            if (save.isFile()) {
                copy(save, new File(context.getFilesDir(), save.getName()));
            }
        }
    }

    private static void copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
