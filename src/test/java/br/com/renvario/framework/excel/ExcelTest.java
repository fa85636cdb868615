/*
 * Builds spreadsheets with both writers and reads them back with POI to check text, cell types,
 * merges and styles. Excel fills one sheet from a list of objects: an optional title row merged
 * across the columns, an optional header row, then one row per object using the given attribute
 * paths. DynamicExcel builds sheets row by row through chained cell settings and writes to the
 * path it is given. read and style hold the shared checks.
 */
package br.com.renvario.framework.excel;

import static org.junit.Assert.*;

import app.entity.Pessoa;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.*;
import org.apache.poi.hssf.util.HSSFColor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns the first sheet; the stream is closed in finally once HSSFWorkbook has read it, and
	 * the returned sheet stays usable.
	 */
	static HSSFSheet read(File f) throws Exception {
		FileInputStream in = new FileInputStream(f);
		try {
			return new HSSFWorkbook(in).getSheetAt(0);
		} finally {
			in.close();
		}
	}

	/**
	 * Bold is checked only through the font weight, and centering only through the horizontal
	 * alignment.
	 */
	static void style(HSSFCell c, boolean bold, boolean center) {
		HSSFCellStyle s = c.getCellStyle();
		assertEquals(bold, s.getFont(c.getSheet().getWorkbook()).getBoldweight() == HSSFFont.BOLDWEIGHT_BOLD);
		assertEquals(center, s.getAlignment() == HSSFCellStyle.ALIGN_CENTER);
	}

	@Test
	public void reportOfObjects() throws Exception {
		// Given a bare file name, the report is written under catalina.home/webapps. So the test
		// points catalina.home at the temporary folder and creates webapps first.
		File webapps = new File(tmp.getRoot(), "webapps");
		webapps.mkdir();
		System.setProperty("catalina.home", tmp.getRoot().getPath());
		File f = new Excel().withTitle("Pessoas").useBoldTitle(true).useCenterTitle(true)
				.withHeader(new String[] { "Nome", "Idade", "Cidade" }).useBoldHeader(true).useNumericCellType(true)
				.from(Arrays.asList(new Pessoa("Ana", 30, "Recife"), new Pessoa("Bia", null, null)))
				.withAtributes(new String[] { "nome", "idade", "endereco.cidade" }).generate("r.xls");
		assertEquals(new File(webapps, "r.xls"), f);
		HSSFSheet s = read(f);
		// Three header columns give a title merged over A1:C1. The title is on row 0, the header
		// on row 1 and data from row 2, so two objects make the last row index 3.
		assertEquals("A1:C1", s.getMergedRegion(0).formatAsString());
		assertEquals("Pessoas", s.getRow(0).getCell(0).getStringCellValue());
		style(s.getRow(0).getCell(0), true, true);
		assertEquals("Cidade", s.getRow(1).getCell(2).getStringCellValue());
		style(s.getRow(1).getCell(2), true, false);
		HSSFRow r = s.getRow(2);
		assertEquals("Ana", r.getCell(0).getStringCellValue());
		// With useNumericCellType the age is written as a number, and Bia's null city below
		// becomes an empty string.
		assertEquals(30, r.getCell(1).getNumericCellValue(), 0);
		assertEquals("Recife", r.getCell(2).getStringCellValue());
		style(r.getCell(0), false, false);
		assertEquals("", s.getRow(3).getCell(2).getStringCellValue());
		assertEquals(3, s.getLastRowNum());

		// Without the numeric option the same age is written as the text "30", and with no title
		// or header the data starts on row 0.
		f = new Excel().from(Arrays.asList(new Pessoa("Ana", 30, null))).withAtributes(new String[] { "idade" }).generate("t.xls");
		assertEquals("30", read(f).getRow(0).getCell(0).getStringCellValue());
		try {
			// With no attribute list, generate throws a RuntimeException with this message.
			new Excel().from(Arrays.asList(new Pessoa())).generate("x.xls");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Informe os atributos dos objetos da planilha.", e.getMessage());
		}
	}

	@Test
	public void dynamicSheets() throws Exception {
		DynamicExcel d = new DynamicExcel();
		Sheet sheet = d.addSheet().setPassword("pw");
		// Positions are counted from 1. addCell(2) lands in column B (index 1), and
		// mergeColumns(2) extends the merge two columns to the right, giving B1:D1.
		sheet.addRow().useBold().centralize().addCell(2).setText("Total").mergeColumns(2);
		// addRow(3) is sheet index 2, and the next plain addRow continues from it as row 4, which
		// is index 3.
		Row row = sheet.addRow(3);
		// Only the cell that calls lock is locked, and the cell next to it is checked to stay
		// unlocked.
		row.addCell().setValue(12.5).setBackgroundColor(new HSSFColor.YELLOW()).useFontHeight(20).lock();
		row.addCell().setText("x").setFontColor(new HSSFColor.RED());
		assertEquals(4, sheet.addRow().getRowNumber());
		// more cells than an old-format workbook has room for styles
		Sheet many = d.addSheet();
		// The check on row index 4099 of the second sheet confirms that the last of these cells
		// still carries the red font and is unlocked.
		for (int i = 0; i < 4100; i++)
			many.addRow().addCell().setFontColor(new HSSFColor.RED());
		File f = d.generate(new File(tmp.getRoot(), "d.xls").getPath());
		HSSFSheet s = read(f);
		// The second sheet holds the 4100 rows; protection comes from setPassword on the first.
		assertEquals(2, s.getWorkbook().getNumberOfSheets());
		assertTrue(s.getProtect());
		assertEquals("B1:D1", s.getMergedRegion(0).formatAsString());
		HSSFCell c = s.getRow(0).getCell(1);
		assertEquals("Total", c.getStringCellValue());
		style(c, true, true);
		c = s.getRow(2).getCell(0);
		assertEquals(HSSFCell.CELL_TYPE_NUMERIC, c.getCellType());
		assertEquals(12.5, c.getNumericCellValue(), 0);
		HSSFCellStyle st = c.getCellStyle();
		assertEquals(HSSFColor.YELLOW.index, st.getFillForegroundColor());
		assertEquals(20, st.getFont(s.getWorkbook()).getFontHeightInPoints());
		assertTrue(st.getLocked());
		c = s.getRow(2).getCell(1);
		assertEquals("x", c.getStringCellValue());
		assertEquals(HSSFColor.RED.index, c.getCellStyle().getFont(s.getWorkbook()).getColor());
		assertFalse(c.getCellStyle().getLocked());
		style(c, false, false);
		assertNotNull(s.getRow(3));
		c = s.getWorkbook().getSheetAt(1).getRow(4099).getCell(0);
		assertEquals(HSSFColor.RED.index, c.getCellStyle().getFont(s.getWorkbook()).getColor());
		assertFalse(c.getCellStyle().getLocked());
	}
}
