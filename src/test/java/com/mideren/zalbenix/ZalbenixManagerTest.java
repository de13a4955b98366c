/*
 * Each test resets the in-memory USIM, installs a fresh PacketServer and initializes a manager.
 * The manager's listener appends every callback to results as {code, result, data}, and last()
 * reads the newest. A test starts one chip job and checks the final callback's code, its result of
 * 1 or -1, and the JSON in its data. Some tests also check the chip balance or the requests the
 * server received. After reset the chip reports card number 1040000012345678 and a balance of
 * 10000, the values the tests build on.
 */
package com.mideren.zalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mideren.zalbenix.implement.ZalbenixKt;
import com.mideren.zalbenix.standin.PacketServer;
import com.mideren.zalbenix.standin.VirtualUsim;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Chip jobs through ZalbenixManager (the KT implementation), ZalbenixTransactor, ChipManager and
 * the packet classes, against the in-memory USIM and the packet server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalbenixManagerTest {
    /**
     * Filled by the listener in call order; the tests assert only on the last entry.
     */
    private final List<Object[]> results = new ArrayList<Object[]>();
    private PacketServer server;
    private ZalbenixInterface manager;

    @Before
    public void setUp() throws Exception {
        VirtualUsim.reset();
        // install() returns the server itself, so the same object can be closed in tearDown.
        server = new PacketServer().install();
        manager = ZalbenixKt.getInstance(ZalbenixLib.Spark.DEFAULT);
        // The listener stores code, result and data in that order, so last()[0], [1] and [2] match
        // them.
        manager.setOnZalbeNixListener((code, result, data) -> results.add(new Object[] {code, result, data}));
        manager.initializeTestKey(RuntimeEnvironment.getApplication(), null, null, "certCode", "aidKey", null, null,
                "AFFILIATE", "09", "01", false, false);
        // Initialization must report code 4000 with result 1; if it does not, every test fails
        // here.
        assertEquals(4000, last()[0]);
        assertEquals(1, last()[1]);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void cardInfoIsReadFromTheChip() throws Exception {
        manager.getCardInfo();

        assertEquals(4900, last()[0]);
        assertEquals(1, last()[1]);
        JSONObject card = new JSONObject((String) last()[2]);
        assertEquals("1040000012345678", card.getString("카드번호"));
        assertEquals("10000", card.getString("카드잔액"));
        assertEquals("01", card.getString("권종"));
    }

    @Test
    public void bankChargeLoadsTheChip() throws Exception {
        // Charges 5000 onto the 10000 already on the chip; the job ends with code 7014 and a
        // balance of 15000.
        manager.setChargeWithLiiveBank(5000, 0, "1234567890", "0101234567");

        assertEquals(7014, last()[0]);
        assertEquals(1, last()[1]);
        assertEquals("15000", new JSONObject((String) last()[2]).getString("잔액"));
        assertEquals(15000, VirtualUsim.getInstance().getBalance());
        List<String> sent = new ArrayList<String>();
        // Each request is recorded as group plus code, so group BB with code 3000 becomes BB3000.
        for (PacketServer.Request request : server.requests()) sent.add(request.group + request.code);
        assertEquals("[BB2100, BB3000, BB3100]", sent.toString());
        // BB 3100 reports the balance now on the card
        assertEquals("15000", server.requests().get(2).fields.get(1));
    }

    @Test
    public void transportLogIsUploadedAndNamed() throws Exception {
        // Records are built as 100 hex characters by trip() and passed through VirtualUsim.hex
        // before being added to the chip.
        VirtualUsim.getInstance().addTransportRecord(VirtualUsim.hex(trip("01", "00001234", "20240102083000", 1250)));
        VirtualUsim.getInstance().addTransportRecord(VirtualUsim.hex(trip("02", "00005678", "20240102090500", 0)));

        manager.getRecentUsingTransportationList();

        assertEquals(4801, last()[0]);
        assertEquals(1, last()[1]);
        JSONObject json = new JSONObject((String) last()[2]);
        assertEquals("2", json.getString("교통개수"));
        JSONArray trips = json.getJSONArray("교통내역");
        // The first record's station and amount come back as given; the amount 1250, stored as hex
        // 0004E2, is reported in decimal.
        assertEquals("00001234", trips.getJSONObject(0).getString("역명"));
        assertEquals("1250", trips.getJSONObject(0).getString("금액"));
        assertEquals("20240102090500", trips.getJSONObject(1).getString("일시"));
        // The upload's first field is the card number read from the chip.
        assertEquals("1040000012345678", server.requests().get(0).fields.get(0));
    }

    @Test
    public void missingChipIsReportedAsUnreadableCard() throws Exception {
        // With the chip absent, the job fails before any request reaches the server and reports
        // CE10017 with result -1.
        VirtualUsim.getInstance().setPresent(false);

        manager.getCardInfo();

        assertEquals(4900, last()[0]);
        assertEquals(-1, last()[1]);
        assertEquals("CE10017", new JSONObject((String) last()[2]).getString("errorCode"));
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refusedChargeLeavesTheBalance() throws Exception {
        // Makes the server answer with this error code, so the charge is refused and the chip
        // keeps its 10000.
        server.failWith("CBMBB21001");

        manager.setChargeWithLiiveBank(5000, 0, "1234567890", "0101234567");

        assertEquals(7014, last()[0]);
        assertEquals(-1, last()[1]);
        assertEquals("CBMBB21001", new JSONObject((String) last()[2]).getString("errorCode"));
        assertEquals(10000, VirtualUsim.getInstance().getBalance());
    }

    @Test
    public void refundOfTheWholeBalanceIsSent() throws Exception {
        // Both 10000 arguments equal the chip's whole balance, which is 0 afterwards.
        manager.setRefund("004", "1234567890", "HONG", 10000, 10000, 0);

        assertEquals(8004, last()[0]);
        assertEquals(1, last()[1]);
        assertEquals(0, VirtualUsim.getInstance().getBalance());
    }

    @Test
    public void postpaidDetailListNamesTheListPage() throws Exception {
        manager.getPostPaidBillingList("1040000012345678");

        assertEquals(8013, last()[0]);
        assertEquals(1, last()[1]);
        // The result names a URL ending in the list path with the card number as its query.
        assertTrue(new JSONObject((String) last()[2]).getString("url").endsWith("/approvalFeeListJson?cardNo=1040000012345678"));
    }

    /** 50 bytes of trip data as hex: in/out, count, id, station, vehicle, time, distance, amount. */
    private static String trip(String inOut, String station, String time, int amount) {
        // Fields are concatenated as hex: for station 00001234, time 20240102083000 and amount
        // 1250, this gives 01 01 01 00001234 0012 20240102083000 000000 0004E2, 44 characters.
        StringBuilder sb = new StringBuilder(inOut).append("01").append("01").append(station).append("0012").append(time)
                .append("000000").append(String.format("%06X", amount));
        while (sb.length() < 100) sb.append('0');
        return sb.toString();
    }

    private Object[] last() {
        // setUp's initialization callback means the list is never empty when a test calls this.
        return results.get(results.size() - 1);
    }
}
