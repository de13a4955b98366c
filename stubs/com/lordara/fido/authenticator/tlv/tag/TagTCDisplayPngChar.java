/* Stand-in for the FIDO SDK's TAG_TC_DISPLAY_PNG_CHARACTERISTICS (outside code that can't be had): width, height, depth, colour type, compression, filter, interlace, palette. */
package com.lordara.fido.authenticator.tlv.tag;

import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TagTCDisplayPngChar extends UAF1TLV {

	public TagTCDisplayPngChar(int width, int height, byte bitDepth, byte colorType, byte compression, byte filter, byte interlace,
			byte[] palette) {
		super(TagsEnum.TAG_TC_DISPLAY_PNG_CHARACTERISTICS.id, ByteBuffer.allocate(13 + palette.length).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(width).putInt(height).put(bitDepth).put(colorType).put(compression).put(filter).put(interlace).put(palette)
				.array());
	}
}
