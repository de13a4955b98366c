/*
 * Tests the packet layer without Android. A request built by Packet.createPacket is read back
 * through the header getters and ArgToByte.getBody. A reply body from RecvPacket.createBody is
 * parsed by RBB3001. JJ1000 packs transport log entries, and MideRenDESUtil is checked against a
 * known DES answer.
 */
package com.mideren.zalbenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.ArgToByte;
import com.mideren.zalbenix.protocol.JJ1000;
import com.mideren.zalbenix.protocol.RBB3001;
import com.mideren.zalbenix.support.MideRenDESUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PacketTest {

    @Test
    public void requestAndReplyRoundTrip() {
        byte[] packet = new Packet().createPacket("0", "0149", "1", "1", "6", "01012345678", "8982060000012345678", "BB", 3000,
                "02", "카드", "", "12345");
        // getLength reads the length stored in the header, which must equal the packet's full byte
        // count.
        assertEquals(packet.length, Packet.getLength(packet));
        assertEquals("BB", Packet.getGroup(packet));
        assertEquals(3000, Packet.getCode(packet));
        // The body starts right after HEADER_LENGTH bytes, and the last three arguments of
        // createPacket come back as its fields, the empty one included.
        List<String> fields = ArgToByte.getBody(packet, Packet.HEADER_LENGTH);
        assertEquals("[카드, , 12345]", fields.toString());

        Map<String, String> values = new HashMap<String, String>();
        values.put("SamId", "0011223344556677");
        values.put("SamSeq", "42");
        // RBB3001.FIELDS gives the field order; fields missing from values, such as the one
        // getManageCode reads, come back as empty strings.
        byte[] body = RecvPacket.createBody("0000000000", "ok", RBB3001.FIELDS, values, null, null);
        RBB3001 reply = new RBB3001();
        reply.setRecvBody(body);
        assertEquals("0000000000", reply.getResCode());
        assertEquals("ok", reply.getErrMsg());
        assertEquals("42", reply.getSamSeq());
        assertArrayEquals("0011223344556677".getBytes(StandardCharsets.UTF_8), reply.getBytesSamId());
        assertEquals("", reply.getManageCode());
    }

    @Test
    public void transportUploadDropsTagAndLengthOfEachEntry() {
        // Three 104-byte entries, filled with A, B and C, so each byte shows which entry it came
        // from.
        byte[] log = new byte[3 * 104];
        for (int i = 0; i < log.length; i++) log[i] = (byte) ('A' + (i / 104));
        JJ1000 jj1000 = new JJ1000();
        jj1000.setSendBodyLength(2 * 100 + 34);
        jj1000.putBody(new String[] {"1040000012345678", "01", "20240102083000", "2"});
        byte[] body = jj1000.setPacketTransRecord(1, 3, log);

        // setPacketTransRecord(1, 3, log) starts at the second of three entries, so body holds the
        // 34 bytes of header fields followed by 100 bytes each from B and C, at offsets 34 and
        // 134, for 234 bytes.
        assertEquals(234, body.length);
        // The count 2 given to putBody is written zero-padded as 02.
        assertEquals("1040000012345678" + "01" + "20240102083000" + "02", new String(body, 0, 34, StandardCharsets.US_ASCII));
        assertEquals('B', body[34]);
        assertEquals('C', body[134]);
        assertEquals(null, jj1000.setPacketTransRecord(0, 3, log));
    }

    @Test
    public void desEncryptsTheKnownAnswer() throws Exception {
        // FIPS 81 DES example: key 0123456789ABCDEF, "Now is t" gives 3FA40E8A984D4815
        String key = new String(new byte[] {0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF},
                StandardCharsets.ISO_8859_1);
        String iv = new String(new byte[8], StandardCharsets.ISO_8859_1);
        String encrypted = MideRenDESUtil.encrypt("Now is t", key, iv);
        // The result is hex, and only its first 16 characters, one 8-byte block, are compared.
        assertEquals("3FA40E8A984D4815", encrypted.substring(0, 16));
        assertEquals("Now is t", MideRenDESUtil.decrypt(encrypted, key, iv));
    }
}
