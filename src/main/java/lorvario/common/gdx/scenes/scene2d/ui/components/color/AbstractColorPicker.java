/*
 * Touch-driven colour picker that reads its colour from the generated pixmap at the centre of a
 * movable marker image. Touch down, drag and release each clamp the marker into the component's
 * bounds first and then sample the colour. Down and drag report it through colorUpdating and
 * release reports it through colorSet. After each image regeneration the marker goes back to the
 * origin and the stored colour is applied again. Subclasses override setColorRGBA and
 * applyPickerPosition to turn that colour into a marker position.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components.color;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;
import lorvario.util.math.CalcUtils;

public abstract class AbstractColorPicker extends ColorGeneratedImageAbstractComponent {

    /**
     * Gets the sampled colour: colorUpdating on touch down and drag, colorSet once on release.
     */
    public interface ChangeColorNotifier {

        void colorUpdating(int rgba);

        void colorSet(int rgba);
    }

    @Autowired
    private GraphicsApi graphicsApi;

    /**
     * Last colour given to setColorRGBA, applied again by generateImage after every regeneration.
     */
    private int mColor;

    private final Image mPicker = new Image();

    protected ChangeColorNotifier mListener;
    public final Image backgroundImage = new Image();

    @Override
    public void init() {
        // Added before super.init() adds the generated image, so the generated image is a later
        // child and draws over the background.
        addActor(backgroundImage);
        addListener(colorPickerListener);
        super.init();
    }

    @Override
    public void destroy() {
        removeListener(colorPickerListener);
        super.destroy();
    }

    /**
     * Shifts by half the marker size so that (x, y) becomes the marker's centre, not its corner.
     */
    private void setPickerImagePosition(float x, float y) {
        mPicker.setX(x - mPicker.getWidth() * 0.5f);
        mPicker.setY(y - mPicker.getHeight() * 0.5f);
    }

    /**
     * Clamps into [0, width] x [0, height]; on a 100-wide picker x = -5 becomes 0 and x = 130
     * becomes 100.
     */
    public void applyPickerPosition(float x, float y) {
        setPickerImagePosition(CalcUtils.limit(x, 0, getWidth()),
                CalcUtils.limit(y, 0, getHeight()));
    }

    @Override
    protected void generateImage(Pixmap pixmap, int w, int h) {
        applyPickerPosition(0, 0);
        setColorRGBA(mColor);
    }

    public int getColorRGBA() {
        // Gives -1 until a pixmap exists; otherwise returns mPixmap.a at the marker centre.
        return mPixmap != null ? mPixmap.a(getPickerX(), getPickerY()) : -1;
    }

    protected final int getPickerX() {
        return (int) (mPicker.getX() + mPicker.getWidth() * 0.5f);
    }

    protected final int getPickerY() {
        // Flips the axis: actor y grows upward while pixmap rows count from the top, so with
        // height 100 a marker centre at 30 gives row 70.
        return (int) (getHeight() - (mPicker.getY() + mPicker.getHeight() * 0.5f));
    }

    public void setColorRGBA(int rgba) {
        // Only stores the value; the subclasses override this to move the marker as well.
        this.mColor = rgba;
    }

    public final void setImage(String imageTypeName) {
        GdxHelper.setRegion(backgroundImage, graphicsApi.getTextureRegion(imageTypeName));
    }

    public final void setListener(ChangeColorNotifier listener) {
        this.mListener = listener;
    }

    public final void setPickerImage(String imageType) {
        // A null or empty name removes the marker instead of looking up a region.
        if (!StringHelper.isEmpty(imageType)) {
            setPickerTextureRegion(graphicsApi.getTextureRegion(imageType));
        } else {
            setPickerTextureRegion(null);
        }
    }

    public final void setPickerTextureRegion(TextureRegion textureRegion) {
        if (textureRegion != null) {
            GdxHelper.setRegion(mPicker, textureRegion);
            mPicker.pack();
            mPicker.layout();
            addActor(mPicker);
        } else {
            mPicker.remove();
        }
        // Both branches put the marker centre back at the origin.
        applyPickerPosition(0, 0);
    }

    /**
     * Every handler moves the marker before calling getColorRGBA, so the listener gets the colour
     * under the new position.
     */
    f colorPickerListener = new f() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            applyPickerPosition(x, y);

            if (mListener != null) {
                mListener.colorUpdating(getColorRGBA());
            }
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            applyPickerPosition(x, y);

            if (mListener != null) {
                mListener.colorUpdating(getColorRGBA());
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            applyPickerPosition(x, y);

            if (mListener != null) {
                mListener.colorSet(getColorRGBA());
            }
        }
    };
}
