/*
 * Builds a MemoCard for a latitude/longitude pair by fetching a Yelp reply and a Google
 * reverse-geocode reply. Yelp's nearest business becomes the card when its address starts with the
 * same token as Google's first formatted address; otherwise that Google result does. Parse errors
 * become a printed message and a null return.
 */
package com.dorvovel.memocard.controller;

import com.dorvovel.memocard.api.Google.Google;
import com.dorvovel.memocard.api.Yelp.Yelp;
import com.dorvovel.memocard.models.MemoCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoCardService {

	public MemoCard createMemoCardByLaLt(double lat, double lt)
	{
		Yelp yelp = new Yelp();
		Google google = new Google();
		
		// Both requests run outside the try, so a failing call reaches the caller instead of
		// yielding null.
		String yelp_response = yelp.search(lat,lt);
		String google_response = google.search(lat,lt);
		
		
		try
		{
			JSONObject google_address = getGoogleLoc(google_response);
			JSONObject target_card,yelp_location;
			yelp_location = getYelpOptimizedLoc(yelp_response);
			// optJSONObject gives null when the business has no location; isAddressMatch then
			// returns false and the Google result is used.
			JSONObject yelp_address = yelp_location.optJSONObject("location");
			
			boolean isYelp = false;
			
			target_card = google_address;
			
			if(isAddressMatch(google_address,yelp_address))
			{
				isYelp = true;
				target_card = yelp_location;
			}
			
			MemoCard search_card = new MemoCard(target_card,isYelp);	
				
			return search_card;
		}
		catch(Exception e)
		{
			System.out.println("Error: Cannot Create MemoCard!");
			return null;
		}
	}
		
		public JSONObject getGoogleLoc(String google_response) throws Exception
		{
			JSONObject googleJsonObj = new JSONObject(google_response);
			JSONArray googleAddr = googleJsonObj.getJSONArray("results");
			// Only the first result is kept; an empty results array throws, which the caller turns
			// into null.
			JSONObject google_address = googleAddr.getJSONObject(0);
			return google_address;

		}
		
		public JSONObject getYelpOptimizedLoc(String yelp_response) throws Exception
		{
			//get all yelp locations and pick the nearest one
			JSONObject jsonObject = new JSONObject(yelp_response);
			JSONArray  business = jsonObject.getJSONArray("businesses");
			int size = business.length();
			double distance = Double.MAX_VALUE;
			int nearest = 0;
			for(int i = 0; i < size; i++)
			{	
				JSONObject newitem = business.getJSONObject(i);
				
				// The strict comparison keeps the earliest business on ties, so distances 120.5,
				// 40.2, 40.2 pick index 1. With no businesses, index 0 is fetched anyway and
				// throws.
				if(distance > newitem.getDouble("distance"))
				{
					distance = newitem.getDouble("distance");
					nearest = i;
				}
			}
			JSONObject target_card = business.getJSONObject(nearest);
			return target_card;
		}
		
		public boolean isAddressMatch(JSONObject google_addr, JSONObject yelp_addr)
		{
			try
			{
				String google_ad = google_addr.getString("formatted_address");
				
				JSONArray yelp_address = yelp_addr.getJSONArray("address");
				
				String yelp_ad = yelp_address.getString(0);
				
				String[] yelp_parts = yelp_ad.split("\\s");
				String[] google_parts = google_ad.split("\\s");
				
				// Only the first whitespace-separated token is compared, so "350 5th Ave" and "350
				// Fifth Avenue, New York" match.
				if(yelp_parts[0].equals(google_parts[0]))
				{
					return true;
				}
				
				return false;
			}
			catch(Exception e)
			{
				return false;
			}
			
		}

}
