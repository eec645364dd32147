/*
 * Keeps byte snapshots of named storages and round-trips them through a stream. Each snapshot key
 * may be paired in storagesName with a FileSerializeHelper; load() reads the snapshot map and
 * pushes each snapshot into its paired helper, while setCurrentStorageState() asks each paired
 * helper to serialize its current state and stores the bytes under the helper's file name.
 */
package cm.common.gdx.uitesting;

import cm.common.serialize.FileSerializeHelper;
import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.SerializeHelper;
import cm.common.util.impl.ArrayMap;
import lorvario.util.io.IOHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StorageManager {
    
    /**
     * Storage name to serialized bytes; this map is what save() writes and load() replaces.
     */
    private ArrayMap<String, byte[]> storages = new ArrayMap<String, byte[]>( String.class, byte[].class, (byte) 0 );
    
    private ArrayMap<String, FileSerializeHelper> storagesName = new ArrayMap<String, FileSerializeHelper>( String.class, FileSerializeHelper.class, (byte) 0 );
    
    public final void save(OutputStream output) throws IOException {
        SerializeDataOutput out = new SerializeDataOutput( output );
        SerializeHelper.write( storages, out );
        IOHelper.safeClose( out );
    }
    
    public final void load(InputStream input) throws IOException {
        SerializeDataInput in = new SerializeDataInput( input );
        try {
            storages = (ArrayMap) in.readObject();
        } finally {
            IOHelper.safeClose( in );
        }
        FileSerializeHelper fsh;
        // The keys array may hold null slots, which are skipped; a failing helper is printed and
        // the others still load.
        for (String s : storages.keys) {
            if (s != null) {
                try {
                    fsh = storagesName.get( s );
                    if (fsh != null) {
                        fsh.load( new ByteArrayInputStream( storages.get( s ) ) );
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public final void setCurrentStorageState() {
        FileSerializeHelper fsh;
        IOHelper.ByteArrayDataOutputStream stream;
        for (String s : storages.keys) {
            if (s != null) {
                fsh = storagesName.get( s );
                if (fsh != null) {
                    try {
                        stream = new IOHelper.ByteArrayDataOutputStream();
                        fsh.save( stream );
                        // Keyed by the helper's own file name, so it replaces the entry being
                        // visited when that name equals the key.
                        storages.addEntry( fsh.getFileName(), stream.toByteArray() );
                        storagesName.addEntry( fsh.getFileName(), fsh );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
}
