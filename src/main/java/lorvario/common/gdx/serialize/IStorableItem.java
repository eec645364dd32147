/*
 * Contract for objects that save to and load from serialize streams.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

public interface IStorableItem {

    public void load(SerializeDataInput sd) throws IOException;
    
    public void save(SerializeDataOutput sd) throws IOException;
    
}
