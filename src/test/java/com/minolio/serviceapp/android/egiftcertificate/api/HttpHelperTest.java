/*
 * Sends HttpHelper's terms and version-check requests through a real Volley queue to the local API
 * server. It checks the parsed answer and, for the terms call, the parameters the server recorded.
 * Each test waits on an AtomicReference that the success listener fills, while the error listener
 * turns any failure into an AssertionError.
 */
package com.minolio.serviceapp.android.egiftcertificate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.VersionVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/** HttpHelper's requests go through SSGRequest and Volley to the API server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	private RequestQueue queue;

	/**
	 * Runs before each test, so the server URL property is set before any request is built and
	 * every test gets a new queue.
	 */
	@Before
	public void setUp() {
		System.setProperty(HttpHelper.SERVER_URL_PROPERTY, ApiServer.start());
		queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
	}

	/**
	 * Polls at most 100 times at 50 ms, about five seconds. Each round idles the main looper,
	 * because Volley delivers responses on the main thread. A result still null after that fails
	 * the test.
	 */
	private static <T> T await(AtomicReference<T> result) throws InterruptedException {
		for (int i = 0; i < 100 && result.get() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertNotNull("no answer from the server", result.get());
		return result.get();
	}

	@Test
	public void termsRequestPostsItsParametersAndParsesTheClauses() throws Exception {
		AtomicReference<ClauseVO> answer = new AtomicReference<ClauseVO>();
		queue.add(HttpHelper.getPolicyRequest("1.0.0", "7", answer::set, error -> { throw new AssertionError(error); }));
		ClauseVO clauses = await(answer);

		assertEquals(0, clauses.getResultCode());
		assertEquals(2, clauses.getClauseList().size());
		assertTrue(clauses.getClauseList().get(0).getTitle().contains("type 7"));
		Map<String, String> sent = ApiServer.get().lastRequest(APIConst.PATH_TOS);
		assertEquals("1.0.0", sent.get("appVer"));
		assertEquals("7", sent.get(APIConst.PARAM_CLAUSE_TP));
	}

	@Test
	public void olderVersionIsToldToUpdate() throws Exception {
		AtomicReference<VersionVO> answer = new AtomicReference<VersionVO>();
		queue.add(HttpHelper.getCheckVersion("0.9", "A", answer::set, error -> { throw new AssertionError(error); }));
		VersionVO version = await(answer);

		assertEquals(ResultCode.ERROR_WRONG_VERSION, version.getResultCode());
		assertEquals(ApiServer.LATEST_VERSION, version.getAppver());
	}
}
