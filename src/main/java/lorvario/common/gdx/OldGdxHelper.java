/*
 * Static libGDX helpers. Image builders draw into a Gdx2DPixmap, upload it through createTexture
 * and dispose the pixmap. Matrix helpers read and write affine entries of a Matrix3 by index into
 * its val array. Packed alpha colors are computed for a Batch, and Actor trees are rendered as XML
 * through ActorXmlStringView.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.NumberUtils;

import java.text.DecimalFormat;

import lorvario.util.lang.IXmlStringView;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;

public class OldGdxHelper {
		
	/**
	 * Matrix3.val is column-major, so index 0 is M00 and 4 is M11 on the diagonal, 3 is M01 and 1
	 * is M10, and 6 and 7 are M02 and M12.
	 */
	public static final int INDEX_SCALE_X = 0;
	public static final int INDEX_SCALE_Y = 4;

	public static final int INDEX_SHEAR_X = 3;
	public static final int INDEX_SHEAR_Y = 1;

	public static final int INDEX_TRANSLATE_X = 6;
	public static final int INDEX_TRANSLATE_Y = 7;
	
	public static final Float DEFAULT_SCALE = 1f;
	public static final Float DEFAULT_SHEAR = 0f;
	public static final Float DEFAULT_TRANSLATE = 0f;
	
	
	/**
	 * DecimalFormat is not synchronized, so this shared instance should be used from one thread at
	 * a time.
	 */
	public static final DecimalFormat FLOAT_FORMAT = new DecimalFormat("0.000"); 
	
	
	/**
	 * Computed once at class load as getAlphaColor(1f): alpha byte 255 with the low 24 bits all
	 * set.
	 */
	public static final float SPRITE_BATCH_DEFAULT_COLOR = getAlphaColor(1f);
	
	// reusable
	public static final Rectangle rectangle = new Rectangle();

	
	
	public static void center(Matrix3 m, Stage group) {
		// Uses half the stage size; e.g. an 800x480 stage passes (400, 240).
		float x = group.getWidth() / 2;
		float y = group.getHeight() / 2;
		m.c(x, y);
	}

	
	public static Matrix3 clone(Matrix3 m) {
		// The copy constructor makes later changes to either matrix independent of the other.
		return new Matrix3(m);
	}
	
	@Deprecated
	public static void copy(Matrix3 src, Matrix3 target) {
		target.b(src);		
	}
	
	public static Image createBoxImage(int width, int height, int fillColor, int borderColor) {
		Gdx2DPixmap pm = createGdx2DPixmap(width, height);
		pm.a(borderColor);
		pm.b(0, 0, width, height, fillColor);		
		Texture texture = createTexture(pm);
		// Safe to free here because createTexture has already handed the pixel data to
		// glTexImage2D.
		pm.dispose();
		Image result = new Image(texture);
		return result;
	}
	
	
	public static Image createCrossImage(int size) {
		return createCrossImage(size, Color.b.c());
	}
	
	public static Image createCrossImage(int size, int color) {
		Gdx2DPixmap pm = createGdx2DPixmap(size, size);		
		// Coordinates span the middle column and row; e.g. size 10 passes (5,0)-(5,10) and then
		// (0,5)-(10,5).
		pm.a(size/2,0, size/2,size, color);
		pm.a(0,size/2, size,size/2, color);
		Texture texture = createTexture(pm);
		pm.dispose();
		Image result = new Image(texture);		
		return result;
		
	}
	
	public static Gdx2DPixmap createGdx2DPixmap(int width, int height) {
		// 4 = RGBA8888 pixel format
		return createGdx2DPixmap(width, height, 4);
	}

	public static Gdx2DPixmap createGdx2DPixmap(int width, int height, int format) {		
		return Gdx2DPixmap.b(width, height, format);
	}
	
	
	public static Image createGridImage(int w, int h, int cellSize) {
		return createGridImage(w, h, cellSize, Color.b.c()); 		
	}
	
	public static Image createGridImage(int width, int height, int cellSize, int gridColor) {
		return createGridImage(width, height, cellSize, gridColor, Color.c.c());
	}
	
	public static Image createGridImage(int width, int height, int cellSize, int gridColor, int bgColor) {
		Gdx2DPixmap pm = createGdx2DPixmap(width, height);
		
		// fill by the background color
		pm.c(0,0,width, height, bgColor);
		
		// cellSize must be positive, or these loops never end. With width 100 and cellSize 30, x
		// takes 0, 30, 60 and 90, with nothing at 100.
		for (int x = 0; x < width; x += cellSize) {
			pm.a(x,0,  x,height, gridColor);
		}

		for (int y = 0; y < height; y += cellSize) {
			pm.a(0,y,  width,y, gridColor);
		}

		Texture texture = createTexture(pm);
		pm.dispose();
		Image result = new Image(texture);		
		return result;

	}
	
	
	
	/**
	 * null params take the default values
	 */
	public static Matrix3 createMatrix(Float scaleX, Float scaleY, Float shearX, Float shearY, Float translateX, Float translateY,
			Matrix3 m) {
		// A null matrix gets a new one; otherwise the given matrix is overwritten in place and
		// returned. Only six entries are written, so indexes 2, 5 and 8 keep their previous
		// values.
		if (m == null) {
			m = new Matrix3();
		}
		m.val[INDEX_SCALE_X] = scaleX == null ? DEFAULT_SCALE : scaleX;
		m.val[INDEX_SCALE_Y] = scaleY == null ? DEFAULT_SCALE  : scaleY;
		
		m.val[INDEX_SHEAR_X] = shearX == null ? DEFAULT_SHEAR  : shearX;
		m.val[INDEX_SHEAR_Y] = shearY == null ? DEFAULT_SHEAR  : shearY;
		
		m.val[INDEX_TRANSLATE_X] = translateX == null ? DEFAULT_TRANSLATE : translateX;
		m.val[INDEX_TRANSLATE_Y] = translateY == null ? DEFAULT_TRANSLATE : translateY;
		
		return m;
	}
	
	
	public static Texture createTexture(Gdx2DPixmap pm) {
		return createTexture(pm, Pixmap.Format.RGBA8888);
	}
	
	
	public static Texture createTexture(Gdx2DPixmap pm, Pixmap.Format format) {
		// The GL call targets GL_TEXTURE_2D level 0 after texture.a(), so this must run on the
		// thread that owns the GL context.
		Texture texture = new Texture(pm.c(), pm.b(), format);
		texture.a();
		// 3553 = GL_TEXTURE_2D
		Gdx.gl.glTexImage2D(3553, 0, pm.e(), pm.c(), pm.b(), 0, pm.f(), pm.g(), pm.a());
		return texture;
	}
	
	public static void fadeIn(Actor node, float time) {
		node.getColor().x = 0;
		node.addAction(Actions.a(1f, time, null));		
		
	}

	public static void fadeOut(Actor node, float time) {
		// Unlike fadeIn, the actor's current color is left as it is before the action is added.
		node.addAction(Actions.a(0f, time, null));		
		
	}
	
	public static String format(float invLerpFactor) {
		// Three fixed decimals with DecimalFormat's default half-even rounding, e.g. 0.5f gives
		// "0.500". The decimal separator follows the default locale.
		return FLOAT_FORMAT.format(invLerpFactor); 
	}
	
	public static float getAlphaColor(float alpha) {
		// Alpha is expected in 0..1 and is truncated, e.g. 0.5 gives 127, then shifted into the
		// top byte; 0.5 yields 0x7fffffff after the OR below.
		int color = (int) (255 * alpha) << (3 * 8);
		color |= 0x00ffffff;
		return NumberUtils.a(color);
	}
	
	
	public static float getScaleX(Matrix3 m) {
		return m.val[INDEX_SCALE_X];
	}

	public static float getScaleY(Matrix3 m) {
		return m.val[INDEX_SCALE_Y];
	}
	
	public static float getShearX(Matrix3 m) {
		return m.val[INDEX_SHEAR_X];
	}

	public static float getShearY(Matrix3 m) {
		return m.val[INDEX_SHEAR_Y];
	}


	public static float getTranslateX(Matrix3 m) {
		return m.val[INDEX_TRANSLATE_X];
	}
	
	public static float getTranslateY(Matrix3 m) {
		return m.val[INDEX_TRANSLATE_Y];
	}

	
	/**
	 * Loads skin and atlas from the classpath
	 */
	@Deprecated 
	public static Skin loadClasspathSkin(String skinPath, String atlasPath) {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.classpath(atlasPath));
		return new Skin(Gdx.files.classpath(skinPath), atlas);		
	}
	
	public static void restoreColor(Batch bucket) {
		// Same call as setAlpha with alpha 1, but reuses the value computed at class load.
		bucket.a(SPRITE_BATCH_DEFAULT_COLOR);
	}
	
	public static void setAlpha(Batch bucket, float alpha) {
		bucket.a(getAlphaColor(alpha));		
	}
	
	/**
	 * Shows the region in the image, or clears the image drawable when region is null
	 * @param img
	 * @param region
	 */
	public static void setRegion(Image img, TextureRegion region) {
		if (region != null) {
			img.a(new TextureRegionDrawable(region));
			// pack() resizes the Image to the new drawable's preferred size; the null branch
			// leaves the size unchanged.
			img.pack();
		} else {
			img.a((Drawable) null);
		}		
	}
	
	public static void setScale(Matrix3 m, float sx, float sy) {
		// Only the two diagonal entries change; the shear and translation entries are kept.
		m.val[INDEX_SCALE_X] = sx;
		m.val[INDEX_SCALE_Y] = sy;		
	}
	
	

	
	public static void setShear(Matrix3 m, float sx, float sy) {
		m.val[INDEX_SHEAR_X] = sx;
		m.val[INDEX_SHEAR_Y] = sy;		
	}


	public static void setTranslate(Matrix3 m, float tx, float ty) {
		m.val[INDEX_TRANSLATE_X] = tx;
		m.val[INDEX_TRANSLATE_Y] = ty;		
	}
	
	public static String toString(Actor actor) {
		return xmlStringView(actor).toString(); 
	}
	
	public static IXmlStringView xmlStringView(Actor actor) {
		return new ActorXmlStringView(actor);
	} 

	/**
	 * Writes name, position, size and visibility as attributes, plus b() as "text" for a Label. It
	 * recurses into Group children as nested elements named by their simple class name.
	 */
	public static class ActorXmlStringView extends XmlStringViewAdapter {
		
		Actor actor;
		
		ActorXmlStringView(Actor actor) {
			this.actor = actor;		
		}
		
		@Override
		public String toString() {
			return new XmlStringBuilder(this, actor.getClass().getSimpleName()).toString();
		}

		@Override
		public void xmlAttrs(XmlStringBuilder s) {
			s.attr("name", actor.getName());
			s.attr("x", actor.getX());
			s.attr("y", actor.getY());
			s.attr("width", actor.getWidth());
			s.attr("height", actor.getHeight());
			s.attr("visible", actor.isVisible());
			
			if (actor instanceof Label) {
				s.attr("text", ((Label) actor).b());
			}
		}

		@Override
		public void xmlContent(XmlStringBuilder s) {
			if (actor instanceof Group) {
				for (Actor child : ((Group) actor).getChildren()) {
					s.element(new ActorXmlStringView(child), child.getClass().getSimpleName());
				}
			}		
		}		
		
	}
	
}
