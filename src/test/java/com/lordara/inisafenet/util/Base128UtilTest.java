/*
 * Checks that decode returns exactly the 7 input bytes after encode was called with 8, so any
 * padding encode adds to reach eight is removed again.
 */
package com.lordara.inisafenet.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Base128UtilTest {

	@Test
	public void sevenBytesPaddedToEightRoundTrip() {
		byte[] data = "ABCDEFG".getBytes();

		byte[] encoded = Base128Util.encode(data, 8);

		assertArrayEquals(data, Base128Util.decode(encoded));
	}
}
