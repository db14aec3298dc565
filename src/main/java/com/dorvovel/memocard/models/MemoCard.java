/*
 * Holds one place's details, filled from a Yelp business object, from a Google geocoding result,
 * or directly through the three-argument constructor and setters. Yelp input fills name, phones,
 * categories, city, codes and a joined address; Google input fills only Address. Equality and
 * hashing use Address alone, so cards with the same address count as duplicates in sets and maps.
 */
package com.dorvovel.memocard.models;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoCard
{
	private String Name,Address,phone,city;
	private String postal_code, country_code,state_code,display_phone;
	private ArrayList<String> categories = new ArrayList<String>();
	
	public MemoCard(String Name,String Address,String phone)
	{
		this.Name = Name;
		this.Address = Address;
		this.phone = phone;
	}
	
	/**
	 * A null isYelp fails on unboxing inside the try and leaves every field null.
	 */
	public MemoCard(JSONObject cardJsonObj, Boolean isYelp)
	{
		try{
			if(isYelp)
			{
				Name									= cardJsonObj.getString("name");
				phone									= cardJsonObj.optString("phone", null);
				display_phone							= cardJsonObj.optString("display_phone", null);
				// The local list shadows the field, hence this.categories below. Each entry is
				// itself an array whose first element is kept, so ["Thai", "thai"] adds "Thai".
				JSONArray  categories 					= cardJsonObj.optJSONArray("categories", new JSONArray());
				
				for(int i = 0; i < categories.length(); i++)
				{
					JSONArray cat_array = categories.getJSONArray(i);
					
					this.categories.add(cat_array.getString(0));
				}
						
				JSONObject locations 					= cardJsonObj.getJSONObject("location");
				city  									= locations.optString("city", null);
				postal_code  							= locations.optString("postal_code", null);
				country_code							= locations.getString("country_code");
				state_code								= locations.optString("state_code", null);
				
				JSONArray dis_address 					= locations.getJSONArray("display_address");
				int size								= dis_address.length();
				
				// Each part gets a ", " prefix and the country code a "," prefix: ["1 Main St",
				// "Springfield, IL 62701"] with "US" gives ", 1 Main St, Springfield, IL
				// 62701,US".
				this.Address = "";
				for(int i = 0; i < size; i++)
				{
					this.Address+= ", "+ dis_address.getString(i);
				}
				this.Address +="," + country_code;
			}
			else
			{
				this.Address					    	= cardJsonObj.getString("formatted_address");
			}
			
		}catch(Exception e)
		{
			// A missing phone, categories, city, postal or state code leaves that field null. A missing
			// name, location, display_address or country_code stops parsing partway: fields and
			// categories already read stay set, and the rest remain null.
			System.out.println("Error: on create memo card!!");
		}
		
		
	}
	
	/**
	 * Writes every field to standard output; categories go on one line, each preceded by a comma,
	 * with no closing newline.
	 */
	public void toStringShow()
	{
		System.out.println("Name:::" + this.Name);
		System.out.println("Phone:::" + this.phone);
		System.out.println("Display Phone:::" + this.display_phone);
		System.out.println("City:::" + this.city);
		System.out.println("Post Code::::" + this.postal_code);
		System.out.println("Country Code:::" + this.country_code);
		System.out.println("State Code::::" + this.state_code);
		System.out.println("address:::" + this.Address);
		System.out.print("Categories:::");
		for(String item:categories){
			System.out.print(","+ item);
		}
	}
	
	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the card's own list, not a copy, so changes by the caller alter this card.
	 */
	public ArrayList<String> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<String> categories) {
		this.categories = categories;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	public void setPostalCode(String postcode) {
		this.postal_code = postcode;
	}
	public String getPostCode() {
		return postal_code;
	}
	public void setCountryCode(String countrycode) {
		this.country_code = countrycode;
	}
	public String getCoutryCode() {
		return country_code;
	}
	public void setStateCode(String statecode) {
		this.state_code = statecode;
	}
	public String getStateCode() {
		return state_code;
	}
	
	public void setDisplayPhone(String displaycode) {
		this.display_phone = displaycode;
	}
	public String getDisplayPhone() {
		return display_phone;
	}
	
	/**
	 * Address must be non-null here; a card whose Yelp parse stopped before the address, or one
	 * built with a null address, throws NullPointerException.
	 */
	@Override
    public int hashCode(){
        return Address.hashCode();
    }
	
	/**
	 * Compares Address only, null-safely, ignoring name and phone; obj must be a MemoCard, since
	 * it is cast unchecked.
	 */
	@Override
	public boolean equals(Object obj)
	{
		 boolean flag  =  false;
		 MemoCard card = (MemoCard)obj;
		 if(Objects.equals(card.Address, this.Address)){
		  flag = true;
		 }
		 return flag;
	}
	
	
	
}
