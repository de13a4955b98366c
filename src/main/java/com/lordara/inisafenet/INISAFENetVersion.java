/*
 * Holds fixed version and build strings and prints a product banner. printVersion is called from
 * class initializers such as the RSA handshake manager's, and setProductInfoPrint switches
 * printing on or off for every later call.
 */
package com.lordara.inisafenet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Product and version information.
 */
public class INISAFENetVersion
{

	private static String version 		= "7.2.66";
	private static String buildDate = "2024.01.09";
	/**
	 * Overwritten on each printVersion call with the time of that call.
	 */
	private static String currentTime = null;
	/**
	 * A single static switch shared by all callers, on by default.
	 */
	private static boolean printEnabled = true;
	
	
	/**
	 * Returns the product code.
	 * 
	 * @return product code
	 */
	public static String getProductCode(){
		return "INISAFENet(J)";
	}
	
	/**
	 * Returns the version.
	 * 
	 * @return version
	 */
	public static String getVersion(){
		return version;
	}
	

	
	/**
	 * Prints the product information when printing is enabled.
	 */
	public static void printVersion(String serviceDescription){
		
		// The timestamp and banner are built even when printing is disabled.
		currentTime = new SimpleDateFormat("yyyy/MM/dd HH:mm ss").format(new Date());
		
		String productId = "INISAFENet_Android";
		
		// For example, "HandShakeManager_RSA" gives "INISAFENet_Android/HandShakeManager_RSA";
		// null leaves the base id.
		if(serviceDescription != null){
			productId += "/" + serviceDescription;
		}
		
		StringBuffer sb = new StringBuffer()
						.append("\n\n")
						.append("***************************************************")
						.append("\n")
						.append("* EXAMPLESOFT PRODUCT INFO")
						.append("\n")
						.append("***************************************************")
						.append("\n- Product : ")
						.append(productId)
						.append("\n- Version : ")
						.append(getVersion())
						.append(" release")
						.append("\n- Build Date :")
						.append(buildDate)
						.append("\n- Current Time : ")
						.append(currentTime)
						.append("\n***************************************************")
						.append("\n* Copyright(c) 1997-2014 by EXAMPLESOFT")
						.append("\n===================================================")
						.append("\n" + "\n");
						
						
		// Printing goes to standard output, not to a logger.
		if(printEnabled) System.out.println(sb.toString());
	}
	
	public static void setProductInfoPrint(boolean printEnabled)
	{
		INISAFENetVersion.printEnabled = printEnabled;
	}

}
