/*
 * Lets objects receive an integer id, and numbers a batch of them in sequence.
 */
package cm.common.util.array;

public interface IdSetter {
	void setId(int id);


	public static final class Methods{

		public static void incrementSetId(final IdSetter ... items) {
			int i = 0;
			for(final IdSetter item : items){
				// Ids follow argument order starting at zero, so the third item gets 2.
				item.setId(i++);
			}
		}
	}
}
