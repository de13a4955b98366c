/* Stand-in for the SDK's PBMAC1 parameters (outside code that can't be had): the MAC, its parameters, the PBKDF2 salt/count and key length. */
package com.lordara.provider.crypto.spec;

import com.lordara.cryptox.spec.PBEParameterSpec;

import java.security.spec.AlgorithmParameterSpec;

public class PBMAC1ParameterSpec implements AlgorithmParameterSpec {

	private final String algorithm;
	private final AlgorithmParameterSpec macParameterSpec;
	private final PBEParameterSpec pbeParameterSpec;
	private final int dkLen;

	public PBMAC1ParameterSpec(String algorithm, AlgorithmParameterSpec macParameterSpec, PBEParameterSpec pbeParameterSpec, int dkLen) {
		this.algorithm = algorithm;
		this.macParameterSpec = macParameterSpec;
		this.pbeParameterSpec = pbeParameterSpec;
		this.dkLen = dkLen;
	}

	public String getAlgorithm() { return algorithm; }
	public AlgorithmParameterSpec getMacParameterSpec() { return macParameterSpec; }
	public PBEParameterSpec getPBEParameterSpec() { return pbeParameterSpec; }
	public int getDkLen() { return dkLen; }
}
