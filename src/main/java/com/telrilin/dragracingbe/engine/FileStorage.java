/*
 * Synchronized helpers that list, open and delete save files. All the public methods lock the same
 * instance, so calls from different threads run one at a time. Failures come back as null rather
 * than exceptions. openOutputStream and openObjectInput wrap the raw streams from openFileOutput
 * and openFileInput in object streams, so callers must check for null and close what they receive.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import lorvario.util.lang.LangHelper;

public class FileStorage {

    public final synchronized String[] listSaveNames(String saveDir) {
        String[] result;

        // When LangHelper.isEmpty reports no matches, an empty array is returned rather than null.
        FileHandle[] files = Gdx.e.d(saveDir).b(".tsf");
        if (LangHelper.isEmpty(files)) {
            result = new String[0];
        } else {
            result = new String[files.length];
            for (int i = 0, j = 0, filesLength = files.length; i < filesLength; i++, j++) {
                FileHandle file = files[i];
                // Names are stored in the order the handles were returned.
                String fileName = file.h();

                result[j] = fileName;
            }
        }

        return result;
    }

    public final synchronized ObjectOutputStream openOutputStream(String name) {
        ObjectOutputStream result = null;
        try {
            FileOutputStream out = openFileOutput(name);
            if (out != null) {
                try {
                    // The ObjectOutputStream constructor writes the stream header. If that fails,
                    // the file stream is closed so it does not leak, and the error is rethrown to
                    // the outer catch, which returns null without logging.
                    result = new ObjectOutputStream(out);
                } catch (IOException e) {
                    out.close();
                    throw e;
                }
            }
        } catch (IOException ignored) {
            // ignored
        }
        return result;
    }

    public final synchronized ObjectInputStream openObjectInput(String name) {
        ObjectInputStream result = null;
        try {
            FileInputStream in = openFileInput(name);
            if (in != null) {
                try {
                    // The ObjectInputStream constructor reads the header, so an empty or corrupt
                    // save fails here. The file is closed, the stack trace is printed and null is
                    // returned.
                    result = new ObjectInputStream(in);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final synchronized FileOutputStream openFileOutput(String name) {
        FileOutputStream result = null;
        try {
            FileHandle fh = Gdx.e.d(name);
            fh.a().p();
            // A FileNotFoundException prints its stack trace and yields null.
            result = new FileOutputStream(fh.m());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final synchronized void deleteFile(String playerName) {
        File file = Gdx.e.d(playerName).m();
        // A missing file is a no-op, and the result of delete() is not checked.
        if (file.exists()) {
            file.delete();
        }
    }

    public final synchronized FileInputStream openFileInput(String name) {
        FileInputStream result = null;
        try {
            File file = Gdx.e.d(name).m();
            // A missing file returns null without printing anything.
            if (file.exists()) {
                result = new FileInputStream(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
