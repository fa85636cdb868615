/*
 * Holds Excel's formatting choices, which are a font height in points for the title, header and
 * data rows and flags for bold, centring and numeric cells. Excel reads and changes these fields
 * directly, and the chained setters let a caller build a configuration up front. Unless changed,
 * heights are 16, 14 and 12 points and every flag is off.
 */
package br.com.renvario.framework.excel;

public final class ExcelConfiguration {
	protected int titleHeight = 16;
	protected boolean useCenterTitle = Boolean.FALSE;
	protected boolean useBoldTitle = Boolean.FALSE;
	protected int headerHeight = 14;
	protected boolean useCenterHeader = Boolean.FALSE;
	protected boolean useBoldHeader = Boolean.FALSE;
	protected int attributeHeight = 12;
	protected boolean useNumericCellType = Boolean.FALSE;

	public ExcelConfiguration setHeightTitle(int height) {
		titleHeight = height;
		return this;
	}

	public ExcelConfiguration useCenterTitle(boolean use) {
		useCenterTitle = use;
		return this;
	}

	public ExcelConfiguration useBoldTitle(boolean use) {
		useBoldTitle = use;
		return this;
	}

	public ExcelConfiguration setHeightHeader(int height) {
		headerHeight = height;
		return this;
	}

	public ExcelConfiguration useBoldHeader(boolean use) {
		useBoldHeader = use;
		return this;
	}

	public ExcelConfiguration useCenterHeader(boolean use) {
		useCenterHeader = use;
		return this;
	}

	public ExcelConfiguration setHeightAttribute(int height) {
		attributeHeight = height;
		return this;
	}

	public ExcelConfiguration useNumericCellType(boolean use) {
		useNumericCellType = use;
		return this;
	}
}
