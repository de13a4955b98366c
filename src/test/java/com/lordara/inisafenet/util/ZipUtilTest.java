/*
 * Round-trips UTF-8 Korean text through zipData and unZipData on two separate ZipUtil instances,
 * so the pair must restore multibyte data byte for byte without shared state.
 */
package com.lordara.inisafenet.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipUtilTest {

	@Test
	public void longKoreanTextRoundTrips() {
		StringBuilder sb = new StringBuilder();
		// 400 repeats of a 39-byte phrase (12 three-byte Hangul syllables and 3 spaces) give
		// 15,600 bytes of repetitive input.
		for (int i = 0; i < 400; i++) {
			sb.append("안녕하세요 결제 내역입니다 ");
		}
		byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);

		byte[] zipped = new ZipUtil().zipData(data);

		assertArrayEquals(data, new ZipUtil().unZipData(zipped));
	}
}
