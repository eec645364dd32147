/*
 * Static helpers that size, place, show, hide, color and tidy up scene2d actors, often several at
 * once. Most sizes and positions are given in build units and multiplied by
 * ScreenHelper.BUILD_SCALE, while the Abs variants write the values unchanged. Many of the varargs
 * helpers skip null entries, so optional actors can be passed directly. The coordinate helpers
 * walk up the parent chain and add up ancestor offsets. The class holds no state; each method acts
 * only on the arguments it is given.
 */
package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.builder.ImageSetter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class UiHelper {

	/**
	 * Scales x by the screen's x factor, e.g. 10 becomes 15 when SCREEN_SCALE_X is 1.5.
	 */
	public static float getRelX(float x) {
		return x*ScreenHelper.SCREEN_SCALE_X;
	}
	/**
	 * Unlike getY, which uses the shared BUILD_SCALE, this scales by the separate y screen factor.
	 */
	public static float getRelY(float y) {
		return y*ScreenHelper.SCREEN_SCALE_Y;
	}
	/**
	 * Converts build units with the one BUILD_SCALE used for both axes, e.g. 40 becomes 60 when
	 * BUILD_SCALE is 1.5.
	 */
	public static float getX(float x) {
		return x*ScreenHelper.BUILD_SCALE;
	}

	public static float getY(float y) {
		return y*ScreenHelper.BUILD_SCALE;
	}

	
	/**
	 * Widths and heights use the same factor as positions, so layouts keep their proportions.
	 */
	public static float getW(float width) {
		return width * ScreenHelper.BUILD_SCALE;
	}
	
	public static float getH(float height) {
		return height * ScreenHelper.BUILD_SCALE;
	}
	
	/**
	 * Adds the scaled amount to the current y instead of replacing it, and returns the same actor
	 * so calls can be chained.
	 */
	public static <T extends Actor> T offsetY(T a, float y){
		a.y += y * ScreenHelper.BUILD_SCALE;
		return a;
	}
	public static <T extends Actor> T offset(T a, float x, float y){
		a.x += x * ScreenHelper.BUILD_SCALE;
		a.y += y * ScreenHelper.BUILD_SCALE;
		return a;
	}
	/**
	 * Moves each actor by x and y build units.
	 */
	public static void offset(float x, float y, Actor ... actors){
		for(Actor a : actors){
			offset(a, x, y);
		}
	}
	/**
	 * Moves by raw amounts with no scaling, e.g. offset(a, 10, 0) moves 15 at BUILD_SCALE 1.5
	 * while this moves 10.
	 */
	public static <T extends Actor> T offsetAbs(T a, float x, float y){
		a.x += x;
		a.y += y;
		return a;
	}

	/**
	 * Sets both axes to the same factor; null entries are skipped.
	 */
	public static void setScale(float scale, Actor ... a){
		for(int i = 0; i<a.length; i++){
			Actor ac = a[i];
			if(ac == null) continue;
			ac.scaleX = scale;
			ac.scaleY = scale;
		}
	}
	/**
	 * The int and float overloads both scale before sizing, e.g. 100x40 becomes 150x60 at
	 * BUILD_SCALE 1.5.
	 */
	public static <T extends Actor> T setSize(T a, int w, int h){
		a.setSize(w * ScreenHelper.BUILD_SCALE, h * ScreenHelper.BUILD_SCALE);
		return a;
	}
	public static <T extends Actor> T setSize(T a, float w, float h){
		a.setSize(w * ScreenHelper.BUILD_SCALE, h * ScreenHelper.BUILD_SCALE);
		return a;
	}
	public static <T extends Actor> void setSize( T[] actors, int w, int h){
		if(actors != null){
			// Every actor gets the same w x h build size, e.g. 600x40 becomes 900x60 when
			// BUILD_SCALE is 1.5.
			final float width = w * ScreenHelper.BUILD_SCALE;
			final float height = h * ScreenHelper.BUILD_SCALE;
			for(Actor a: actors){
				if(a != null)
					a.setSize(width, height);
			}
		}
	}
	/**
	 * With a Widget argument Java picks this more specific overload over the Actor one; the
	 * scaling is the same.
	 */
	public static <T extends Widget> T setSize(T a, int w, int h){
		a.setSize(w * ScreenHelper.BUILD_SCALE, h * ScreenHelper.BUILD_SCALE);
		return a;
	}
	/**
	 * Replaces the position instead of adding to it as offset does; both take build units.
	 */
	public static <T extends Actor> T setPos(T a, float x, float y){

		a.x = x * ScreenHelper.BUILD_SCALE;
		a.y = y * ScreenHelper.BUILD_SCALE;
		return a;
	}
	/**
	 * Every non-null actor gets the same scaled point, so this stacks them rather than laying them
	 * out.
	 */
	public static void setPos(float x, float y, Actor ... ac){
		for(int i = 0; i<ac.length; i++){
			Actor a = ac[i];
			if(a == null) continue;
			a.x = x * ScreenHelper.BUILD_SCALE;
			a.y = y * ScreenHelper.BUILD_SCALE;
		}
	}
	/**
	 * Passes w and h through unscaled.
	 */
	public static <T extends Actor> T setSizeAbs(T a, int w, int h){
		a.setSize(w, h);
		return a;
	}
	/**
	 * Returns a null actor unchanged, which lets setSize(copyFrom, to...) pass null targets
	 * through.
	 */
	public static <T extends Actor> T setSizeAbs(T a, float w, float h){
		if(a != null) a.setSize(w, h);
		return a;
	}
	public static <T extends Widget> T setSizeAbs(T a, float w, float h){
		a.setSize(w, h);
		return a;
	}

	/**
	 * Unscaled counterpart of setPos for several actors; nulls are skipped.
	 */
	public static void setPosAbs(float x, float y, Actor ... ac){
		for(Actor a : ac){
			if(a == null) continue;
			a.x = x;
			a.y = y;
		}
	}
	public static void setPosAbs(float x, float y, Array<? extends Actor> actors){
		for(Actor a : actors){
			if(a == null) continue;
			// Every actor goes to the given x and y.
			a.x = x; a.y = y;
		}
	}
	/**
	 * Resizes the image to the new region's preferred size right after swapping, so it takes the
	 * region's natural dimensions.
	 */
	public static void setRegion(Image image, TextureRegionDrawable region){
		image.setDrawable(region);
		image.setSize(image.getPrefWidth(), image.getPrefHeight());
	}
	/**
	 * An exact NinePatchDrawable (not a subclass) keeps the image's current size when both width
	 * and height are already positive, since a nine-patch stretches to fit. Every other case
	 * resets the size: null gives 0x0, anything else gives the preferred size. Example: a 200x50
	 * image keeps 200x50 with a nine-patch, but a 0x50 image takes the preferred size.
	 */
	public static void setDrawable (Image image, Drawable drawable) {
		image.setDrawable(drawable!=null?drawable:null);
		if(drawable == null || !(image.getWidth() > 0 && image.getHeight() > 0) || drawable.getClass() != NinePatchDrawable.class){
			if(drawable == null)
				image.setSize(0, 0);
			else
				image.setSize(image.getPrefWidth(), image.getPrefHeight());
		}
	}
	/**
	 * The origin is the pivot for scaling and rotation, in the actor's local coordinates.
	 */
	public static Actor setOrigin(Actor a, float x, float y){
		a.originX = x;
		a.originY = y;
		return a;
	}
	/**
	 * Reads the current width and height, so call it after sizing; a 100x40 actor gets origin
	 * 50,20.
	 */
	public static Actor setCenterOrigin(Actor actor){
		actor.originX = actor.width/2;
		actor.originY = actor.height/2;
		return actor;
	}
	/**
	 * Maps true to Touchable.enabled and false to Touchable.disabled for each non-null actor.
	 */
	public static void setTouchable( boolean touchable, Actor ... actors){
		for(Actor a : actors){
			if(a == null) continue;
			a.setTouchable(touchable?Touchable.enabled:Touchable.disabled);
		}
	}
	/**
	 * Calls with one to six actors pick the fixed-arity overloads before the varargs form, so no
	 * array is built for them.
	 */
	public static void setVisible( boolean visible, Actor actor){
		if(actor != null) actor.setVisible(visible);
	}
	/**
	 * Also accepts a null array and returns at once.
	 */
	public static void setVisible( boolean visible, Actor ... actors){
		if(actors == null) return;
		for(Actor a : actors){
			if(a == null) continue;
			a.setVisible(visible);
		}
	}
	public static void setVisible( boolean visible, Actor actors1, Actor actors2){
		if(actors1 != null) actors1.setVisible(visible);
		if(actors2 != null) actors2.setVisible(visible);

	}
	public static void setVisible( boolean visible, Actor actors1, Actor actors2, Actor actors3){
		if(actors1 != null) actors1.setVisible(visible);
		if(actors2 != null) actors2.setVisible(visible);
		if(actors3 != null) actors3.setVisible(visible);
	}
	public static void setVisible( boolean visible, Actor actors1, Actor actors2, Actor actors3, Actor actors4){
		if(actors1 != null) actors1.setVisible(visible);
		if(actors2 != null) actors2.setVisible(visible);
		if(actors3 != null) actors3.setVisible(visible);
		if(actors4 != null) actors4.setVisible(visible);
	}
	/**
	 * Shows or hides every given actor; null actors are skipped.
	 */
	public static void setVisible( boolean visible, Actor actors1, Actor actors2, Actor actors3, Actor actors4, Actor actors5){
		if(actors1 != null) actors1.setVisible(visible);
		if(actors2 != null) actors2.setVisible(visible);
		if(actors3 != null) actors3.setVisible(visible);
		if(actors4 != null) actors4.setVisible(visible);
		if(actors5 != null) actors5.setVisible(visible);
	}
	/**
	 * Shows or hides every given actor; null actors are skipped.
	 */
	public static void setVisible( boolean visible, Actor actors1, Actor actors2, Actor actors3, Actor actors4, Actor actors5, Actor actors6){
		if(actors1 != null) actors1.setVisible(visible);
		if(actors2 != null) actors2.setVisible(visible);
		if(actors3 != null) actors3.setVisible(visible);
		if(actors4 != null) actors4.setVisible(visible);
		if(actors5 != null) actors5.setVisible(visible);
		if(actors6 != null) actors6.setVisible(visible);
	}
	/**
	 * Stops the running actions of each non-null actor.
	 */
	public static void clearActions(Actor ... actors){
		for(int i = 0; i<actors.length; i++){
			Actor a = actors[i];
			if(a == null) continue;
			a.clearActions();
		}

	}
	/**
	 * Detaches each non-null actor from its parent; a null array returns at once.
	 */
	public static void removeActors(Actor ... actors){
		if(actors == null) return;
		for(Actor a : actors){
			if(a == null) continue;
			a.remove();
		}
	}
	/**
	 * Adds the actors in argument order, so later ones are drawn above earlier ones. The
	 * self-check assert fires only when assertions are enabled.
	 */
	public static void addActor(Group g, Actor ... actors){
		if(actors == null) return;
		for(Actor a : actors){
			assert a != g : "actor cannot be added into itself; leads to infinity loop";
			if(a == null) continue;
			g.addActor(a);
		}
	}
	/**
	 * Copies the components of c into the actor's own Color rather than sharing the object.
	 */
	public static void setColor( Color c, Actor actor){
		if(actor == null) return;
		actor.color.set(c);
	}
	/**
	 * Disposes the non-null items in argument order.
	 */
	public static void dispose (Disposable ... items){
		for(int i = 0; i<items.length; i++){
			Disposable d = items[i];
			if(d == null) continue;
			d.dispose();
		}
	}
	/**
	 * Copies the raw width and height of copyFrom to each target with no scaling.
	 */
	public static void setSize(Actor copyFrom, Actor ... to){
		for(Actor t : to){
			setSizeAbs(t, copyFrom.width, copyFrom.height);
		}
	}
	/**
	 * The target comes first here, the opposite order to setSize(copyFrom, to...).
	 */
	public static void copyDimension (Actor copyTo, Actor copyFrom) {
		setSizeAbs(copyTo, copyFrom.width, copyFrom.height);
	}
	public static <T extends Widget> void copyDimension (T copyTo, Actor copyFrom) {
		if(copyTo != null && copyFrom != null)
			copyTo.setSize(copyFrom.width, copyFrom.height);
	}
	// Shortens the text one character at a time, appending "...", until the label fits the width.
	public static void setCropText( Label nameLabel, CharSequence name, int textCropWidth){
		StringBuilder sb = new StringBuilder(name);
		nameLabel.setText(name);
		// Each pass drops one more character and measures the shortened text plus "...".
		while(nameLabel.getWidth() > textCropWidth) {
			// The one-character floor ends the loop even when that shortest form is still wider
			// than textCropWidth.
			if(sb.length() > 1) sb.setLength(sb.length() - 1);
			else break;
			nameLabel.setText(sb + "...");
		}
	}
	/**
	 * toFront makes the actor the last child of its parent, so it is drawn on top.
	 */
	public static void addToFront( Actor a){
		if(a == null) return;
		a.toFront();
	}
	public static void setRotation(float r, Actor ... ac ){
		for (Actor a : ac) {
			if (a == null) continue;
			a.setRotation(r);
		}
	}
	public static void setColor( int color, CActor ... ac ){
		for (CActor a : ac) {
			if (a == null) continue;
			a.setColor(color);
		}
	}
	/**
	 * Each non-null setter receives the same descriptor.
	 */
	public static void setImage(RegionAssetDescriptor d, ImageSetter ... im ){
		for(int i =0; i<im.length; i++){
			ImageSetter a = im[i];
			if (a == null) continue;
			a.setImage(d);
		}
	}

	/**
	 * Changes only alpha and leaves red, green and blue as they are.
	 */
	public static void setAlpha( float aColor, Actor a1){
		if(a1 != null) a1.color.a = aColor;
	}
	public static void setAlpha( float aColor, Actor a1, Actor a2){
		if(a1 != null) a1.color.a = aColor;
		if(a2 != null) a2.color.a = aColor;
	}
	public static void setWidth( float w, Actor... ac){
		// Scaled once before the loop; only widths change, and heights stay as they were.
		w *= ScreenHelper.BUILD_SCALE;
		for(int i = 0; i<ac.length; i++)
			ac[i].setWidth(w);
	}
	/**
	 * Adds up the x of every ancestor but not the actor's own x, e.g. groups at x 30 and x 100
	 * give 130. Ancestor scale and rotation are not applied.
	 */
	public static float getXCoord(Actor a){
		float v = 0;
		Group parent = a.getParent();
		while (parent != null){
			v += parent.getX();
			parent = parent.getParent();
		}
		return v;
	}
	/**
	 * Same walk as getXCoord, adding up the ancestors' y.
	 */
	public static float getYCoord(Actor a){
		float v = 0;
		Group parent = a.getParent();
		while (parent != null){
			v += parent.getY();
			parent = parent.getParent();
		}
		return v;
	}
	// Sums the offsets of all ancestors that do not use a transform.
	public static float getTransformXCoord(Actor a){
		float v = 0;
		Group parent = a.getParent();
		while (parent != null){
			// Groups with transform set are left out, e.g. a parent at x 30 without a transform
			// and a grandparent at x 100 with one give 30.
			if(!parent.transform)
				v += parent.getX();
			parent = parent.getParent();
		}
		return v;
	}
	/**
	 * Same rule as getTransformXCoord, applied to y.
	 */
	public static float getTransformYCoord(Actor a){
		float v = 0;
		Group parent = a.getParent();
		while (parent != null){
			if(!parent.transform)
				v += parent.getY();
			parent = parent.getParent();
		}
		return v;
	}
}
