/*
 * Owns the workbook that the Sheet, Row and Cell classes build on, and writes it to a file. Call
 * addSheet, then add rows and cells, and call generate last.
 */
package br.com.renvario.framework.excel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class DynamicExcel {
	/**
	 * Character code of 'A'. Cell adds the 0-based column position to it to get a column letter.
	 */
	public static final int FIRST_CHAR_ASCII_CODE = 65;

	protected HSSFWorkbook workBook;

	public DynamicExcel() {
		workBook = new HSSFWorkbook();
	}

	public Sheet addSheet() {
		return new Sheet(this);
	}

	public File generate(String fileName) throws IOException {
		File file = new File(fileName);
		FileOutputStream stream = new FileOutputStream(file);

		try {
			this.workBook.write(stream);
		} finally {
			stream.close();
		}

		return file;
	}
}
