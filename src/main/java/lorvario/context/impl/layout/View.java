/*
 * Contract for an object with a settable id and a read-only ref string.
 */
package lorvario.context.impl.layout;

public interface View {

	String getId();

	void setId(String id);

	String getRef();

}
