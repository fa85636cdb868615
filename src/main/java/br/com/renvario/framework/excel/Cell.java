package br.com.renvario.framework.excel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Wraps one HSSF cell. Cell numbers are 1-based, so cell 1 is column A.
 */
public class Cell {
	protected Row row;
	protected HSSFCell hssfCell;

	private int cellNumber;
	private HSSFFont font;
	private HSSFCellStyle cellStyle;

	/**
	 * Each cell gets its own font and style, so later styling never affects other cells.
	 */
	public Cell(Row row, int cellPosition) {
		this.row = row;
		this.cellNumber = cellPosition;
		this.hssfCell = row.hssfRow.createCell(getCellPosition());
		this.font = getWorkBook().createFont();
		font.setFontHeightInPoints((short) 10);
		this.cellStyle = getWorkBook().createCellStyle();

		// Row bold and centering are copied only at creation; changing the row afterwards leaves
		// this cell as it is.
		if (row.isUseBold())
			useBold();
		if (row.isCentralize())
			centralize();
		// Unlocked by default, so a password-protected sheet still allows editing everywhere
		// except cells that called lock().
		cellStyle.setLocked(false);

		hssfCell.setCellStyle(cellStyle);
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

	public int getCellPosition() {
		return this.getCellNumber() - 1;
	}

	public Cell mergeColumns(int numberOfCellsToMerge) {
		// Column letters come from 'A' plus the position, so only columns A to Z work. For
		// example, cell 2 in row 3 merging 2 gives "B3:D3".
		String de = String
				.valueOf(Character.toChars(DynamicExcel.FIRST_CHAR_ASCII_CODE
						+ this.getCellPosition())[0])
				+ row.getRowNumber();
		String ate = String.valueOf(Character
				.toChars(DynamicExcel.FIRST_CHAR_ASCII_CODE
						+ (this.getCellPosition() + numberOfCellsToMerge))[0])
				+ row.getRowNumber();

		CellRangeAddress region = CellRangeAddress.valueOf(new StringBuilder(
				String.valueOf(de)).append(":").append(ate).toString());
		getSheet().addMergedRegion(region);
		// Every content or font change resizes the whole column to fit.
		autoFill();

		return this;
	}

	public Cell setText(String text) {
		hssfCell.setCellValue(text);
		autoFill();

		return this;
	}

	public Cell setValue(Number value) {
		// Numeric values are stored as double. A null value throws here.
		hssfCell.setCellValue(value.doubleValue());
		hssfCell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		autoFill();

		return this;
	}

	public Cell centralize() {
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		hssfCell.setCellStyle(cellStyle);
		return this;
	}

	public Cell setFontColor(HSSFColor color) {
		font.setColor(color.getIndex());
		cellStyle.setFont(font);
		hssfCell.setCellStyle(cellStyle);

		return this;
	}

	/**
	 * The height is in points and is cast to short.
	 */
	public Cell useFontHeight(int height) {
		font.setFontHeightInPoints((short) height);
		cellStyle.setFont(font);
		hssfCell.setCellStyle(cellStyle);
		autoFill();

		return this;
	}

	public Cell useBold() {
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		cellStyle.setFont(font);
		hssfCell.setCellStyle(cellStyle);
		autoFill();

		return this;
	}

	public Cell setBackgroundColor(HSSFColor color) {
		cellStyle.setFillForegroundColor(color.getIndex());
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		hssfCell.setCellStyle(cellStyle);
		return this;
	}

	public Cell lock() {
		cellStyle.setLocked(true);
		hssfCell.setCellStyle(cellStyle);
		return this;
	}

	private void autoFill() {
		getSheet().autoSizeColumn(getCellPosition());
	}
}
