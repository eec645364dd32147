/*
 * Lays out a two-dimensional grid of cells that carry text and a colour. The outer index picks a
 * column placed left to right with its own width, and the inner index picks a cell within it with
 * its own height. setArraySize clears the group, calls createArray, then reapplies the stored
 * sizes; setCellSize sizes and stacks each column, gives it random colours and sizes the group to
 * the total. Several text and colour setters count the inner index from the end of each column.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.builder.TextSetter;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

/**
 * Таблица итемов c зависимым размером и цветом
 */
public class AbstractCellArray<Cell extends CGroup & TextSetter> extends CGroup {

  /**
   * Per-index overrides for the shared cell size; a missing or negative entry falls back to the
   * shared size.
   */
  private int[] customHeigth;
  private int[] customWidth;
  private int cellSizeH;
  private int cellSizeW;

  /**
   * No method here assigns it, and setCellSize skips all layout while it is null.
   */
  protected Cell[][] array;

  private void randomColors(Cell[] col) {
    for (final Cell next : col) {
      next.setColor(ColorUtils.randomColor());
    }
  }

  public void align(final int c, final int r, final int x, final int y, final Actor actor, final Align align) {
    final Cell cell = getCell(c, r);
    CreateHelper.alignTo(actor, cell, align);
    UiHelper.offset(actor, x, y);
  }

  public void clearText() {
    for (Cell[] row : array) {
      for (Cell cell : row) {
        cell.setText("");
      }
    }
  }

  protected void createArray(int row, int col) {
  }

  public Cell getCell(int row, int col) {
    // The inner index counts from the end: with four cells, index 0 returns element 3.
    return array[row][(array[row].length - 1) - col];
  }

  public int getColumnSize() {
    return array[0].length;
  }

  public int getRowSize() {
    return array.length;
  }

  /**
   * The arguments are truncated to int, and the stored cell sizes are reapplied to the new cells.
   */
  public void setArraySize(float row, float col) {
    clear();
    createArray((int) row, (int) col);
    setCellSize(cellSizeW, cellSizeH);
  }

  public void setCellSize(int cellW, int cellH) {
    this.cellSizeW = cellW;
    this.cellSizeH = cellH;

    int x = 0;

    if (array != null) {
      int cw = 0, ch = 0;

      for (int c = 0, w = array.length; c < w; c++) {
        // With customWidth {40, -1} and cellW 30, the columns get widths 40, 30, 30 and so on.
        cw = ArrayUtils.isValidIndex(customWidth, c) ? customWidth[c] : cellW;

        if (cw < 0) {
          cw = cellW;
        }

        for (int r = 0; r < array[c].length; r++) {
          ch = ArrayUtils.isValidIndex(customHeigth, r) ? customHeigth[r] : cellH;

          if (ch < 0) {
            ch = cellH;
          }

          array[c][r].setSize(cw, ch);
        }

        // x is the running left edge, so the column is centred on its midpoint. Every call also
        // gives new random colours, replacing any set before, so colours must be set after sizing.
        CreateHelper.arrangeColumnCentered(x + (cw / 2), 0, 0, -1, array[c]);
        randomColors(array[c]);

        x += cw;
      }

      // The width sums the first cell of each column and the height sums the cells of the first
      // column, so this needs at least one non-empty column.
      int w = 0;

      for (int c = 0, l = array.length; c < l; c++) {
        w += array[c][0].getWidth();
      }

      int h = 0;

      for (int r = 0, l = array[0].length; r < l; r++) {
        h += array[0][r].getHeight();
      }

      UiHelper.setSize(this, w, h);
    }
  }

  public void setColor(int colorA, int colorB) {
    boolean i = true;

    for (Cell[] row : array) {
      for (Cell cell : row) {
        cell.setColor(i ? colorA : colorB);
        i = !i;
      }

      // After an even-length row the flag is flipped again, so each row starts with the other
      // colour from the row before: with two-cell rows, A B, then B A.
      if (row.length % 2 == 0) {
        i = !i;
      }
    }
  }

  public void setColor(int c, int r, int color) {
    Cell cell = array[c][(array[c].length - 1) - r];
    cell.setColor(color);
  }

  public void setColorX(int row, int color) {
    for (int c = 0, w = array[row].length; c < w; c++) {
      ColorUtils.setActorColor(array[row][c], color);
    }
  }

  public void setCustomCellHeight(int... cellsH) {
    this.customHeigth = cellsH;
    setCellSize(cellSizeW, cellSizeH);
  }

  public void setCustomCellWidth(int... cellsW) {
    this.customWidth = cellsW;
    setCellSize(cellSizeW, cellSizeH);
  }

  public final void setMultiColor(int... colors) {
    for (int c = 0, i = 0, cn = getColumnSize(); c < cn; c++) {
      for (int r = 0, l = getRowSize(); r < l; r++) {
        // Colours cycle in order across the cells, so at least one colour is needed. The cell is
        // read as array[r][c], with r below getRowSize and c below getColumnSize.
        array[r][c].setColor(colors[i]);
        i = (i + 1) % colors.length;
      }
    }
  }

  public final void setMultiColorRevers(int... colors) {
    setMultiColor(ArrayUtils.reverse(colors));
  }

  public void setText(int c, int r, Object text) {
    setText(c, r, String.valueOf(text));
  }

  public void setText(int c, int r, String text) {
    array[c][(array[c].length - 1) - r].setText(text);
  }

  /**
   * Fills the cells of one outer index from inner index 0 up, and index 0 maps to the last
   * element.
   */
  public void setText(int c, Object... text) {
    int r = 0;

    for (Object t : text) {
      setText(c, r++, t);
    }
  }

  /**
   * Writes one value to each successive outer index at the same inner index.
   */
  public void setTextY(int c, int r, Object... text) {
    for (Object t : text) {
      setText(c++, r, t);
    }
  }

  public void setTextY(int r, Object... text) {
    setTextY(0, r, text);
  }
}
