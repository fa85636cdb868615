/*
 * A plain bean for one person that ImportPeople fills through the Parser. The Excel report reads
 * its fields by the attribute names name, birthDate and email.
 */
package example;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A person read from people.xml.
 */
public class Person {

	private String name;
	private Date birthDate;
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		// Formats the date with the same dd/MM/yyyy pattern that ImportPeople gives the Parser.
		return name + " (" + new SimpleDateFormat("dd/MM/yyyy").format(birthDate) + ") <" + email + ">";
	}
}
