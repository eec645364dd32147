package lorvario.common.api.view;

/**
 * A view of type C that redraws itself from its model on update.
 */
public interface View<C> {

	C getView();

	void setView(C view);

	void update();

}
