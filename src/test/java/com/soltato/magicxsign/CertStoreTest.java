/*
 * Checks that CertStore.load finds a certificate file with an upper-case .CER extension inside a
 * GPKI folder under a temporary root, and counts exactly one.
 */
package com.soltato.magicxsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadListsGpkiCertificateWithUpperCaseExtension() throws Exception {
        File dir = new File(tmp.getRoot(), "GPKI/Goverment of Korea");
        // mkdirs creates the nested folders; asserting its result stops the test early if the
        // temporary folder can't be written.
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "USER1.CER").createNewFile());

        CertStore store = new CertStore();

        // The first three arguments are passed as given; the last is the root that load searches.
        assertTrue(store.load(2, 1, 1, tmp.getRoot().getPath()));
        assertEquals(1, store.getCertCount());
    }
}
