package com.dorvovel.memocard.api.Google;

/**
 * Authenticate credentials for accessing Google API json.
 */
public class Settings
{
   /**
    * Update With Your API KEY
    */
   public static String appKey = "YOUR_GOOGLE_API_KEY";

   /**
    * Address of the Geocoding API; point it elsewhere to use another server
    */
   public static String url = "https://maps.googleapis.com/maps/api/geocode/json";
}
