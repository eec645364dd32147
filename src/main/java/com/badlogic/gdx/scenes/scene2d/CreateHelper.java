/*
 * Static scene2d layout helpers that write actors' x, y, width and height fields directly.
 * Measuring methods sum or compare widths and heights, and the arrange methods use those sums to
 * centre a row or column in a span before placeRow or placeColumn step through it, adding each
 * size plus the margin. splitIntoGroups builds fixed-size groups of centred rows through
 * arrangeRowCentered. alignTo and alignInPlace pass absolute scaled sizes to applyAlign, which
 * places one actor against a box or a point.
 */
package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.link.Binding;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Вспомогательный класс для построения UI.
 * */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CreateHelper {
	public final static Group root = new Group();

	static {
		UiHelper.setSizeAbs(root, ViewportConfig.viewportWidth, ViewportConfig.viewportHeight);
	}

	public enum Align {
		NULL, CENTER, CENTER_BOTTOM, CENTER_TOP, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER_RIGHT, CENTER_LEFT, TOP_RIGHT, TOP_LEFT,

		/** снаружи сверху по центру */
		OUTSIDE_CENTER_TOP,
		/** снаружи справа по центру */
		OUTSIDE_CENTER_RIGHT,
		/** снаружи справа сверху */
		OUTSIDE_RIGHT_TOP,
		OUTSIDE_LEFT_TOP, OUTSIDE_RIGHT_BOTTOM, OUTSIDE_LEFT_BOTTOM,

		/** снаружи снизу по центру */
		OUTSIDE_CENTER_BOTTOM,
		/** снаружи снизу слева */
		OUTSIDE_BOTTOM_LEFT,
		OUTSIDE_BOTTOM_RIGHT,
		/** снаружи слева по центру */
		OUTSIDE_CENTER_LEFT,
		/** снаружи сверху слева */
		OUTSIDE_TOP_LEFT,
		OUTSIDE_TOP_RIGHT,

		/*** по краю умещаемый с середины сверху */
		BORDER_CENTER_TOP,
		BORDER_CENTER_BOTTOM,
		BORDER_CENTER_LEFT,
		BORDER_CENTER_RIGHT,
		BORDER_TOP_RIGHT,
		BORDER_TOP_LEFT,

		CORNER_TOP_RIGHT,
	}

	// Each side is a separate bit (TOP 0x02, BOTTOM 0x04, LEFT 0x08, RIGHT 0x10) and CENTER is 1,
	// so any OR of them stays distinct; NULL is 0.
	public enum CAlign {
		NULL(0), CENTER(1), BOTTOM(0x04), TOP(0x02), LEFT(0x08), RIGHT(0x10);

		public final byte align;

		CAlign(int align) {
			this.align = (byte)align;
		}
	}

	public static float pairWidth (float margin, Actor a, Actor b) {
		return a.width + b.width + margin;
	}

	// Adds width plus margin per actor, then removes one margin, so n actors get n - 1 gaps:
	// widths 40 and 60 with margin 10 give 110. No actors gives -margin.
	public static float measureRowWidth (float margin, Actor... actors) {
		float size = 0;
		for (Actor a : actors) {
			size += margin + a.width;
		}
		return size - margin;
	}

	public static float measureRowWidthList (float margin, Array<Actor> actors) {
		float size = 0;
		for (Actor a : actors) {
			size += margin + a.width;
		}
		return size - margin;
	}

	// Starts at 0 and truncates to int after each comparison, so widths 12.7 and 9 give 12.
	public static int maxIntWidth (Actor... actors) {
		int max = 0;
		for (int i = 0, len = actors.length; i < len; i++) {
			Actor a = actors[i];
			max = (int)MathUtils.max(max, a.width);
		}
		return max;
	}

	public static float maxHeightOf (Actor... actors) {
		float height = 0;
		for (Actor a : actors) {
			height = MathUtils.max(height, a.height);
		}
		return height;
	}

	public static float maxHeightOfPair (Actor a, Actor b) {
		return MathUtils.max(a.height, b.height);
	}

	public static float maxWidthOfList (Array<Actor> actors) {
		float width = 0;
		for (Actor a : actors) {
			width = MathUtils.max(width, a.width);
		}
		return width;
	}

	public static <T extends Actor> float measureColumnHeightList (float margin, Array<T> actors) {
		float size = 0f;
		for (T a : actors) {
			size += a.height + margin;
		}
		return size - margin;
	}

	public static float totalRowWidth (Actor... actors) {
		return measureRowWidth(0, actors);
	}

	public static float measureColumnHeight (float margin, Actor... actors) {
		float size = 0;
		for (Actor a : actors) {
			size += a.height + margin;
		}
		return size - margin;
	}

	// Counts first so the array has exactly the visible length, then copies in input order.
	public static Actor[] filterVisible (Actor... actors) {
		int count = 0;
		for (Actor a : actors) {
			if (a.isVisible()) count++;
		}

		Actor[] out = new Actor[count];
		int i = 0;
		for (Actor a : actors) {
			if (a.isVisible()) {
				out[i++] = a;
			}
		}
		return out;
	}

	// Uses a gap of 20 and a right edge of 500: widths 100 and 100 give width 220, x values 280
	// and 400, and the row ends at 500; placeRow overwrites the x set by setPosAbs.
	public static float arrangeRowDefault (Actor... actors) {
		final float margin = 20;
		float width = measureRowWidth(margin, actors);

		float centerX = 500f;

		UiHelper.setPosAbs(centerX, margin, actors);

		float x = centerX - width;
		placeRow(x, margin, actors);

		return width;
	}

	// centerX acts as the left edge of a span of the given width, and the row is centred in it:
	// span 300 and row 220 start the first actor at centerX + 40. A negative width means no
	// offset. y is the vertical centre line for every actor. Returns the row's own width, not the
	// span.
	public static float arrangeRowCentered (float centerX, float y, float margin, float width, Actor... actors) {
		float actualWidth = measureRowWidth(margin, actors);
		width = width < 0 ? actualWidth : width;
		float offsetX = (width - actualWidth) * 0.5f;
		float leftX = centerX - 0;
		float x = leftX + offsetX;

		placeRow(x, margin, actors);

		for (Actor a : actors) {
			a.y = y - a.height * 0.5f;
		}
		return actualWidth;
	}

	// Same as arrangeRowCentered with the span's left edge at 0 and offset as the vertical centre
	// line.
	public static float arrangeRowInList (int offset, float margin, float width, Array<Actor> actors) {
		final float actualWidth = measureRowWidthList(margin, actors);
		width = width < 0 ? actualWidth : width;
		float offsetX = (width - actualWidth) * 0.5f;
		float x = 0 + offsetX;

		for (Actor a : actors) {
			a.x = x;
			x += a.width + margin;
		}

		for (Actor a : actors) {
			a.y = offset - a.height * 0.5f;
		}
		return actualWidth;
	}

	// offsetY is always zero, so the first actor's y is exactly y and later actors stack above it;
	// x comes only from setPosAbs.
	public static float arrangeColumn (float x, float y, float margin, Actor... actors) {
		final float actualHeight = measureColumnHeight(margin, actors);

		UiHelper.setPosAbs(x, 0, actors);
		float offsetY = (actualHeight - actualHeight) * 0.5f;
		float topY = y - 0;
		float heightWithMargin = topY + offsetY;
		placeColumn(heightWithMargin, margin, actors);
		return actualHeight;
	}

	/**
	 * @param cellWidth - максимальная ширина
	 * @param cellHeight - максимальная высота.
	 * */
	public static Group[] splitIntoGroups (int cellWidth, int cellHeight, final int maxPerRow, final int maxRows, int margin,
		int lineSpace, Actor... actors) {
		// Each group holds up to maxRows rows of maxPerRow actors and the last row takes what
		// remains: 7 actors, maxPerRow 3, maxRows 2 make rows 3, 3, 1 in two groups. No actors
		// gives an empty array.
		int len = actors.length;
		int index = 0;
		int lines = -1;
		Group group = null;
		ArrayList<Group> groups = new ArrayList();

		float y = 0;
		final float maxSize = maxHeightOf(actors);
		// Height of a full block of rows sized by the tallest actor: tallest 50, lineSpace 10,
		// maxRows 2 give 60 * 2 - 10 = 110.
		final float dPerRow = (lineSpace + maxSize + 0) * maxRows - lineSpace;
		while (len > 0) {
			// lines starts at -1 so the first pass opens a group, and a new one opens after every
			// maxRows rows.
			if (lines <= 0) {
				lines = maxRows;
				group = new Group();
				UiHelper.setSizeAbs(group, cellWidth, cellHeight);
				groups.add(group);
				// Top row's centre line that centres the block in the cell: with cellHeight 200,
				// 110 + 45 - 25 = 130; the next row gets 70.
				y = dPerRow + (cellHeight - dPerRow) * 0.5f - maxSize * 0.5f;
			}
			int len2 = (len >= maxPerRow) ? maxPerRow : len;
			Actor[] actors2 = ArrayUtils.copyRange(Actor.class, actors, index, len2);
			index = index + maxPerRow;
			len = len - maxPerRow;
			lines--;
			arrangeRowCentered(0, y, margin, cellWidth, actors2);
			UiHelper.addActor(group, actors2);
			y -= (lineSpace + maxSize);
		}

		return groups.toArray(new Group[groups.size()]);
	}

	// b is the actor moved and a the reference; the offset is applied after alignment.
	public static Actor alignToActor (float offsetX, float offsetY, Actor b, Actor a, Align align) {
		alignTo(b, a, align);
		UiHelper.offsetAbs(b, offsetX, offsetY);
		return b;
	}

	// topY is the first actor's y and later actors stack upward; extra height shifts the start by
	// half the difference, and each x centres the actor on centerX.
	public static float arrangeColumnCentered (float centerX, float topY, float margin, float height, Actor... actors) {
		float actualHeight = measureColumnHeight(margin, actors);
		height = height < 0 ? actualHeight : height;
		float offsetY = (height - actualHeight) * 0.5f;
		float y = topY + offsetY;
		placeColumn(y, margin, actors);
		for (Actor actor : actors) {
			actor.x = centerX - actor.width * 0.5f;
		}
		return actualHeight;
	}

	// Stacks upward from y 0 plus half the spare height; x comes only from setPosAbs.
	public static float arrangeColumnInList (int centerX, float margin, float height, Array<? extends Actor> actors) {
		float actualHeight = measureColumnHeightList(margin, actors);
		height = height < 0 ? actualHeight : height;
		UiHelper.setPosAbs(centerX, 0, actors);
		float offsetY = (height - actualHeight) * 0.5f;
		float y = 0 + offsetY;
		for (Actor actor : actors) {
			actor.y = y;
			y += actor.height + margin;
		}
		return actualHeight;
	}

	// Heights 30 and 40 with margin 5 from startY 0 give y 0 and 35.
	private static void placeColumn (float startY, float margin, Actor... actors) {
		float y = startY;
		for (Actor a : actors) {
			a.y = y;
			y += a.height + margin;
		}
	}

	private static void placeRow (float startX, float margin, Actor... actors) {
		float x = startX;
		for (Actor a : actors) {
			a.x = x;
			x += a.width + margin;
		}
	}

	// A null region sets a null drawable; otherwise StyleFactory supplies it.
	public static final Binding<Image, RegionAssetDescriptor> imageConverter = new Binding<Image, RegionAssetDescriptor>(){
		@Override
		public void perform (Image image, RegionAssetDescriptor region) {
			UiHelper.setDrawable(image, region == null ? null : AppCore.getService(StyleFactory.class).getDrawable(region));
		}
	};

	// relateTo's x and y are read as its bottom-left, so both actors must share one parent
	// coordinate space.
	public static Actor alignTo (Actor target, Actor relateTo, Align align) {
		float w = target.width * target.scaleX;
		float h = target.height * target.scaleY;
		w = w < 0 ? -w : w;
		h = h < 0 ? -h : h;
		float xTarget = relateTo.x;
		float yTarget = relateTo.y;

		float wTarget = relateTo.width * relateTo.scaleX;
		float hTarget = relateTo.height * relateTo.scaleY;
		wTarget = wTarget < 0 ? -wTarget : wTarget;
		hTarget = hTarget < 0 ? -hTarget : hTarget;
		applyAlign(align, target, h, w, xTarget, yTarget, wTarget, hTarget);
		return target;
	}

	// The reference is a zero-size box at (x, y): CENTER puts the target's centre on that point.
	public static Actor alignInPlace (Actor target, float x, float y, Align align) {
		float w = target.width * target.scaleX;
		float h = target.height * target.scaleY;
		applyAlign(align, target, h < 0 ? -h : h, w < 0 ? -w : w, x, y, 0, 0);
		return target;
	}

	// h comes before w. Inner cases align edges, OUTSIDE cases sit against the box and BORDER
	// cases straddle an edge. CENTER with a box at (100, 100) sized 200 x 100 and a 50 x 20 target
	// gives x 175 and y 140.
	private static void applyAlign (Align align, Actor target, float h, float w, float xTarget, float yTarget, float wTarget,
		float hTarget) {
		switch (align) {
		case NULL:
			// NULL skips the negative-scale correction below, leaving the target unmoved.
			return;
		case BOTTOM_LEFT:
			target.x = xTarget;
			target.y = yTarget;
			break;
		case CENTER:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			break;
		case CENTER_BOTTOM:
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			target.y = yTarget;
			break;
		case CENTER_TOP:
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			target.y = yTarget + hTarget - h;
			break;
		case CENTER_RIGHT:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget + wTarget - w;
			break;
		case TOP_RIGHT:
			target.y = yTarget + hTarget - h;
			target.x = xTarget + wTarget - w;
			break;
		case TOP_LEFT:
			target.y = yTarget + hTarget - h;
			target.x = xTarget;
			break;
		case CENTER_LEFT:
			// Only this case truncates the box's mid-height to int first, so 100.5 becomes 100.
			target.y = (int)(yTarget + hTarget * 0.5f) - h * 0.5f;
			target.x = xTarget;
			break;
		case BOTTOM_RIGHT:
			target.x = xTarget + wTarget - w;
			target.y = yTarget;
			break;
		case OUTSIDE_CENTER_RIGHT:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget + wTarget;
			break;
		case OUTSIDE_LEFT_BOTTOM:
			target.y = yTarget;
			target.x = xTarget - w;
			break;
		case OUTSIDE_LEFT_TOP:
			target.y = yTarget + hTarget - h;
			target.x = xTarget - w;
			break;
		case OUTSIDE_RIGHT_BOTTOM:
			target.y = yTarget;
			target.x = xTarget + wTarget;
			break;
		case OUTSIDE_RIGHT_TOP:
			target.y = yTarget + hTarget - h;
			target.x = xTarget + wTarget;
			break;
		case OUTSIDE_CENTER_LEFT:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget - w;
			break;
		case OUTSIDE_CENTER_BOTTOM:
			target.y = yTarget - h;
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			break;
		case OUTSIDE_BOTTOM_LEFT:
			target.y = yTarget - h;
			target.x = xTarget;
			break;
		case OUTSIDE_BOTTOM_RIGHT:
			target.y = yTarget - h;
			target.x = xTarget + wTarget - w;
			break;
		case OUTSIDE_CENTER_TOP:
			target.y = yTarget + hTarget;
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			break;
		case OUTSIDE_TOP_LEFT:
			target.y = yTarget + hTarget;
			target.x = xTarget;
			break;
		case OUTSIDE_TOP_RIGHT:
			target.y = yTarget + hTarget;
			target.x = xTarget + wTarget - w;
			break;
		// BORDER and CORNER cases let half the target overhang the box edge.
		case BORDER_CENTER_TOP:
			target.y = yTarget + hTarget - h * 0.5f;
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			break;
		case BORDER_CENTER_BOTTOM:
			target.y = yTarget - h * 0.5f;
			target.x = xTarget + wTarget * 0.5f - w * 0.5f;
			break;
		case BORDER_CENTER_LEFT:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget - w * 0.5f;
			break;
		case BORDER_CENTER_RIGHT:
			target.y = yTarget + hTarget * 0.5f - h * 0.5f;
			target.x = xTarget + wTarget - w * 0.5f;
			break;
		case BORDER_TOP_RIGHT:
			target.y = yTarget + hTarget - h * 0.5f;
			target.x = xTarget + wTarget - w;
			break;
		case BORDER_TOP_LEFT:
			target.y = yTarget + hTarget - h * 0.5f;
			target.x = xTarget;
			break;
		case CORNER_TOP_RIGHT:
			target.x = xTarget + wTarget - w * 0.5f;
			target.y = yTarget + hTarget - h * 0.5f;
			break;
		}
		// For a negative scale the position is moved by the positive scaled size.
		// Scale -1 and width 40 add 40.
		if (target.scaleX < 0) target.x += w;
		if (target.scaleY < 0) target.y += h;
	}

	public static Actor alignToWithOffset (Actor target, Actor relateTo, Align align, float offsetX, float offsetY) {
		Actor a = target;
		Actor b = relateTo;
		Actor t = alignTo(a, b, align);
		UiHelper.offsetAbs(t, offsetX, offsetY);
		return t;
	}

	public static void copySize (Actor a, Actor b) {
		UiHelper.setSizeAbs(a, b.width, b.height);
	}
}
