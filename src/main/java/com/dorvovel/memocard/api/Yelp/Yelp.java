/*
 * Sends business searches for a coordinate pair as OAuth 1.0a signed GET requests and returns the
 * raw response body. The signing service and the fixed access token are built once per instance,
 * but the target URL is read from Settings on every search, so it can be redirected after
 * construction.
 */
package com.dorvovel.memocard.api.Yelp;

import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;

public class Yelp {

	   private OAuthService service;
	   private Token accessToken;

	   /**
	    * Constructor using default settings
	    */
	   public Yelp()
	   {
	      // Reads the static credentials once at construction, as Google() does.
	      this.service = new ServiceBuilder().provider(new YelpApi())
	            .apiKey(Settings.consumerKey).apiSecret(Settings.consumerSecret).build();
	      this.accessToken = new Token(Settings.token, Settings.tokenSecret);
	   }

	   /**
	    * Searches businesses near the given coordinates.
	    * @param lat latitude for searching
	    * @param lt longitude for searching
	    * @return information from restful call
	    */
	   public String search(double lat, double lt)
	   {
	      OAuthRequest request = new OAuthRequest(Verb.GET, Settings.url);
	      // Java's default double text is used, so 37.7825 and -122.4072 give "37.7825,-122.4072".
	      request.addQuerystringParameter("ll", lat + "," + lt);
	      // Signing comes after the last parameter is added because the OAuth signature covers the
	      // query string.
	      service.signRequest(accessToken, request);
	      Response response = request.send();
	      return response.getBody();
	   }

	   /**
	    * OAuth 1.0a provider for Yelp. Yelp hands out the token on its site, so the token
	    * endpoints are never used.
	    */
	   private static class YelpApi extends DefaultApi10a
	   {
	      /**
	       * search only signs with the ready token, so none of these endpoints is reached here.
	       */
	      public String getRequestTokenEndpoint()
	      {
	         return null;
	      }

	      public String getAccessTokenEndpoint()
	      {
	         return null;
	      }

	      public String getAuthorizationUrl(Token requestToken)
	      {
	         return null;
	      }
	   }
}
