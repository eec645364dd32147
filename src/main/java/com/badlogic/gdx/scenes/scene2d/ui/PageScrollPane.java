/*
 * A ScrollPane that snaps to whole pages along one axis. The constructor replaces the default
 * gesture listener with one that pans freely, turns a fast fling into a one-page step, and on
 * release rounds the drag to the nearest page; act does the same rounding when a free fling's
 * timer runs out. Page p maps to scroll percent p / (totalPages - 1), and every page move goes
 * through autoScrollTo, which sets that percent and notifies the completion listener.
 * setTotalPageNumber resets the scroll to the start.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Callback;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputEvent.Type;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

public class PageScrollPane extends ScrollPane implements Callback<Integer> {

	private boolean flingPageScroll = true;
	private Runnable actionCompletedListener = null;

	public int currentPage;

	int totalPages;

	boolean pageScrollEnabled;

	/**
	 * When false, or when page scrolling is off, a fling starts a timed free scroll instead of a
	 * one-page step.
	 */
	boolean onlyOnePageFling = true;
	boolean horisontalMode = true;

	public PageScrollPane () {
		this(true);
	}

	public PageScrollPane (boolean pageScroll) {
		super(null);
		if (pageScroll) {
			this.currentPage = 0;
			this.totalPages = 1;
			// Clearing the capture listeners and removing the base gesture listener stops the
			// default handling from acting on the same touches; only the last ActorGestureListener
			// in the list is removed.
			getCaptureListeners().clear();
			setCancelTouchFocus(true);
			// replace the default gesture listener with the paging one
			Array<EventListener> listeners = getListeners();
			for (int i = listeners.size - 1; i >= 0; i--) {
				EventListener l = listeners.get(i);
				if (l instanceof ActorGestureListener) {
					listeners.removeIndex(i);
					break;
				}
			}
			addListener(this.newflickScrollListener);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor adds it.
	 */
	private ActorGestureListener newflickScrollListener = new ActorGestureListener() {

		@Override
		public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
			if (pageScrollEnabled) {
				if (flingTimer <= 0) {
					// Rounds the drag offset to a whole page, e.g. on page 1 a drag 0.6 of a page
					// forward gives rint(0.6) = 1, so page 2; skipped while a free fling is
					// running.
					moveToPage(MathUtils.clampPositive((int)(Math.rint(getPageScrollPercent())) + currentPage, totalPages));
				}
			}
		};

		@Override
		public void pan (InputEvent event, float x, float y, float deltaX, float deltaY) {
			setScrollbarsVisible(true);
			// Subtracting deltaX makes a leftward finger move scroll content right; the y delta is
			// added because the y axes point opposite ways.
			amountX -= deltaX;
			amountY += deltaY;
			clamp();
			cancelTouchFocusedChild(event);
		};

		@Override
		public void fling (InputEvent event, float velocityX, float velocityY, int button) {
			// Only fling speeds above 150 count. Horizontally a negative velocityX means a
			// leftward swipe, so the next page; vertically a positive velocityY moves to the next
			// page.
			if (Math.abs(velocityX) > 150 && horisontalMode) {
				if (onlyOnePageFling && pageScrollEnabled) {
					if (velocityX < 0) {
						moveToNextPage();
					} else {
						moveToPreviousPage();
					}
				} else {
					flingTimer = flingTime;
					PageScrollPane.this.velocityX = velocityX;
				}
				cancelTouchFocusedChild(event);
			}
			if (Math.abs(velocityY) > 150 && !horisontalMode) {
				if (onlyOnePageFling && pageScrollEnabled) {
					if (velocityY > 0) {
						moveToNextPage();
					} else {
						moveToPreviousPage();
					}
				} else {
					flingTimer = flingTime;
					// Stored negated to match the flipped y direction used in pan.
					PageScrollPane.this.velocityY = -velocityY;
				}
				cancelTouchFocusedChild(event);
			}
		};

		@Override
		public boolean handle (Event event) {
			if (super.handle(event)) {
				InputEvent inputEvent = (InputEvent)event;
				if (inputEvent.getType() == Type.touchDown) {
					// A new touch stops any running fling, so the following touchUp snaps instead.
					flingTimer = 0;
				}
				return true;
			}
			return false;
		};

	};

	public int getPageNumber () {
		// One-based page, e.g. 4 pages at percent 0.3 gives ceil(1.2) = 2; percent 0 gives 1.
		int pageNumber = (int)Math.ceil((getScrollPercent() * totalPages));
		if (pageNumber > totalPages) pageNumber = totalPages;
		if (pageNumber == 0) pageNumber = 1;
		return pageNumber;
	}

	public float getPageScrollPercent () {
		float scrollPercent = horisontalMode ? super.getScrollPercentX() : super.getScrollPercentY();
		// With one page the divisor stays 1. Example: 5 pages gives 0.25 per page; at percent 0.6
		// on page 2, (0.6 - 0.5) / 0.25 = 0.4 of a page past it.
		float percentPerPage = 1f / (totalPages == 1 ? totalPages : totalPages - 1);
		float scrollPerPer = (scrollPercent - currentPage * percentPerPage) / percentPerPage;
		return scrollPerPer;
	}

	public float getScrollPercent () {
		return horisontalMode ? getScrollPercentX() : getScrollPercentY();
	}

	public int getTotalPageNumber () {
		return totalPages;
	}

	public boolean isHorisontalMode () {
		return horisontalMode;
	}

	public boolean isScrolling () {
		// True while the drawn position still lags behind the target scroll amount.
		return visualAmountX != amountX || visualAmountY != amountY;
	}

	public void enablePageScroll (boolean pageScrollEnabled) {
		this.pageScrollEnabled = pageScrollEnabled;
	}

	public void setActionCompletedListener (Runnable actionCompletedListener) {
		this.actionCompletedListener = actionCompletedListener;
	}

	public void setFlingPageScroll (boolean flingPageScroll) {
		this.flingPageScroll = flingPageScroll;
	}

	public void setOnePageFling (boolean onePageFling) {
		this.onlyOnePageFling = onePageFling;
	}

	public void setScrollMode (boolean horisontalMode) {
		this.horisontalMode = horisontalMode;
		// Disables scrolling on the other axis.
		setScrollingDisabled(!horisontalMode, horisontalMode);
	}

	public void setTotalPageNumber (int totalPages) {
		// Lays out before resetting, so the scroll limits reflect the current content.
		invalidateHierarchy();
		layout();
		setScrollY(0);
		setScrollX(0);
		updateVisualScroll();
		this.currentPage = 0;
		this.totalPages = totalPages;
	}

	private void autoScrollTo (float to) {
		if (needsLayout()) {
			layout();
		}

		if (horisontalMode)
			setScrollPercentX(to);
		else
			setScrollPercentY(to);

		// Without fling animation the drawn position jumps straight to the target.
		if (!flingPageScroll) updateVisualScroll();
		if (actionCompletedListener != null) {
			actionCompletedListener.run();
		}
	}

	public void moveToPage (int pageNumber) {
		pageNumber = MathUtils.clampPositive(pageNumber, totalPages);
		// Works out to pageNumber / (totalPages - 1), e.g. page 3 of 5 gives 0.75.
		float amount = (pageNumber - currentPage + currentPage) / (float)(totalPages == 1 ? totalPages : totalPages - 1);
		currentPage = pageNumber;
		// Clearing the timer keeps act from snapping a second time.
		flingTimer = 0;
		autoScrollTo(amount);
	}

	public void moveToNextPage () {
		// On the last page it stays put but still rescrolls, snapping back any partial drag.
		if (currentPage < totalPages - 1) {
			currentPage++;
		}
		float amount = currentPage / (float)(totalPages == 1 ? totalPages : totalPages - 1);
		autoScrollTo(amount);
	}

	public void moveToPreviousPage () {
		if (currentPage > 0) {
			currentPage--;
		}
		float amount = currentPage / (float)(totalPages == 1 ? totalPages : totalPages - 1);
		autoScrollTo(amount);
	}

	@Override
	public void act (float delta) {
		float prevFlingTimer = flingTimer;
		super.act(delta);
		if (pageScrollEnabled) {
			// Detects the frame in which super.act took flingTimer from positive to zero or below.
			if (prevFlingTimer > 0 && flingTimer <= 0) {
				moveToPage(MathUtils.clampPositive((int)(Math.rint(getPageScrollPercent())) + currentPage, totalPages));
			}
		}
	}

	@Override
	public void call (Integer t) {
		// A null page number is ignored.
		if (t != null) moveToPage(t);
	}

	void cancelTouchFocusedChild (InputEvent event) {
		if (cancelTouchFocus) {
			Stage stage = getStage();
			if (stage != null) {
				// Cancels touch focus for other listeners so a child under the finger does not
				// also handle the gesture.
				stage.cancelTouchFocusExcept(newflickScrollListener, this);
			}
		}
	}

}
