// Stand-in for the missing school grade table of the USIM chip SDK. ZalbenixManager maps the
// first six codes (elementary grades 1-6) to the child card and the rest to the youth card.
package com.mideren.zalbenix.support;

public class ZalbenixCommon {
	private static final String[] GRADE_CODE = {"E1", "E2", "E3", "E4", "E5", "E6", "M1", "M2", "M3", "H1", "H2", "H3"};

	public static String[] getGradeCode() {
		return GRADE_CODE.clone();
	}
}
