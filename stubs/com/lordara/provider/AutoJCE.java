/* Stand-in for the SDK's JCE to JCE-extension spec converter (outside code that can't be had). */
package com.lordara.provider;

import java.security.spec.AlgorithmParameterSpec;

public class AutoJCE {

	/** A javax.crypto spec as the SDK's own spec class of the same kind; other objects are returned as they are. */
	public static Object toJCEX(Object spec) {
		if (spec instanceof com.lordara.cryptox.spec.PBEParameterSpec) {
			return spec;
		}
		if (spec instanceof javax.crypto.spec.PBEParameterSpec) {
			javax.crypto.spec.PBEParameterSpec p = (javax.crypto.spec.PBEParameterSpec) spec;
			return new com.lordara.cryptox.spec.PBEParameterSpec(p.getSalt(), p.getIterationCount());
		}
		if (spec instanceof com.lordara.cryptox.spec.IvParameterSpec) {
			return spec;
		}
		if (spec instanceof javax.crypto.spec.IvParameterSpec) {
			return new com.lordara.cryptox.spec.IvParameterSpec(((javax.crypto.spec.IvParameterSpec) spec).getIV());
		}
		if (spec instanceof javax.crypto.spec.RC2ParameterSpec && !(spec instanceof com.lordara.cryptox.spec.RC2ParameterSpec)) {
			javax.crypto.spec.RC2ParameterSpec p = (javax.crypto.spec.RC2ParameterSpec) spec;
			return new com.lordara.cryptox.spec.RC2ParameterSpec(p.getEffectiveKeyBits(), p.getIV());
		}
		return spec;
	}

	public static AlgorithmParameterSpec toJCEX(AlgorithmParameterSpec spec) {
		return (AlgorithmParameterSpec) toJCEX((Object) spec);
	}
}
