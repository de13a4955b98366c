/* Stand-in for the SDK's PBES2 parameters (outside code that can't be had): the cipher, its parameters, the PBKDF2 salt/count, key length and PRF. */
package com.lordara.provider.crypto.spec;

import com.lordara.cryptox.spec.PBEParameterSpec;

import java.security.AlgorithmParameters;
import java.security.spec.AlgorithmParameterSpec;

public class PBES2ParameterSpec implements AlgorithmParameterSpec {

	private final String algorithm;
	private final AlgorithmParameters cipherParameters;
	private final PBEParameterSpec pbeParameterSpec;
	private final int dkLen;
	private final String prfAlgorithm;

	public PBES2ParameterSpec(String algorithm, AlgorithmParameters cipherParameters, PBEParameterSpec pbeParameterSpec, int dkLen,
			String prfAlgorithm) {
		this.algorithm = algorithm;
		this.cipherParameters = cipherParameters;
		this.pbeParameterSpec = pbeParameterSpec;
		this.dkLen = dkLen;
		this.prfAlgorithm = prfAlgorithm;
	}

	public String getAlgorithm() { return algorithm; }
	public AlgorithmParameters getCipherParameters() { return cipherParameters; }
	public PBEParameterSpec getPBEParameterSpec() { return pbeParameterSpec; }
	public int getDkLen() { return dkLen; }
	public String getPrfAlgoorithm() { return prfAlgorithm; }
}
