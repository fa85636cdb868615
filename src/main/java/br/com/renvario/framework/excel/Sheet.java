/*
 * Wraps one sheet of a DynamicExcel and creates its rows. Row numbers are 1-based, and addRow()
 * appends after the highest number used so far, in the same way as Row.addCell.
 */
package br.com.renvario.framework.excel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class Sheet {
	protected DynamicExcel dynamicExcel;
	protected HSSFSheet hssfSheet;
	
	private int maxRow = 0;
	
	public Sheet(DynamicExcel dynamicExcel) {
		this.dynamicExcel = dynamicExcel;
		this.hssfSheet = dynamicExcel.workBook.createSheet();
	}
	
	public Row addRow() {
		return addRow(++this.maxRow);
	}
	
	public Row addRow(int rowPosition) {
		if (rowPosition > this.maxRow)
			this.maxRow = rowPosition;
		
		return new Row(this, rowPosition);
	}
	
	public Sheet setPassword(String password) {
		// Protects the sheet, which affects only cells whose style is locked. Cells start
		// unlocked, so this applies to cells marked with Cell.lock.
		this.hssfSheet.protectSheet(password);
		
		return this;
	}

	public int nextRow() {
		// Returns the counter's current value and only then increments it.
		return this.maxRow++;
	}
}
