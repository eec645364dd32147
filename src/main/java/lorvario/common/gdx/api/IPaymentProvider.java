/*
 * Declares purchase operations: server item checks, item info, buying, persistent ownership.
 */
package lorvario.common.gdx.api;

public interface IPaymentProvider {
	void checkItemsOnServer();

	void getInfo(String[] itemIds);

	void buyItem(String id, boolean persistent);

	boolean hasPersistenItem(String id);


}
