/* Stand-in for the SDK's hex helper (outside code that can't be had): hex text to and from bytes. */
package com.lordara.pki.util;

public class Hex extends com.lordara.core.wrapper.util.Hex {

}
