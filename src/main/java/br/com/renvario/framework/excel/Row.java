/*
 * Wraps one sheet row, with a 1-based row number, and creates its cells. It keeps the highest cell
 * number used so far, so that addCell() appends after it. The bold and centre flags are only read
 * when a Cell is created, so they must be set before adding cells.
 */
package br.com.renvario.framework.excel;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class Row {
	protected Sheet sheet;
	protected HSSFRow hssfRow;

	private int rowNumber;
	private int maxCell = 0;
	private boolean useBold = false;
	private boolean centralize = false;

	public Row(Sheet sheet, int rowPosition) {
		this.sheet = sheet;
		this.rowNumber = rowPosition;
		this.hssfRow = sheet.hssfSheet.createRow(getRowPosition());
	}

	public Cell addCell() {
		// Pre-increment makes the first cell number 1.
		return addCell(++this.maxCell);
	}

	public Cell addCell(int cellPosition) {
		// A cell added at an explicit number raises the counter. For example, addCell(5) followed
		// by addCell() gives cell 6.
		if (cellPosition > this.maxCell)
			this.maxCell = cellPosition;

		return new Cell(this, cellPosition);
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public int getRowPosition() {
		return this.getRowNumber() - 1;
	}

	public Row useBold() {
		this.useBold = true;

		return this;
	}

	public boolean isUseBold() {
		return this.useBold;
	}

	public Row centralize() {
		this.centralize = true;
		return this;
	}

	public boolean isCentralize() {
		return this.centralize;
	}
}
