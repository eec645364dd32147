/*
 * Entity wrapper around a public ArrayList, letting a list take part in entity behaviour such as
 * assertState.
 */
package lorvario.util.lang;

import java.util.ArrayList;

/**
 * <p>
 * Entity-based list
 */
public class EntityList<E> extends AbstractEntity {

    private static final long serialVersionUID = 400086510454123709L;

    /**
     * Null after the plain constructor; newList creates it.
     */
    public ArrayList<E> list;

    public static <E> EntityList<E> newList() {
        EntityList<E> entityList = new EntityList<E>();
        entityList.list = new ArrayList<E>();
        return entityList;
    }
}
