package example;

import br.com.renvario.framework.excel.Excel;
import br.com.renvario.framework.xml.Parser;

import java.io.File;
import java.util.List;

/**
 * Reads the people of an XML file into objects with the framework's Parser, then writes them into
 * a spreadsheet with its Excel report. Usage: ImportPeople [people.xml]
 */
public class ImportPeople {

	public static void main(String[] args) throws Exception {
		File people = new File(args.length > 0 ? args[0] : "example/people.xml");

		// The mapping file is looked up by its name on the classpath.
		List<?> persons = new Parser(new File("people-mapping.xml"), people).setDatePattern("dd/MM/yyyy")
				.toListObject();
		for (Object person : persons) {
			System.out.println(person);
		}

		// Excel writes under catalina.home/webapps: here a folder of the example's own.
		File home = new File("target/example");
		new File(home, "webapps").mkdirs();
		System.setProperty("catalina.home", home.getAbsolutePath());
		File file = new Excel().withTitle("Pessoas").withHeader(new String[] { "Nome", "Nascimento", "E-mail" })
				.from(persons).withAtributes(new String[] { "name", "birthDate", "email" }).generate("people.xls");
		System.out.println(file.getAbsolutePath());
	}
}
