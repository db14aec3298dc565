/*
 * Runs MemoCardService against a local Python server started once for the class, then tests its
 * JSON helpers on inline data. Before any test runs, the static Google and Yelp URLs are pointed
 * at that server, and nothing resets them.
 */
package com.dorvovel.memocard.controller;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dorvovel.memocard.models.MemoCard;

public class MemoCardServiceTest {

	private static Process stub;
	private final MemoCardService service = new MemoCardService();

	@BeforeClass
	public static void startStub() throws Exception
	{
		int port;
		// Port 0 asks the OS for a free port, and the socket closes at once so the server can bind
		// it.
		try(ServerSocket socket = new ServerSocket(0)) { port = socket.getLocalPort(); }
		stub = new ProcessBuilder("python3", "stubs/api.py", "" + port).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Retries every 100 ms, and after the 102nd failed connect the error is rethrown.
		for(int i = 0; ; i++)
		{
			try(Socket socket = new Socket("127.0.0.1", port)) { break; }
			catch(Exception e) { if(i > 100) throw e; Thread.sleep(100); }
		}
		com.dorvovel.memocard.api.Google.Settings.url = "http://127.0.0.1:" + port + "/maps/api/geocode/json";
		com.dorvovel.memocard.api.Yelp.Settings.url = "http://127.0.0.1:" + port + "/v2/search";
	}

	@AfterClass
	public static void stopStub()
	{
		stub.destroy();
	}

	@Test
	public void createsYelpCardGoogleCardOrNone()
	{
		// Each pair picks a case: a Yelp card with a name here, Google address-only cards next,
		// and no card at 0,0.
		MemoCard yelp = service.createMemoCardByLaLt(37.7825, -122.4072);
		assertEquals("Mint Lane Coffee", yelp.getName());
		assertEquals(", 66 Mint St, San Francisco, CA 94103,US", yelp.getAddress());

		MemoCard google = service.createMemoCardByLaLt(37.7609, -122.435);
		assertEquals("500 Castro St, San Francisco, CA 94114, USA", google.getAddress());
		assertNull(google.getName());
		assertEquals("1 Quay St, Port Town", service.createMemoCardByLaLt(1, 1).getAddress());

		assertNull(service.createMemoCardByLaLt(0, 0));
	}

	@Test
	public void picksNearestBusinessKeepingTheEarlierOnTies() throws Exception
	{
		String json = "{\"businesses\":[{\"name\":\"a\",\"distance\":300},{\"name\":\"b\",\"distance\":100.5},"
				+ "{\"name\":\"c\",\"distance\":100.5}]}";
		// b and c tie at 100.5 and b wins, so an equal later distance never replaces the current
		// best.
		assertEquals("b", service.getYelpOptimizedLoc(json).getString("name"));
		assertThrows(Exception.class, () -> service.getYelpOptimizedLoc("{\"businesses\":[]}"));
	}

	@Test
	public void matchesAddressesByFirstWord()
	{
		JSONObject google = new JSONObject("{\"formatted_address\":\"123 Oak Ave, Springfield\"}");
		// Only the first word counts: "123" matches despite a different street, "12" fails, and a
		// missing address key gives false.
		assertTrue(service.isAddressMatch(google, new JSONObject("{\"address\":[\"123 Main St\"]}")));
		assertFalse(service.isAddressMatch(google, new JSONObject("{\"address\":[\"12 Oak Ave\"]}")));
		assertFalse(service.isAddressMatch(google, new JSONObject("{\"display_address\":[\"123 Oak Ave\"]}")));
	}
}
