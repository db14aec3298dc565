package com.dorvovel.memocard.api.Google;

import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

public class Google {

	   private String apiKey = "";

	   /**
	    * Constructor using default settings
	    */
	   public Google()
	   {
	      // Reads the static key once at construction, so a later change to Settings.appKey does
	      // not affect this instance.
	      this.apiKey = Settings.appKey;
	   }
	
	   /**
	    * Constructor using the given API key
	    */
	   public Google(String appkey)
	   {
	      this.apiKey = appkey;
	   }
	   
	   /**
	    * Reverse geocodes the given coordinates.
	    * @param lat latitude for searching
	    * @param lt longitude for searching
	    * @return information from restful call
	    */
	   public String search(double lat, double lt)
	   {
	      OAuthRequest request = new OAuthRequest(Verb.GET, Settings.url);
	      request.addQuerystringParameter("key", apiKey);
	      // Uses Java's default double formatting, so 37.5 and -122.25 give latlng=37.5,-122.25.
	      request.addQuerystringParameter("latlng", lat + "," +lt);
	      request.addQuerystringParameter("sensor", "true");
	      Response response = request.send();
	      return response.getBody();
	   }
}
