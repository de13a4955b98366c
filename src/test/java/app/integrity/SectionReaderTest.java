package app.integrity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SectionReaderTest {

	@Test
	public void enumerationEndsWhereTheTextHoldsNoFurtherSection() {
		SectionReader reader = new SectionReader("first line\nsecond line\n", "end");

		int count = 0;
		while (reader.hasMoreElements()) {
			reader.nextElement();
			count++;
		}

		assertEquals(0, count);
	}
}
