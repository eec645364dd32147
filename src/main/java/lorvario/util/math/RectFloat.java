/*
 * Mutable axis-aligned rectangle stored as origin x, y and size w, h, with inclusive edges in
 * contains and intersects. Most mutators return this so calls can chain. expand grows the
 * rectangle to enclose points and is the basis of rotate, which replaces the rectangle with the
 * bounding box of its rotated corners. Support bundles a transform and two points that rotate
 * reuses instead of allocating them.
 */
package lorvario.util.math;

import lorvario.common.gdx.util.Point2DFloat;

public class RectFloat {

	public static class Support {
		/**
		 * Scratch objects for rotate; one Support shared by callers avoids per-call allocation but
		 * must not be used by two rotations at once.
		 */
		AffineTransform tx = AffineTransform.newInstance();
		Point2DFloat ptSrc = new Point2DFloat();
		Point2DFloat ptDst = new Point2DFloat();
	}

	public float x;
	public float y;

	public float w;
	public float h;

	public RectFloat() {
	}

	public RectFloat(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public RectFloat(Point2DFloat pt1, Point2DFloat pt2) {
		// setDiagonal normalises the points, so either opposite pair of corners gives a
		// non-negative size.
		setDiagonal(pt1.x, pt1.y, pt2.x, pt2.y);
	}

	public boolean contains(float px, float py) {
		return x <= px && y <= py && x + w >= px && y + h >= py;
	}

	public boolean contains(RectFloat rect) {
		// Checking the two opposite corners suffices because both rectangles are axis-aligned.
		return contains(rect.x, rect.y) && contains(rect.x + rect.w, rect.y + rect.h);
	}

	public boolean containsX(float x) {
		return this.x <= x && x <= getMaxX();
	}

	public boolean containsY(float y) {
		return this.y <= y && y <= getMaxY();
	}

	public RectFloat copy() {
		return new RectFloat().set(this);
	}

	/** @return true if rect changed */
	public boolean expand(float px, float py) {
		boolean changed = false;
		if (x > px) {
			// Moving the left edge adds to w so the right edge stays put; for example x 5, w 3 and
			// px 2 give x 2, w 6.
			w += x - px;
			x = px;
			changed = true;
		} else if (x + w < px) {
			w = px - x;
			changed = true;
		}
		if (y > py) {
			h += y - py;
			y = py;
			changed = true;
		} else if (y + h < py) {
			h = py - y;
			changed = true;
		}
		return changed;
	}

	public boolean expand(float px, float py, float r) {
		// The non-short-circuit | makes both corners expand even after the first call reports a
		// change.
		return expand(px - r, py - r) | expand(px + r, py + r);
	}

	public boolean expand(Point2DFloat pt) {
		return expand(pt.x, pt.y);
	}

	public boolean expand(RectFloat r) {
		return expand(r.x, r.y) | expand(r.x + r.w, r.y + r.h);
	}

	public RectFloat expandBy(float deltaValue) {
		x -= deltaValue;
		y -= deltaValue;
		w += (deltaValue * 2);
		h += (deltaValue * 2);
		return this;
	}

	public float getCenterX() {
		return x + w / 2;
	}

	public float getCenterY() {
		return y + h / 2;
	}

	public float getMaxX() {
		return x + w;
	}

	public float getMaxY() {
		return y + h;
	}

	public float getMinX() {
		return x;
	}

	public float getMinY() {
		return y;
	}

	public boolean intersects(RectFloat r) {
		boolean result = false;
		float maxX = Math.max(x, r.x);
		// A difference of exactly zero still counts, so rectangles sharing only an edge intersect.
		if (!(Math.min(x + w, r.x + r.w) - maxX < 0)) {
			float maxY = Math.max(y, r.y);
			if (!(Math.min(y + h, r.y + r.h) - maxY < 0)) {
				result = true;
			}
		}
		return result;
	}

	public boolean isEmpty() {
		// Zero or negative sizes count as empty.
		return w <= 0 || h <= 0;
	}

	public RectFloat moveBy(float dx, float dy) {
		x += dx;
		y += dy;
		return this;
	}

	/** moves rect center into point */
	public void moveCenterTo(float px, float py) {
		x = px - w / 2;
		y = py - h / 2;
	}

	public RectFloat moveTo(float px, float py) {
		x = px;
		y = py;
		return this;
	}

	public RectFloat mul(float malt) {
		// Scales about the coordinate origin, not about the rectangle's own corner or centre.
		x *= malt;
		y *= malt;
		w *= malt;
		h *= malt;
		return this;
	}

	public RectFloat reset() {
		x = y = w = h = 0;
		return this;
	}

	public RectFloat rotate(float angle, float anchorX, float anchorY, Support support) {
		if (support == null) {
			// A null support gets a fresh one, so each such call allocates.
			support = new Support();
		}
		support.tx.setToRotation(angle, anchorX, anchorY);
		float minX = this.x;
		float minY = this.y;
		float maxX = getMaxX();
		float maxY = getMaxY();
		Point2DFloat ptSrc = support.ptSrc;
		Point2DFloat ptDst = support.ptDst;
		// The first rotated corner resets the rectangle to a zero-size box at that point, and
		// expanding by the other three yields their bounding box; the original corners are read
		// first because set overwrites the fields.
		support.tx.transform(ptSrc.set(minX, minY), ptDst);
		set(ptDst.x, ptDst.y, 0, 0);
		expand(support.tx.transform(ptSrc.set(maxX, minY), ptDst));
		expand(support.tx.transform(ptSrc.set(maxX, maxY), ptDst));
		expand(support.tx.transform(ptSrc.set(minX, maxY), ptDst));
		return this;
	}

	public RectFloat set(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		return this;
	}

	public RectFloat set(Axis2D axis, float x, float y, float w, float h) {
		switch (axis) {
			case X:
				return set(x, y, w, h);
			case Y:
				// For axis Y the coordinates are swapped, so x and y, and w and h, trade places;
				// any other axis leaves the rectangle unchanged.
				return set(y, x, h, w);
			default:
				return this;
		}
	}

	public RectFloat set(RectFloat r) {
		x = r.x;
		y = r.y;
		w = r.w;
		h = r.h;
		return this;
	}

	public RectFloat setDiagonal(float x1, float y1, float x2, float y2) {
		x = Math.min(x1, x2);
		y = Math.min(y1, y2);
		w = Math.abs(x1 - x2);
		h = Math.abs(y1 - y2);
		return this;
	}

	public RectFloat setDiagonal(Point2DFloat pt1, Point2DFloat pt2) {
		return setDiagonal(pt1.x, pt1.y, pt2.x, pt2.y);
	}

	public void setDiagonal(Axis2D axis, float x1, float y1, float x2, float y2) {
		switch (axis) {
			case X:
				setDiagonal(x1, y1, x2, y2);
				break;
			case Y:
				// As in set(Axis2D, ...), axis Y swaps the coordinate pairs; other axes change
				// nothing.
				setDiagonal(y1, x1, y2, x2);
				break;
		}
	}

	public RectFloat setH(float h) {
		this.h = h;
		return this;
	}

	public RectFloat setW(float w) {
		this.w = w;
		return this;
	}

	public RectFloat setX(float x) {
		this.x = x;
		return this;
	}

	public RectFloat setY(float y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + w + ", " + h + ")";
	}

}
