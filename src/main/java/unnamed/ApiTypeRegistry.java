/*
 * Maps API ids to type strings in two tables and picks the HCE table whenever HceSettings reports
 * HCE enabled. The instance, and with it the static maps, is built lazily on the first getApiType
 * call.
 */
package unnamed;

import java.util.HashMap;

/**
 * API 타입 목록
 *
 */
public class ApiTypeRegistry {
	
	private static HashMap<String, String> normalApiTypes;
	private static HashMap<String, String> hceApiTypes;	
	private static ApiTypeRegistry instance;

	private ApiTypeRegistry() {
		normalApiTypes = new HashMap<String, String>();
		hceApiTypes = new HashMap<String, String>();
		populate();		
	}

	public synchronized static String getApiType(String apiId) {

		try {

			// On null, getClass throws NullPointerException, which triggers the first build.
			// Because the method is synchronized, only one instance is created.
			instance.getClass();

		} catch(NullPointerException e) {

			instance = new ApiTypeRegistry();
		} 
		
		if(HceSettings.getInstance().isHceEnabled()) {

			return hceApiTypes.get(apiId);	
		}

		// An unknown id returns null.
		return normalApiTypes.get(apiId);		
	}



	private void populate() {
		normalApiTypes.put("API_TYPE", 								"HCE");		
		hceApiTypes.put("API_TYPE", 								"HCE");
	}

}
