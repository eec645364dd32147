/*
 * Declares the operations a platform payment backend must supply.
 */
package lorvario.common.gdx.api.billing;

public interface IPaymentProvider {

	void checkItemsOnServer();

	void getInfo(String[] s);

	boolean hasPersistenItem(String sku);

	void buyItem(String sku, boolean consumable);
}
