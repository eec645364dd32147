/*
 * Issues and checks purchase payload strings. encodePayload writes a versioned PayloadData record,
 * XOR-encrypts it with the package name as key, and Base64-encodes it. It also records the random
 * nonce in idStorage, which is saved to the private file "PayloadGenerator" and reloaded when the
 * singleton is built. decodePayload reverses those steps. verifyPayload accepts a payload only if
 * its text and package hash match and its nonce is still stored. removeId drops a nonce so that
 * payload no longer verifies.
 */
package com.telrilin.bikes.android.payment.google.util;

import android.content.Context;

import lorvario.util.io.IOHelper;
import cm.common.util.xor.XorCrypt;
import cm.common.util.lang.Dumper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public final class PayloadGenerator {
    private final String packageName;
    private final int packageNameHash;
    /**
     * Nonces come from SecureRandom.nextLong and cover the whole 64-bit range, including negative
     * values.
     */
    private final Random random = new SecureRandom();
    private final Context context;

    /**
     * Nonces of the payloads issued so far
     */
    private final ArrayList<Long> idStorage = new ArrayList<Long>();

    private static PayloadGenerator instance;


    private PayloadGenerator(final Context context) {
        this.context = context;

        packageName = context.getPackageName();
        packageNameHash = Dumper.hash(packageName);

        // Restoring earlier nonces lets payloads issued before a restart still pass verifyPayload.
        load();
    }

    /**
     * Only the first call's Context is used; later arguments are ignored once the instance exists.
     */
    public static PayloadGenerator getInstance(final Context context) {
        if (instance == null)
            instance = new PayloadGenerator(context);

        return instance;
    }

    private void load() {
        idStorage.clear();

        DataInputStream in = null;

        try {
            in = new DataInputStream(context.openFileInput("PayloadGenerator"));

            // The file format is an int count followed by that many longs. If the file is missing
            // or short, the IOException ends the loop and the list keeps whatever was read before
            // it, possibly nothing.
            final int len = in.readInt();

            for (int i = 0; i < len; ++i)
                idStorage.add(in.readLong());
        } catch (IOException e) {
        } finally {
            // in is still null here when openFileInput failed.
            IOHelper.safeClose((Closeable) in);
        }
    }

    private void save() {
        DataOutputStream o = null;

        try {
            // Mode 0 is Context.MODE_PRIVATE without append, so each save rewrites the whole list.
            o = new DataOutputStream(context.openFileOutput("PayloadGenerator", 0));

            o.writeInt(idStorage.size());

            for (final long id : idStorage)
                o.writeLong(id);
        } catch (IOException e) {
        } finally {
            IOHelper.safeClose(o);
        }
    }

    /**
     * Returns null for null or empty input, for bad Base64, for empty decrypted bytes, or for any
     * exception while parsing.
     */
    public final PayloadData decodePayload(final String base64EncodedPayload) {
        PayloadData result = null;

        if (base64EncodedPayload != null && base64EncodedPayload.length() != 0) {
            try {
                byte[] base64bytes = android.util.Base64.decode(base64EncodedPayload, android.util.Base64.DEFAULT);
                // The package name is the key, matching encodePayload, so a payload only decodes
                // under the same package.
                base64bytes = XorCrypt.decrypt(packageName, base64bytes, base64bytes.length, null);

                if (base64bytes != null && base64bytes.length != 0) {
                    result = new PayloadData(new DataInputStream(new ByteArrayInputStream(base64bytes)));
                }
            } catch (final Exception e) {
            }
        }

        return result;
    }

    public final String encodePayload(final String privateKey, final boolean isInapp) {
        String result = null;

        if (privateKey != null) {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final DataOutput dou = new DataOutputStream(bytes);

            try {
                final long nonce = random.nextLong();
                final PayloadData payload = new PayloadData(privateKey, packageNameHash, nonce, isInapp);

                // This leading 1 is the version int that the PayloadData stream constructor skips.
                dou.writeInt(1);
                // writeUTF throws when the encoded text exceeds 65535 bytes. The catch then leaves
                // result null, and no nonce is stored because the add comes later.
                dou.writeUTF(payload.text);
                dou.writeInt(payload.packageHash);
                dou.writeLong(payload.nonce);
                dou.writeBoolean(payload.signed);

                // The nonce is stored and saved before encryption. If encryption then throws, the
                // nonce stays stored even though null is returned.
                idStorage.add(Long.valueOf(nonce));

                save();

                // NO_WRAP yields a single line; decodePayload's DEFAULT flag also accepts this
                // form.
                result = android.util.Base64.encodeToString(XorCrypt.encrypt(packageName, bytes.toByteArray()), android.util.Base64.NO_WRAP);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Because the parameter is a Long, ArrayList.remove(Object) is chosen instead of remove(int
     * index). Only the first equal nonce is removed, and the method returns true only if one was
     * present.
     */
    public final boolean removeId(final Long id) {
        boolean result = false;

        if (id != null) {
            if (idStorage.remove(id)) {
                save();
                result = true;
            }
        }

        return result;
    }

    /**
     * A nonce stays stored until removeId, so the same payload verifies again on every call.
     */
    public final boolean verifyPayload(final String privateKey, final String payload) {
        boolean result = false;

        if (privateKey != null && payload != null) {
            try {
                final PayloadData data = decodePayload(payload);

                if (data != null) {
                    final boolean privateKeyEquals = privateKey.equals(data.text);
                    final boolean packageNameHashEquals = packageNameHash == data.packageHash;
                    // contains scans the list linearly, comparing Long values with equals.
                    final boolean idStorageHasPacketId = idStorage.contains(Long.valueOf(data.nonce));

                    result = privateKeyEquals && packageNameHashEquals && idStorageHasPacketId;
                }
            } catch (final Exception e) {
                // ignore
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        return "PayloadGenerator " + "packagaNameHash=" + packageNameHash + ", " + "idStorage=" + Arrays.toString(
            idStorage.toArray()) + "]";
    }
}
