// Stand-in for the missing entry class of the USIM chip SDK: only the kind handed to the
// getInstance methods of the telecom implementations.
package com.mideren.zalbenix;

public class ZalbenixLib {
	public enum Spark {
		DEFAULT
	}
}
