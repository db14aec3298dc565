package com.dorvovel.memocard.api.Yelp;

/**
 * Authenticate credentials for accessing Yelp API json.
 */
public class Settings {

	/**
	 * These fields are static and non-final, so assigning one at runtime changes what every later
	 * reader sees.
	 */
	public static String consumerKey = "YOUR_YELP_CONSUMER_KEY";
	public static String consumerSecret = "YOUR_YELP_CONSUMER_SECRET";
	public static String token = "YOUR_YELP_TOKEN";
	public static String tokenSecret = "YOUR_YELP_TOKEN_SECRET";

	/**
	 * Address of the Search API; point it elsewhere to use another server.
	 */
	public static String url = "https://api.yelp.com/v2/search";
}
