/*
 * Checks how MemoCard is built from a Yelp business (flag true) or a Google result (flag false),
 * how it copes with missing keys, the exact text toStringShow prints, and that equality follows
 * the address.
 */
package com.dorvovel.memocard.models;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;

public class MemoCardTest {

	/**
	 * Each test parses its own copy, so removals don't leak between tests.
	 */
	private static final String BUSINESS = "{\"name\":\"Cafe\",\"phone\":\"+15550100\",\"display_phone\":\"555-0100\","
			+ "\"categories\":[[\"Coffee\",\"coffee\"],[\"Bakery\",\"bakery\"]],\"location\":{\"city\":\"Springfield\","
			+ "\"postal_code\":\"12345\",\"country_code\":\"US\",\"state_code\":\"IL\","
			+ "\"display_address\":[\"1 Main St\",\"Springfield\"]}}";

	@Test
	public void buildsYelpAndGoogleCards()
	{
		MemoCard yelp = new MemoCard(new JSONObject(BUSINESS), true);
		assertEquals("Cafe", yelp.getName());
		assertEquals("+15550100", yelp.getPhone());
		assertEquals("555-0100", yelp.getDisplayPhone());
		// Only the first entry of each category pair is kept.
		assertEquals(Arrays.asList("Coffee", "Bakery"), yelp.getCategories());
		assertEquals("Springfield", yelp.getCity());
		assertEquals("12345", yelp.getPostCode());
		assertEquals("US", yelp.getCoutryCode());
		assertEquals("IL", yelp.getStateCode());
		// The expected address puts ", " before each display_address line, then "," and the
		// country code.
		assertEquals(", 1 Main St, Springfield,US", yelp.getAddress());

		MemoCard google = new MemoCard(new JSONObject("{\"formatted_address\":\"1 Main St, Springfield\",\"name\":\"x\"}"), false);
		assertEquals("1 Main St, Springfield", google.getAddress());
		assertNull(google.getName());
	}

	@Test
	public void readsPastAMissingPhoneOrCodeAndStopsAtAMissingAddress()
	{
		JSONObject business = new JSONObject(BUSINESS);
		// These removals leave nulls or an empty list, but later fields are still read.
		business.remove("phone");
		business.remove("categories");
		business.getJSONObject("location").remove("postal_code");
		MemoCard card = new MemoCard(business, true);
		assertNull(card.getPhone());
		assertTrue(card.getCategories().isEmpty());
		assertNull(card.getPostCode());
		assertEquals("IL", card.getStateCode());
		assertEquals(", 1 Main St, Springfield,US", card.getAddress());

		// Without display_address the address is null, yet country_code is still read.
		business.getJSONObject("location").remove("display_address");
		card = new MemoCard(business, true);
		assertEquals("US", card.getCoutryCode());
		assertNull(card.getAddress());
	}

	@Test
	public void showsEveryFieldThenTheCategories()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		try {
			new MemoCard(new JSONObject(BUSINESS), true).toStringShow();
		} finally {
			// The stream is restored in finally so a failing call can't leave later tests printing
			// into the buffer.
			System.setOut(out);
		}
		String n = System.lineSeparator();
		// Note the four colons after Post Code and State Code, a comma before each category, and
		// no final line break.
		assertEquals("Name:::Cafe" + n + "Phone:::+15550100" + n + "Display Phone:::555-0100" + n + "City:::Springfield" + n
				+ "Post Code::::12345" + n + "Country Code:::US" + n + "State Code::::IL" + n
				+ "address:::, 1 Main St, Springfield,US" + n + "Categories:::,Coffee,Bakery", shown.toString());
	}

	@Test
	public void cardsWithOneAddressAreEqual()
	{
		MemoCard a = new MemoCard("A", "1 Main St", "1");
		MemoCard b = new MemoCard("B", "1 Main St", "2");
		// Only the address decides equality, and the set of size 1 shows that hashCode follows it
		// too.
		assertEquals(a, b);
		assertNotEquals(a, new MemoCard("A", "2 Main St", "1"));
		assertEquals(1, new HashSet<MemoCard>(Arrays.asList(a, b)).size());
	}
}
