/*
 * Checks Parser reading one XML file into maps by tag name or XPath, and into Person objects
 * through a mapping file. Person and Item are the mapped classes: a person holds an address and a
 * list of phones, and each item points back to its owner. parser builds the mapping-based parser
 * with the dd/MM/yyyy date pattern that toObject and toListObject share.
 */
package br.com.renvario.framework.xml;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ParserTest {
	public static class Person {
		private String name, email;
		private Date born;
		private Item address;
		/**
		 * Has a getter but no setter, so the phones parsed must be added into this list.
		 */
		private List<Item> phones = new ArrayList<Item>();

		public String getName() { return name; }
		public void setName(String v) { name = v; }
		public String getEmail() { return email; }
		public void setEmail(String v) { email = v; }
		public Date getBorn() { return born; }
		public void setBorn(Date v) { born = v; }
		public Item getAddress() { return address; }
		public void setAddress(Item v) { address = v; }
		public List<Item> getPhones() { return phones; }
	}

	public static class Item {
		private String value;
		private Person owner;

		public String getValue() { return value; }
		public void setValue(String v) { value = v; }
		public Person getOwner() { return owner; }
		public void setOwner(Person v) { owner = v; }
	}

	static File res(String name) throws Exception {
		// Resolves name from the root of the test classpath; for a missing resource getResource
		// gives null and toURI then throws NullPointerException.
		return new File(ParserTest.class.getResource("/" + name).toURI());
	}

	static Parser parser() throws Exception {
		// the mapping is found on the classpath by its name only
		return new Parser(new File("elsewhere/issue7-mapping.xml"), res("issue7-people.xml")).setDatePattern("dd/MM/yyyy");
	}

	@Test
	public void maps() throws Exception {
		Parser p = new Parser(res("issue7-people.xml"));
		// toMap takes the first element with the tag, Ana's address, while toListMap gathers the
		// two phone elements.
		assertEquals("Recife", p.toMap("address").get("city"));
		List<Map<String, String>> l = p.toListMap("phone");
		assertEquals(2, l.size());
		assertEquals("2", l.get(1).get("number"));
		assertEquals("Bia", p.toMapUsingXPath("/people/person[2]").get("name"));
		l = p.toListMapUsingXPath("/people/person/address");
		assertEquals(2, l.size());
		assertEquals("Natal", l.get(1).get("city"));
		// A tag absent from the file gives an empty map, not null.
		assertTrue(p.toMap("pet").isEmpty());
	}

	@Test
	public void toObject() throws Exception {
		Person p = (Person) parser().toObject();
		assertEquals("Ana", p.getName());
		assertEquals("ana@x.br", p.getEmail());
		assertEquals(new GregorianCalendar(1985, 2, 12).getTime(), p.getBorn());
		assertEquals("Recife", p.getAddress().getValue());
		// The parser sets the back-reference, so the address's owner is the very Person that holds
		// it.
		assertSame(p, p.getAddress().getOwner());
		assertEquals(2, p.getPhones().size());
		assertEquals("2", p.getPhones().get(1).getValue());
	}

	@Test
	public void toListObject() throws Exception {
		// With ignoreIfBlank, Bia's blank born stays null and she is kept, giving 2 people.
		List l = parser().setIgnoreIfBlank(true).toListObject();
		assertEquals(2, l.size());
		Person p = (Person) l.get(1);
		assertEquals("Bia", p.getName());
		assertNull(p.getBorn());
		assertSame(p, p.getAddress().getOwner());
		assertEquals("Natal", p.getAddress().getValue());
		assertTrue(p.getPhones().isEmpty());
		// a blank date not ignored fails Bia's parsing: she is left out
		l = parser().toListObject();
		assertEquals(1, l.size());
		assertEquals("Ana", ((Person) l.get(0)).getName());
	}
}
