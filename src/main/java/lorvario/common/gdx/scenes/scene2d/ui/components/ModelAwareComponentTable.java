/*
 * Places the components built from a model list into a grid of table cells and links directional
 * focus between them. buildTable clears the table, creates and links one component per model, and
 * lays them out by row or by column. When a focus dispatcher exists, it also gives each focusable
 * cell its nearest focusable neighbour in every direction, falling back to the table's own
 * neighbours at the edges. The model of the last focused child is kept across rebuilds, so
 * keyboard focus can return to the child that shows the same model object.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import lorvario.common.gdx.api.screen.Screen;
import lorvario.util.lang.Callable;

/**
 * Составной компонент, сожержащий набор других компонентов. 
 * Компоненты могут повторяться. 
 * Реализация "для бедных". При перестраивании "таблицы" она зачищается
 * и заново формируется.
 */
public class ModelAwareComponentTable<M, C extends ModelAwareComponent<CM>, CM> extends ModelAwareComponentList<M, C, CM> {
	public static final String LAYOUT_HORIZONTAL = "horizontal";
	public static final String LAYOUT_VERTICAL = "vertical";

	/**
	 * Reads values from cell and passes them to cell2; layoutComponents uses it to re-add the
	 * cells of a Columns component into this table.
	 */
	public static void copy(Cell<Actor> cell, Cell cell2) {
		float value = cell.o();
		cell.p();
		cell2.c(value);
		cell2.b(cell.q(), cell.r());
		value = cell.s();
		cell.t();
		cell2.g(value);
		cell2.a(cell.u(), cell.v(), cell.w(), cell.x()); 
		cell2.b(cell.y(), cell.z(), cell.A(), cell.B());
		cell2.a(cell.C(), cell.D());
		cell2.a(cell.E());
		cell2.a(cell.F(), cell.G());
		cell2.b(cell.H());
		cell2.a(cell.I(), cell.J());
	}
	
	private Object lastFocusedModel;
	
	/**
	 * Null or non-positive values mean layoutComponents derives the count from the number of
	 * items.
	 */
	public Integer tableRows;
	public Integer tableCols;
	public float tablePad;
	/**
	 * Must be LAYOUT_HORIZONTAL or LAYOUT_VERTICAL; any other value, null included, makes
	 * layoutComponents throw once it reaches a slot.
	 */
	public String tableLayout = LAYOUT_HORIZONTAL;
	
	/**
	 * Scans down the same column for the first child that can gain focus. If there is none, it
	 * falls back to the table's own down neighbour and points that neighbour's up link at this
	 * cell. Every cell with nothing focusable below it overwrites that link, so the link ends on
	 * the last such cell in row-major order.
	 */
	private FocusableControl findBottomControl(FocusableControl[][] fcs, int rowNo, int colNo) {
		FocusableControl fca = fcs[rowNo][colNo];
		for (int i = rowNo + 1; i < fcs.length; i++) {
			FocusableControl fc = fcs[i][colNo];
			if (fc != null && fc.canGainFocus()) {
				return fc;
			}
		}
		
		FocusableControl fc = focusDispatcher.getDownControl();
		if (fc != null && fc.getFocusDispatcher() != null) {
			fc.getFocusDispatcher().setUpControl(fca);
		}
		return fc;
	}
	
	/**
	 * Same search leftward along the row, with the table's left neighbour as fallback and that
	 * neighbour's right link pointed back here.
	 */
	private FocusableControl findLeftControl(FocusableControl[] fcs, int colNo) {
		FocusableControl fca = fcs[colNo];
		for (int i = colNo - 1; i >= 0; i--) {
			FocusableControl fc = fcs[i];
			if (fc != null && fc.canGainFocus()) {
				return fc;
			}
		}
		
		
		FocusableControl fc = focusDispatcher.getLeftControl();
		if (fc != null && fc.getFocusDispatcher() != null) {
			fc.getFocusDispatcher().setRightControl(fca);
		}
		return fc;
	}
	
	/**
	 * Mirror of findLeftControl, scanning rightward.
	 */
	private FocusableControl findRightControl(FocusableControl[] fcs, int colNo) {
		FocusableControl fca = fcs[colNo];
		for (int i = colNo + 1; i < fcs.length; i++) {
			FocusableControl fc = fcs[i];
			if (fc != null && fc.canGainFocus()) {
				return fc;
			}
		}
		
		FocusableControl fc = focusDispatcher.getRightControl();
		if (fc != null && fc.getFocusDispatcher() != null) {
			fc.getFocusDispatcher().setLeftControl(fca);
		}
		return fc;
	}
	
	/**
	 * Mirror of findBottomControl, scanning up the column.
	 */
	private FocusableControl findTopControl(FocusableControl[][] fcs, int rowNo, int colNo) {
		FocusableControl fca = fcs[rowNo][colNo];
		for (int i = rowNo - 1; i >= 0; i--) {
			FocusableControl fc = fcs[i][colNo];
			if (fc != null && fc.canGainFocus()) {
				return fc;
			}
		}
		FocusableControl fc = focusDispatcher.getUpControl();
		if (fc != null && fc.getFocusDispatcher() != null) {
			fc.getFocusDispatcher().setDownControl(fca);
		}
		return fc;
	}
	
	public void buildTable(List<? extends CM> models) {
		buildTable(models, null);
	}
	
	/**
	 * Order matters: focus links are built from the cells that layoutComponents just created.
	 * Keyboard focus then goes to the child that createFocusTransferSystem matched, or is cleared.
	 */
	public void buildTable(List<? extends CM> models, Callable.CP<C> init) {
		clearTable();
		List<C> csList = createComponents(models, init);
		layoutComponents(csList);
		if (focusDispatcher != null) {
			createFocusTransferSystem();
			
			Screen screen = screenApi.getScreen();
			if (screen != null) {
				Stage stage = screen.getStage();
				if (getLastFocusedControl() instanceof Actor) {
					stage.setKeyboardFocus((Actor) getLastFocusedControl());
				} else {
					stage.setKeyboardFocus(null);
				}
			}
		}
	}

	@Override
	protected void clearComponents() {
		for (C c : getComponents()) {
			c.remove();
		}
		super.clearComponents();
	}
	
	/**
	 * clear also empties the table's cells and any children added outside the model list.
	 */
	public void clearTable() {
		clearComponents();
		clear();
	}

	@Override
	public void createFocusTransferSystem() {
		// Sizes the grid from the largest colNo and rowNo across the cells, so a highest rowNo of
		// 2 and colNo of 3 gives a 3 by 4 array.
		int maxColNo = 0;
		int maxRowNo = 0;
		for(Cell<?> cell: getCells()) {
			int colNo = cell.m();
			int rowNo = cell.n();
			if (rowNo > maxRowNo) {
				maxRowNo = rowNo;
			}
			if (colNo > maxColNo) {
				maxColNo = colNo;
			}
		}

		int rows = maxRowNo + 1;
		int cols = maxColNo + 1;
		FocusableControl[][] fcs = new FocusableControl[rows][cols];
		for(Cell<?> cell: getCells()) {
			int colNo = cell.m();
			int rowNo = cell.n();
			// Slots without a FocusableControl stay null, and the neighbour searches skip them.
			if (cell.a() instanceof FocusableControl) {
				FocusableControl fc = (FocusableControl) cell.a();
				fcs[rowNo][colNo] = fc;
			}
		}
		
		FocusableControl lastFocusedControl = null;
		for (int rowNo = 0; rowNo < rows; rowNo++) {
			for (int colNo = 0; colNo < cols; colNo++) {
				FocusableControl fcr = fcs[rowNo][colNo];
				if (fcr != null) {
					fcr.initFocusDispatcher(focusDispatcher.getCursorDrawRule(), this, findLeftControl(fcs[rowNo], colNo), findRightControl(fcs[rowNo], colNo), findTopControl(fcs, rowNo, colNo), findBottomControl(fcs, rowNo, colNo), null);
					fcr.getFocusDispatcher().setFocusDispatcherListener(focusDispatcher.getFocusDispatcherListener());
					// Identity comparison: after a rebuild with equal but distinct model objects,
					// no control is matched and the last focused control becomes null.
					if (lastFocusedModel != null && 
							fcr instanceof ModelAwareComponent && 
							lastFocusedModel == ((ModelAwareComponent)fcr).getModel()) {
						lastFocusedControl = fcr;
					}
				}
			}
		}
		
		setLastFocusedControl(lastFocusedControl);
		
		Screen screen = getScreen();
		if (screen instanceof FocusableControl) {
			((FocusableControl)screen).setLastFocusedControl(null);
		}
	}

	protected void layoutComponents(List<C> csList) {
		Integer rows = this.tableRows;
		Integer cols = this.tableCols;
		String layout = this.tableLayout;
		float pad = this.tablePad;
		
		int totalItems = csList.size();
		
		// Example: 7 items with tableCols 3 and no rows give rows = 7 / 3 + 1 = 3, and with both
		// unset everything goes in one row. When both are set, items beyond rows times cols are
		// not placed.
		if (cols != null && cols <= 0) {
			cols = null;
		}
		if (rows != null && rows <= 0) {
			rows = null;
		}
		
		// any size table
		if (rows == null && cols == null) {
			rows = 1;
			cols = totalItems;
		} else 	if (rows == null) {
			rows = totalItems / cols + (totalItems % cols == 0 ? 0 : 1);
		} else 	if (cols == null) {
			cols = totalItems / rows + (totalItems % rows == 0 ? 0 : 1);
		}

		clear();
		
		boolean columnsRowAdded = false;
		
		for(int row = 0; row < rows; row++) {
			row();
			for(int col = 0; col < cols; col++) {
				
				int ind;
				if (LAYOUT_HORIZONTAL.equals(layout)) {
					ind = row * cols + col;  
				} else if (LAYOUT_VERTICAL.equals(layout)) {
					// Vertical order fills column by column: with rows 3, row 1 and col 2 map to 1
					// + 2 * 3 = 7, which for 7 items is past the end and leaves that slot empty.
					ind = row + col * rows;
				} else {
					throw new IllegalArgumentException("Unexpected tableLayout: " + layout);
				}
				
				ModelAwareComponent<?> mac = ind < csList.size() ? csList.get(ind) : null;
				
				if (mac != null) {
					// A Columns component is not added itself. Its cells, or under the check on
					// cells those of a Table in its first cell, are copied one by one into a new
					// row of this table.
					if (mac instanceof Columns) {
						Array<Cell> cells = mac.getCells();
						if (cells.b == 1) {
							Cell<?> cell = cells.a(0);
							Actor actor = cell.a();
							if (actor instanceof Table) {
								Table table = (Table) actor;
								cells = table.getCells();
							}
						}
						if (!columnsRowAdded) {
							for (Cell cell : cells) {
								
							}
							columnsRowAdded = true;
							
						}
						row();
						for (Cell cell : cells) {
							copy(cell, add(cell.a()));
						}
					} else {
						add(mac).e(mac.getWidth()).f(mac.getHeight()).m(pad);
					}
				}
			}
		}
		layout();
	}
	
	/**
	 * Non-model controls and null both clear lastFocusedModel.
	 */
	@Override
	public void setLastFocusedControl(FocusableControl lastFocusedControl) {
		super.setLastFocusedControl(lastFocusedControl);
		if (lastFocusedControl instanceof ModelAwareComponent) {
			this.lastFocusedModel = ((ModelAwareComponent<?>) lastFocusedControl).getModel();
		} else {
			this.lastFocusedModel = null;
		}
	}
	
}
