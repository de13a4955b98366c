package com.lordara.fido.authenticator.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.lordara.fido.authenticator.tlv.ByteInputStream;
import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.authenticator.tlv.UAF1TLVEncoder;
import com.lordara.fido.authenticator.tlv.UnsignedUtil;
import com.lordara.fido.utils.Base64;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UafCommandProcessorTest {

	private static final class Recorder extends UafCommandProcessor {
		String response;

		@Override
		public void onCommandResponse(String response) {
			this.response = response;
		}
	}

	private static HashMap<Integer, UAF1TLV> decode(String response) throws Exception {
		return UAF1TLVEncoder.decode(new ByteInputStream(Base64.decodeUrl(response)));
	}

	private static int status(HashMap<Integer, UAF1TLV> tlvs) throws Exception {
		return UnsignedUtil.read_UAFV1_UINT16(new ByteInputStream(tlvs.get(TagsEnum.TAG_STATUS_CODE.id).value.toRawData()));
	}

	@Test
	public void getInfoDescribesTheAuthenticator() throws Exception {
		Recorder p = new Recorder();
		p.handleGetInfo(Base64.encodeUrl(new UAF1TLV(TagsEnum.TAG_UAFV1_GETINFO_CMD.id, new byte[0]).encode()));
		HashMap<Integer, UAF1TLV> tlvs = decode(p.response);
		assertTrue(tlvs.containsKey(TagsEnum.TAG_UAFV1_GETINFO_CMD_RESPONSE.id));
		assertEquals(0, status(tlvs));
		assertArrayEquals("002B#0001".getBytes(), tlvs.get(TagsEnum.TAG_AAID.id).value.toRawData());
		assertEquals(15879, UnsignedUtil.read_UAFV1_UINT16(new ByteInputStream(tlvs.get(TagsEnum.TAG_ATTESTATION_TYPE.id).value.toRawData())));
	}

	@Test
	public void registerWithoutFingerprintHardwareAnswers32() throws Exception {
		Recorder p = new Recorder();
		byte[] request = new UAF1TLV(TagsEnum.TAG_UAFV1_REGISTER_CMD.id,
				new UAF1TLV(TagsEnum.TAG_APPID.id, "https://app".getBytes()),
				new UAF1TLV(TagsEnum.TAG_KEYHANDLE_ACCESS_TOKEN.id, new byte[32]),
				new UAF1TLV(TagsEnum.TAG_USERNAME.id, "user".getBytes()),
				new UAF1TLV(TagsEnum.TAG_ATTESTATION_TYPE.id, UnsignedUtil.encodeInt16(15879)),
				new UAF1TLV(TagsEnum.TAG_FINAL_CHALLENGE.id, new byte[32])).encode();
		p.handleRegister(RuntimeEnvironment.getApplication(), true, Base64.encodeUrl(request));
		HashMap<Integer, UAF1TLV> tlvs = decode(p.response);
		assertTrue(tlvs.containsKey(TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id));
		assertEquals(32, status(tlvs));
	}

	@Test
	public void registerWithAnotherAttestationTypeAnswers24() throws Exception {
		Recorder p = new Recorder();
		byte[] request = new UAF1TLV(TagsEnum.TAG_UAFV1_REGISTER_CMD.id,
				new UAF1TLV(TagsEnum.TAG_APPID.id, "https://app".getBytes()),
				new UAF1TLV(TagsEnum.TAG_KEYHANDLE_ACCESS_TOKEN.id, new byte[32]),
				new UAF1TLV(TagsEnum.TAG_USERNAME.id, "user".getBytes()),
				new UAF1TLV(TagsEnum.TAG_ATTESTATION_TYPE.id, UnsignedUtil.encodeInt16(15880)),
				new UAF1TLV(TagsEnum.TAG_FINAL_CHALLENGE.id, new byte[32])).encode();
		p.handleRegister(RuntimeEnvironment.getApplication(), true, Base64.encodeUrl(request));
		assertEquals(24, status(decode(p.response)));
	}
}
