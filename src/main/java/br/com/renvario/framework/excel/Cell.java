/*
 * Wraps one cell of an old-format (HSSF) workbook and gives it chained methods for text, numbers,
 * merging, fonts, colours and locking. A Cell is reached from its Row, and the Row from its Sheet
 * and DynamicExcel, which is how it finds the workbook and sheet it works on. Font changes go
 * through useFont, which starts from the cell's current font, so that changing one attribute keeps
 * the others. Methods that change content or font size resize the cell's column afterwards so that
 * the text fits.
 */
package br.com.renvario.framework.excel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

public class Cell {
	protected Row row;
	protected HSSFCell hssfCell;

	private int cellNumber;
	/**
	 * The font the cell has now; useFont replaces it, and each later change starts from it.
	 */
	private HSSFFont font;

	/**
	 * Cells with the same formatting share one font and one style, found or added through
	 * CellUtil, since an old-format workbook holds only about 4000 styles. Styling a cell gives it
	 * another style, so later styling never affects other cells.
	 */
	public Cell(Row row, int cellPosition) {
		this.row = row;
		this.cellNumber = cellPosition;
		this.hssfCell = row.hssfRow.createCell(getCellPosition());
		// The workbook's default font, Arial at 10 points.
		this.font = hssfCell.getCellStyle().getFont(getWorkBook());

		if (row.isUseBold())
			useBold();
		if (row.isCentralize())
			centralize();
		// Cells start unlocked, so a password set with Sheet.setPassword protects only the cells
		// on which lock() was called.
		CellUtil.setCellStyleProperty(hssfCell, getWorkBook(), CellUtil.LOCKED, false);
	}

	private HSSFWorkbook getWorkBook() {
		return row.sheet.dynamicExcel.workBook;
	}

	private HSSFSheet getSheet() {
		return row.sheet.hssfSheet;
	}

	public int getCellNumber() {
		return this.cellNumber;
	}

	/**
	 * Turns the 1-based cell number into POI's 0-based column index, so cell number 1 is column 0.
	 */
	public int getCellPosition() {
		return this.getCellNumber() - 1;
	}

	public Cell mergeColumns(int numberOfCellsToMerge) {
		// The column letter is 'A' plus the 0-based position. For example, cell number 2 in row 4
		// merged with numberOfCellsToMerge 2 gives B4 here and D4 below, which makes the region
		// B4:D4.
		String de = String
				.valueOf(Character.toChars(DynamicExcel.FIRST_CHAR_ASCII_CODE
						+ this.getCellPosition())[0])
				+ row.getRowNumber();
		String ate = String.valueOf(Character
				.toChars(DynamicExcel.FIRST_CHAR_ASCII_CODE
						+ (this.getCellPosition() + numberOfCellsToMerge))[0])
				+ row.getRowNumber();

		CellRangeAddress region = CellRangeAddress.valueOf(de + ":" + ate);
		getSheet().addMergedRegion(region);
		autoFill();

		return this;
	}

	public Cell setText(String text) {
		hssfCell.setCellValue(text);
		autoFill();

		return this;
	}

	public Cell setValue(Number value) {
		// The number is stored as a double, which is the only numeric form a POI cell holds.
		hssfCell.setCellValue(value.doubleValue());
		hssfCell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		autoFill();

		return this;
	}

	public Cell centralize() {
		CellUtil.setAlignment(hssfCell, getWorkBook(), HSSFCellStyle.ALIGN_CENTER);
		return this;
	}

	public Cell setFontColor(HSSFColor color) {
		// Keeps the current weight and height and changes only the colour index.
		useFont(font.getBoldweight(), color.getIndex(), font.getFontHeightInPoints());

		return this;
	}

	public Cell useFontHeight(int height) {
		useFont(font.getBoldweight(), font.getColor(), (short) height);
		autoFill();

		return this;
	}

	public Cell useBold() {
		useFont(HSSFFont.BOLDWEIGHT_BOLD, font.getColor(), font.getFontHeightInPoints());
		autoFill();

		return this;
	}

	public Cell setBackgroundColor(HSSFColor color) {
		CellUtil.setCellStyleProperty(hssfCell, getWorkBook(), CellUtil.FILL_FOREGROUND_COLOR, color.getIndex());
		CellUtil.setCellStyleProperty(hssfCell, getWorkBook(), CellUtil.FILL_PATTERN, HSSFCellStyle.SOLID_FOREGROUND);
		return this;
	}

	public Cell lock() {
		CellUtil.setCellStyleProperty(hssfCell, getWorkBook(), CellUtil.LOCKED, true);
		return this;
	}

	/**
	 * Puts on the cell the font with this weight, colour and height, added to the workbook only
	 * when none has them yet.
	 */
	private void useFont(short boldweight, short color, short height) {
		// findFont takes the height in twentieths of a point, so 10 points is looked up as 200.
		// createFont below takes points directly.
		HSSFFont found = getWorkBook().findFont(boldweight, color, (short) (height * 20), font.getFontName(),
				false, false, HSSFFont.SS_NONE, HSSFFont.U_NONE);
		if (found == null) {
			found = getWorkBook().createFont();
			found.setBoldweight(boldweight);
			found.setColor(color);
			found.setFontHeightInPoints(height);
		}
		// The found or new font becomes the base for the next change, so useBold followed by
		// setFontColor keeps the bold weight.
		font = found;
		CellUtil.setFont(hssfCell, getWorkBook(), font);
	}

	private void autoFill() {
		// Resizes the whole column to its widest content, so later cells in that column count as
		// well.
		getSheet().autoSizeColumn(getCellPosition());
	}
}
