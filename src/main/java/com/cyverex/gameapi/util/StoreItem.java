/*
 * A purchasable item read from one JSON object, with each field filled from a fixed key using
 * org.json's opt accessors, so a missing key gives a default instead of an exception. Most fields
 * are read-only afterwards; the order, payment type, platform user ID and VIP level have setters.
 * Building an item also has a side effect: it overwrites the static GameAPI.tuType from the "tu"
 * key.
 */
package com.cyverex.gameapi.util;

import com.cyverex.gameapi.GameAPI;

import org.json.JSONObject;

public class StoreItem
{
	private String _id;
	private String _platformId;
	private String _platformUID;
	private String _name = "";
	private String _desc = "";

	private String _orderKey = "";
	private double _unitPrice = 0;
	private double _totalPrice = 0;
	private double _originPrice = 0;
	
	private int    _count = 0;
	
	private String _paymentType = "";
	/**
	 * Stays "usd" unless the JSON carries a non-empty "currency".
	 */
	private String _currency = "usd";
	private String _signature = "";

	private String _zoneID = "";
	private String _userName = "";
	private String _userLv = "";
	private String _gameID = "";
	private String _extraData = "";
	private String _payurl = "";
	private String _userVIPLv = "";
	private String _servertimestamp = "";
	private String _itemIndex = "";
	
	private boolean _tu = false;
	
	/**
	 * A missing string key yields "", and a missing "count" yields 0. A missing "unitprice" or
	 * "oldprice" yields NaN, because optDouble without a fallback returns NaN.
	 */
	public StoreItem (JSONObject data)
	{
		
		_id = data.optString("id"); // 商品 id
		_platformId = data.optString("pid"); // 平台商品 pid
		_platformUID = data.optString("platformUserID");
		_name = data.optString("name");
		_desc = data.optString("desc");

		_orderKey = data.optString("order");
		_unitPrice = data.optDouble("unitprice");
		// The 0 fallback tells getTotalPrice to compute the total from unit price and count.
		_totalPrice = data.optDouble("price", 0);
		_originPrice = data.optDouble("oldprice");
		_count = data.optInt("count");

		_paymentType = data.optString("paymenttype");
		String tmp = data.optString("currency");
		if(tmp.isEmpty() == false)
			_currency = tmp;
		_signature = data.optString("signature");

		// 遊戲相關資訊
		_zoneID = data.optString("zoneid");
		_userName = data.optString("username");
		_userLv = data.optString("userlv");
		_userVIPLv = data.optString("viplv");
		_gameID = data.optString("gameid");
		_payurl = data.optString("payurl");
		_extraData = data.optString("extra");
		_servertimestamp = data.optString("servertimestamp");
		
		// Only the exact string "1" sets the flag; any other value, or a missing key, clears it,
		// and the most recently built item wins.
		String tuvalue = data.optString("tu");
		if(tuvalue.equals("1")){
			GameAPI.tuType = true;
		}else{
			GameAPI.tuType = false;
		}
		
		_itemIndex = data.optString("itemindex");
		
		if(_itemIndex.isEmpty() == true){
			_itemIndex = "";
		}
	}
	
	public String getID ()
	{
		return _id;
	}
	
	/**
	 *  平台商品ID, 為空時返回 getID()
	 */
	public String getPID()
	{
		// Falls back to the item ID when the platform ID is empty; e.g. {"id":"gem10"} with no
		// "pid" returns "gem10".
		if(_platformId != null && _platformId.isEmpty() == false)
			return _platformId;
		return _id;
	}
	
	public String getName ()
	{
		return _name;
	}
	
	public String getDescription ()
	{
		return _desc;
	}

	public String getPlatformUID() {
		return _platformUID;
	}
	
	public void setPlatformUID(String platformUID) {
		this._platformUID = platformUID;
	}	
	public String getUserVIPLv() {
		return _userVIPLv;
	}

	public void setUserVIPLv(String userVIPLv) {
		this._userVIPLv = userVIPLv;
	}

	public void setOrder (String paramOrder)
	{
		_orderKey = paramOrder;
	}
	
	public String getOrder()
	{
		return _orderKey;
	}
	
	public double getUnitPrice ()
	{
		return _unitPrice;
	}
	
	public double getTotalPrice ()
	{
		// A stored price of 0, from a missing key or a real zero, triggers the product: unitprice
		// 1.99 and count 3 give 5.97 within double rounding, while a missing unitprice gives NaN.
		return (_totalPrice == 0) ? (_unitPrice * _count) : _totalPrice;
	}
	
	public double getOriginPrice()
	{
		return _originPrice;
	}
	
	public int getCount ()
	{
		return _count;
	}
	
	public void setPaymentType (String paramType)
	{
		_paymentType = paramType;
	}
	
	public String getPaymentType ()
	{
		return _paymentType;
	}
	
	public String getCurrency ()
	{
		return _currency;
	}
	
	public String getSignature ()
	{
		return _signature;
	}

	public String getZoneID ()
	{
		return _zoneID;
	}
	
	public String getUserName ()
	{
		return _userName;
	}
	
	public String getUserLv ()
	{
		return _userLv;
	}
	
	public String getGameID ()
	{
		return _gameID;
	}	
	
	public String getPayUrl (){
		return _payurl;
	}
	
	public String getExtra ()
	{
		return _extraData;
	}	

	public String getServerTimestamp ()
	{
		return _servertimestamp;
	}
	
	public String itemIndex (){
		return _itemIndex;
	}
	
}
