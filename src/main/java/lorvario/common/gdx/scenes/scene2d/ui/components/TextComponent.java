/*
 * Displays a label, optionally over a nine-patch background that layout stretches to the
 * component's full size. The public fields set wrap, alignment and padding, and init reads them
 * once when it builds the layout, so they must be set before init.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.esotericsoftware.tablelayout.Cell;

import lorvario.common.gdx.GdxHelper;
import lorvario.util.math.Insets2DFloat;

public class TextComponent extends AbstractComponent {

	public NinePatchImage backgroundImage;

	public Label label;

	public Insets2DFloat labelInsets;

	public boolean labelWrap = true;

	public int labelAlignment = 1;

	@Override
	public void init() {
		super.init();
		initLayout();
	}

	protected void initLayout() {
		// Adding the background first keeps it behind the label.
		if (backgroundImage != null) {
			addActor(backgroundImage);
		}
		label.setAlignment(labelAlignment);
		label.setWrap(labelWrap);
		insetsCell(labelInsets, add(label).f().j().c());

	}

	protected final void insetsCell(Insets2DFloat insets, Cell<?> cell) {
		if (insets != null) {
			// Insets are truncated to whole numbers before they reach the cell.
			cell.a((int) insets.top, (int) insets.left, (int) insets.bottom, (int) insets.right);
		}
	}

	public void setText(String s) {
		GdxHelper.setText(label, s);
	}

	@Override
	public void layout() {
		super.layout();
		if (backgroundImage != null) {
			backgroundImage.width = width;
			backgroundImage.height = height;
		}
	}

}
