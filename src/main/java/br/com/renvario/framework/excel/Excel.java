/*
 * Builds a one-sheet workbook from an optional title row, an optional header row and a list of
 * objects read by attribute name. The with and use methods only store settings, and generate does
 * all the work. It runs generateHeader, then populateSheet, both writing at rowCount, and then
 * saves the file under the server's webapps folder. The order matters: header rows have to come
 * before data rows, because every row is created at the current rowCount.
 */
package br.com.renvario.framework.excel;

import br.com.renvario.framework.message.Bundle;
import br.com.renvario.framework.util.Check;
import br.com.renvario.framework.util.Extract;
import br.com.renvario.framework.util.ReflectUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;

public final class Excel {
	private final int FIRST_CHAR_ASCII_CODE = 65;
	private ExcelConfiguration config;
	private HSSFWorkbook workBook;
	private HSSFSheet sheet;
	
	private String title;
	private String[] header;
	private List valueObjects;
	private String[] attributes;
	
	/**
	 * Index of the next free row, shared by the title, header and data steps.
	 */
	private int rowCount = 0;

	public Excel() {
		this(new ExcelConfiguration());
	}
	
	public Excel(ExcelConfiguration excelConfiguration) {
		workBook = new HSSFWorkbook();
		sheet = workBook.createSheet();
		// A null configuration is replaced by the default one.
		config = Check.isNull(excelConfiguration) ? new ExcelConfiguration() : excelConfiguration;
	}
	
	public Excel withTitle(String title) {
		this.title = title;
		return this;
	}

	public Excel setHeightTitle(int height) {
		config.titleHeight = height;
		return this;
	}

	public Excel useBoldTitle(boolean use) {
		config.useBoldTitle = use;
		return this;
	}

	public Excel useCenterTitle(boolean use) {
		config.useCenterTitle = use;
		return this;
	}

	public Excel withHeader(String[] header) {
		this.header = header;
		return this;
	}

	public Excel setHeightHeader(int height) {
		config.headerHeight = height;
		return this;
	}
	
	public Excel useCenterHeader(boolean use) {
		config.useCenterHeader = use;
		return this;
	}
	
	public Excel useNumericCellType(boolean use) {
		config.useNumericCellType = use;
		return this;
	}

	public Excel useBoldHeader(boolean use) {
		config.useBoldHeader = use;
		return this;
	}

	public Excel from(List objects) {
		this.valueObjects = objects;
		return this;
	}
	
	public Excel withAtributes(String[] attributes) {
		this.attributes = attributes;
		return this;
	}
	
	public Excel setHeightAttribute(int height) {
		config.attributeHeight = height;
		return this;
	}
	
	public File generate(String fileName) throws IOException {
		// Objects without attribute names can't be turned into cells, so generate stops before
		// writing anything.
		if (Check.isNotNull(valueObjects) && Check.isNull(attributes))
			throw new RuntimeException(Bundle.get("excel.attribute.notfound"));
		generateHeader();
		populateSheet();
		// The file goes into catalina.home/webapps, whatever the current directory is.
		String path = System.getProperty("catalina.home") + System.getProperty("file.separator") + "webapps";
		File file = new File(path + System.getProperty("file.separator") + fileName);
		FileOutputStream stream = new FileOutputStream(file);
		try {
			workBook.write(stream);
		} finally {
			stream.close();
		}
		return file;
	}

	private void generateHeader() {		
		if (Check.isNotNull(title)) {
			// rowCount is still 0 here, so the title is always on the first row. That is why the
			// merge below names row 1.
			HSSFRow preHeader = sheet.createRow(rowCount);
			rowCount++;
			HSSFCell cellTitle = preHeader.createCell(0);
			cellTitle.setCellValue(title);
			HSSFFont font = workBook.createFont();
			font.setFontHeightInPoints((short) config.titleHeight);
			HSSFCellStyle cellStyle = workBook.createCellStyle();
			if (config.useBoldTitle)
				font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			cellStyle.setFont(font);
			cellTitle.setCellStyle(cellStyle);
			if (config.useCenterTitle)  
				CellUtil.setAlignment(cellTitle, workBook, HSSFCellStyle.ALIGN_CENTER);
			if (Check.isNotNull(header)) {
				// The title is merged across as many columns as the header has. For three headers
				// this gives A1:C1.
				CellRangeAddress region = CellRangeAddress.valueOf("A1:" + Character.toChars(FIRST_CHAR_ASCII_CODE + (header.length - 1))[0] + "1");
				sheet.addMergedRegion(region);
			}
		}
		
		if (Check.isNotNull(header)) {
			HSSFRow rowHeader = sheet.createRow(rowCount);
			rowCount++;
			// One font and style are shared by every header cell, so the workbook gains only one
			// style no matter how many headers there are.
			HSSFFont font = workBook.createFont();
			font.setFontHeightInPoints((short) config.headerHeight);
			HSSFCellStyle cellStyle = workBook.createCellStyle();
			if (config.useBoldHeader)
				font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			cellStyle.setFont(font);
			for (int i = 0; i < header.length; i++) {
				HSSFCell currentCell = rowHeader.createCell(i);
				currentCell.setCellValue(header[i]);
				currentCell.setCellStyle(cellStyle);
				if (config.useCenterHeader)
					CellUtil.setAlignment(currentCell, workBook, HSSFCellStyle.ALIGN_CENTER);
			}
		}
	}

	private void populateSheet() {
		if (Check.isNotNull(valueObjects)) {
			HSSFFont font = workBook.createFont();
			font.setFontHeightInPoints((short) config.attributeHeight);
			HSSFCellStyle cellStyle = workBook.createCellStyle();
			cellStyle.setFont(font);
			for (Object valueObject : valueObjects) {
				HSSFRow row = sheet.createRow(rowCount);
				int cellCount = 0;
				for (int i = 0; i < attributes.length; i++) {
					HSSFCell currentCell = row.createCell(cellCount);
					// Each attribute name is read from the object by ReflectUtil, in array order,
					// so cell i shows attributes[i].
					Object value = new ReflectUtil().get(valueObject, attributes[i]);
					if (Check.isNotNull(value)) {
						if (config.useNumericCellType) {
							setCellValueWithNumericType(currentCell, value);
						} else {
							currentCell.setCellValue(Extract.value(value));
						}
					} else {
						// A null value still gets an empty cell, so the columns stay lined up with
						// the header.
						currentCell.setCellValue("");
					}
					currentCell.setCellStyle(cellStyle);
					cellCount++;
				}
				rowCount++;
			}
			// Columns are sized once, after all rows exist, so that every value is measured.
			for (int i = 0; i < attributes.length; i++)
				sheet.autoSizeColumn(i);
		}
	}

	private void setCellValueWithNumericType(HSSFCell currentCell, Object value) {
		Double numericValue = Extract.numericValue(value);
		// A value that Extract can't make numeric is written as text, even when numeric cells are
		// requested.
		if (Check.isNull(numericValue)) {
			currentCell.setCellValue(Extract.value(value));
		} else {
			currentCell.setCellValue(numericValue);
			currentCell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		}
	}
}
