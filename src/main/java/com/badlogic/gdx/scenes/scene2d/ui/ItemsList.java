/*
 * A scrollable list of actors placed inside an inner group that a PageScrollPane wraps. The direct
 * addActor path throws, so callers must use addItem, addItems or setItems. Each of these calls
 * alignActors, which updates the page setup and then lays children out as a centered column or a
 * row. Optional arrow actors sit directly on this group at the edges of the scroll pane. act()
 * shows or hides them from the scroll percent each frame. setOffset, setContentAlign and
 * showArrows only store values, which take effect at the next realign or frame.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.MainThread;
import cm.common.util.MathUtils;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ItemsList<T extends Actor> extends CGroup {

	public final ArrayList<T> items = new ArrayList<T>();
	public final Group group = new Group();

	protected float offset = 10;

	private boolean showArrows = true;

	private float arrowOffsetX = 0, arrowOffsetY = 0;

	private CAlign contentAlign = CAlign.NULL;

	private Actor firstArrow;
	private Actor secondArrow;
	protected boolean horisontalMode;
	protected boolean isPageScroll;

	protected final PageScrollPane scrollPane;

	public ItemsList() {
		// Mouse wheel scrolling is hooked up only on desktop.
		this(true);
		if (MainThread.isDesktop())
			Click.setScrollByWheel(this);

	}

	public ItemsList(boolean scrollMode) {
		scrollPane = new PageScrollPane(scrollMode);
		scrollPane.setWidget(group);
		// Sets up vertical layout during construction. alignArrows does nothing here because no
		// arrows exist yet.
		setHorisontalMode(false);
		super.addActor(scrollPane);
	}

	/**
	 * In horizontal mode the arrows sit at the left and right borders, with the second one's x
	 * offset mirrored. In vertical mode they sit at the bottom and top, with the second one's y
	 * offset mirrored.
	 */
	private void alignArrows() {
		if (horisontalMode) {
			if (firstArrow != null)
				CreateHelper.alignToActor(UiHelper.getX(arrowOffsetX), UiHelper.getY(arrowOffsetY), firstArrow, scrollPane, Align.BORDER_CENTER_LEFT);
			if (secondArrow != null)
				CreateHelper.alignToActor(UiHelper.getX(-arrowOffsetX), UiHelper.getY(arrowOffsetY), secondArrow, scrollPane, Align.BORDER_CENTER_RIGHT);
		} else {
			if (firstArrow != null)
				CreateHelper.alignToActor(UiHelper.getX(arrowOffsetX), UiHelper.getY(arrowOffsetY), firstArrow, scrollPane, Align.BORDER_CENTER_BOTTOM);
			if (secondArrow != null)
				CreateHelper.alignToActor(UiHelper.getX(arrowOffsetX), UiHelper.getY(-arrowOffsetY), secondArrow, scrollPane, Align.BORDER_CENTER_TOP);
		}
	}

	/**
	 * Sums size plus offset for each item before the target. For heights 50 and 60 with offset 10,
	 * the third item gives 60 + 70 = 130. An actor not in the list gives the total of all items.
	 */
	private float getMinScroll(Actor actor) {
		float amount = 0;

		for (T item : items) {
			if (item == actor)
				break;
			amount = (horisontalMode ? item.getWidth() : item.getHeight()) + amount + offset;
		}
		return amount;
	}

	private void setupPageScroll() {
		scrollPane.enablePageScroll(isPageScroll);
		// Page scroll uses one page per item; otherwise there is a single page.
		scrollPane.setTotalPageNumber(isPageScroll ? items.size() : 1);
		scrollPane.layout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		Actor child = scrollPane.getWidget();

		if (child != null) {
			if (horisontalMode) {
				boolean isScrolled = child.getWidth() > scrollPane.getWidth();
				// Arrows only appear when the content is larger than the viewport. In vertical
				// mode the test is reversed, so the bottom arrow shows below 100 percent and the
				// top arrow shows above 0.
				setFirstArrowVisible(showArrows && scrollPane.getScrollPercent() > 0 && isScrolled);
				setSecondArrowVisible(showArrows && scrollPane.getScrollPercent() < 1 && isScrolled);
			} else {
				boolean isScrolled = child.getHeight() > scrollPane.getHeight();

				setFirstArrowVisible(showArrows && scrollPane.getScrollPercent() < 1 && isScrolled);
				setSecondArrowVisible(showArrows && scrollPane.getScrollPercent() > 0 && isScrolled);
			}
		}
	}

	@Override
	public void addActor(Actor actor) {
		// Items must go through addItem, and arrows through setArrows.
		Exceptions.unsupported();
	}

	protected void addInternal(T a) {
		// The items list keeps insertion order, but in vertical mode group children are stored
		// newest first.
		if (horisontalMode) {
			group.addActor(a);
		} else
			group.addActorAt(0, a);
		items.add(a);
	}

	public void addItem(T actor) {
		addInternal(actor);
		alignActors();
	}

	public void addItem(java.util.List<T> items) {
		for (T a : items) {
			addInternal(a);
		}
		alignActors();
	}

	public void addItems(T... actors) {
		for (T a : actors) {
			addInternal(a);
		}
		alignActors();
	}

	public void alignActors() {
		setupPageScroll();

		float height = getHeight();

		UiHelper.setSizeAbs(group, getWidth(), height);

		Array<Actor> children = group.getChildren();

		UiHelper.setPos(scrollPane, 0, 0);

		if (!horisontalMode) {
			float listHeight = CreateHelper.measureColumnHeightList(offset, children);

			if (listHeight > 0) {
				// Only applies when the column is shorter than the list. For height 400 and
				// listHeight 300, BOTTOM shifts the pane by -50 and TOP by +50.
				switch (contentAlign) {
				case BOTTOM:
					if (listHeight < height)
						UiHelper.setPos(scrollPane, 0, -(height - listHeight) / 2);
					break;
				case TOP:
					if (listHeight < height)
						UiHelper.setPos(scrollPane, 0, (height - listHeight) / 2);
					break;
				default:
					break;
				}
			}

			// The group is never shorter than the viewport, so a short list keeps a full-height
			// scroll area.
			group.setHeight(MathUtils.max(height, listHeight));

			float listWidth = CreateHelper.maxWidthOfList(children);

			// The column x is half the spare width, cut to an int.
			CreateHelper.arrangeColumnInList((int) ((scrollPane.getWidth() - listWidth) / 2), offset, group.getHeight(), children);
		} else {
			group.setWidth(MathUtils.max(getWidth(), CreateHelper.measureRowWidthList(offset, children)));
			CreateHelper.arrangeRowInList((int) (scrollPane.getHeight() / 2), offset, (int) group.getWidth(), children);

			// move all children to the lowest y among them
			float y = 2147483647f;

			for (Actor a : children)
				y = a.getY() < y ? a.getY() : y;

			for (Actor a : children) {
				a.setY(y);
			}
		}
	}

	/**
	 * Resets scroll to the origin but does not realign or update the page count; setItems realigns
	 * afterward through addItems.
	 */
	public void clearListItems() {
		group.clear();
		items.clear();
		scrollPane.setScrollY(0);
		scrollPane.setScrollX(0);
	}

	public java.util.List<T> getItems() {
		return items;
	}

	public int getPage() {
		return scrollPane.getPageNumber();
	}

	public int getPagesCount() {
		return scrollPane.getTotalPageNumber();
	}

	public PageScrollPane getScrollPane() {
		return scrollPane;
	}

	public float getScrollX() {
		return scrollPane.getScrollX();
	}

	public float getScrollY() {
		return scrollPane.getScrollY();
	}

	public boolean isPageScroll() {
		return isPageScroll;
	}

	public void scrollTo(Actor scrollToActor) {
		float offsetY = horisontalMode ? getScrollX() : getScrollY();

		float amount = getMinScroll(scrollToActor);

		if (horisontalMode) {
			// Only scrolls when the item's start lies outside the current window, which is as wide
			// or tall as this list.
			if (!MathUtils.inRange(amount, offsetY, offsetY + getWidth())) {
				setScrollX(amount);
			}
		} else {
			if (!MathUtils.inRange(amount, offsetY, offsetY + getHeight())) {
				setScrollY(amount);
			}
		}
	}

	public void scrollToEnd() {
		// Lays out first so the maximum scroll reflects newly added items.
		scrollPane.layout();

		if (horisontalMode)
			scrollPane.setScrollX(scrollPane.getMaxX());
		else
			scrollPane.setScrollY(scrollPane.getMaxY());
	}

	public void scrollX(int amount) {
		scrollPane.layout();
		scrollPane.setScrollX(scrollPane.getScrollX() + amount);
	}

	public void scrollY(int amount) {
		scrollPane.layout();
		scrollPane.setScrollY(scrollPane.getScrollY() + amount);
	}

	public void setActionCompleteListener(Runnable completeListener) {
		scrollPane.setActionCompletedListener(completeListener);
	}

	public void setArrows(float x, float y, Actor first, Actor second) {
		arrowOffsetX = x;
		arrowOffsetY = y;

		// Removes the old arrows before the new ones are added through the parent's addActor.
		UiHelper.removeActors(firstArrow, secondArrow);

		this.firstArrow = first;
		this.secondArrow = second;

		if (first != null)
			super.addActor(first);
		if (second != null)
			super.addActor(second);

		alignArrows();
	}

	public void setArrows(Actor first, Actor second) {
		setArrows(0, 0, first, second);
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);

		// Resizes the scroll pane and group and realigns items.
		setSize(width, height);
	}

	public void setContentAlign(CAlign contentAlign) {
		this.contentAlign = contentAlign == null ? CAlign.NULL : contentAlign;
	}

	public void setFirstArrowVisible(boolean visible) {
		if (firstArrow != null)
			firstArrow.setVisible(visible);
	}

	public void setHorisontalMode(boolean mode) {
		horisontalMode = mode;
		scrollPane.setScrollMode(mode);
		alignArrows();
		alignActors();
	}

	public void setItems(T... actors) {
		clearListItems();
		addItems(actors);
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void setPage(int page) {
		scrollPane.moveToPage(page);
	}

	public void setPageScroll(boolean isPageScroll) {
		this.isPageScroll = isPageScroll;
		setupPageScroll();
	}

	public void setScrollX(float x) {
		scrollPane.layout();
		scrollPane.setScrollX(x);
		// Also sets the visual scroll, so the drawn position matches the new target.
		scrollPane.visualScrollX(x);
	}

	public void setScrollY(float y) {
		scrollPane.layout();
		scrollPane.setScrollY(y);
		scrollPane.visualScrollY(y);
	}

	protected void setSecondArrowVisible(boolean visible) {
		if (secondArrow != null)
			secondArrow.setVisible(visible);
	}

	@Override
	public void setSize(float width, float height) {
		UiHelper.setSizeAbs(scrollPane, width, height);
		UiHelper.setSizeAbs(group, width, height);

		super.setSize(width, height);
		// Runs after super.setSize so alignActors reads the new height.
		alignActors();
	}

	public void setSmoothScroll(boolean enabled) {
		scrollPane.setSmoothScrolling(enabled);
	}

	public void showArrows(boolean show) {
		this.showArrows = show;
	}
}
