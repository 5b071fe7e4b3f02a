/*
 * Enumerates the kinds of network connection and fills a table from integer ids to constants when
 * the class initializes.
 */
package network;

import android.util.SparseArray;

public enum NetworkType {
	 MOBILE,	// 0
	 
	 WIFI,	// 1
	 
	 MOBILE_MMS,	// 2
	 
	 MOBILE_SUPL,	// 3
	 
	 MOBILE_DUN,	// 4
	 
	 MOBILE_HIPRI,	// 5
	 
	 WIMAX,	// 6
	 
	 BLUETOOTH,	// 7
	 
	 DUMMY,	// 8
	 
	 ETHERNET,	// 9
	 
	 MOBILE_FOTA,	// 10
	 
	 MOBILE_IMS,	// 11
	 
	 MOBILE_CBS,	// 12
	 
	 WIFI_P2P,	// 13
	 
	 MOBILE_IA,	// 14
	 
	 MOBILE_EMERGENCY,	// 15
	 
	 PROXY,	// 16
	 
	 VPN,	// 17
	 
	 /**
	  * NONE is keyed by -1, so its ordinal, 18, differs from its id; every other constant's
	  * ordinal equals its id.
	  */
	 NONE;	// -1

	/**
	 * Maps each numeric network type id to its constant.
	 */
	public static final SparseArray typeById;

	static {
	 
		// A SparseArray keyed by int avoids boxing the ids; get on an id not put below, such as
		// 18, returns null.
		typeById = new SparseArray();
		
		typeById.put(0, MOBILE);
		
		typeById.put(1, WIFI);
		
		typeById.put(2, MOBILE_MMS);
		
		typeById.put(3, MOBILE_SUPL);
		
		typeById.put(4, MOBILE_DUN);
		
		typeById.put(5, MOBILE_HIPRI);
		
		typeById.put(6, WIMAX);
		
		typeById.put(7, BLUETOOTH);
		
		typeById.put(8, DUMMY);
		
		typeById.put(9, ETHERNET);
		
		typeById.put(10, MOBILE_FOTA);
		
		typeById.put(11, MOBILE_IMS);
		
		typeById.put(12, MOBILE_CBS);
		
		typeById.put(13, WIFI_P2P);
		
		typeById.put(14, MOBILE_IA);
		
		typeById.put(15, MOBILE_EMERGENCY);
		
		typeById.put(16, PROXY);
		
		typeById.put(17, VPN);
		
		typeById.put(-1, NONE);
	}
}
