/* Stand-in for the SDK's PKCS#12 key derivation (outside code that can't be had): RFC 7292 appendix B, with the given digest; id 1 key, 2 IV, 3 MAC key. */
package com.lordara.provider.crypto.pkcs12;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;

import java.math.BigInteger;
import java.security.MessageDigest;

public class PBKDFForPKCS12 {

	public byte[] process(PBEKey key, PBEParameterSpec params, MessageDigest md, int n, byte id) {
		return derive(key.getPassword(), params.getSalt(), params.getIterationCount(), md, n, id);
	}

	/** password is the BMPString bytes (with the closing zero char). */
	public static byte[] derive(byte[] password, byte[] salt, int iterations, MessageDigest md, int n, byte id) {
		int u = md.getDigestLength();
		int v = 64;
		if (md.getAlgorithm().toUpperCase().contains("384") || md.getAlgorithm().toUpperCase().contains("512")) {
			v = 128;
		}
		byte[] d = new byte[v];
		java.util.Arrays.fill(d, id);
		byte[] s = fill(salt, v);
		byte[] p = fill(password, v);
		byte[] i = new byte[s.length + p.length];
		System.arraycopy(s, 0, i, 0, s.length);
		System.arraycopy(p, 0, i, s.length, p.length);
		byte[] out = new byte[n];
		int c = (n + u - 1) / u;
		for (int k = 0; k < c; k++) {
			md.reset();
			md.update(d);
			md.update(i);
			byte[] a = md.digest();
			for (int r = 1; r < iterations; r++) {
				a = md.digest(a);
			}
			System.arraycopy(a, 0, out, k * u, Math.min(u, n - k * u));
			byte[] b = fill(a, v);
			BigInteger bPlus1 = new BigInteger(1, b).add(BigInteger.ONE);
			for (int j = 0; j < i.length / v; j++) {
				byte[] block = new byte[v];
				System.arraycopy(i, j * v, block, 0, v);
				byte[] sum = new BigInteger(1, block).add(bPlus1).toByteArray();
				byte[] fixed = new byte[v];
				int copy = Math.min(v, sum.length);
				System.arraycopy(sum, sum.length - copy, fixed, v - copy, copy);
				System.arraycopy(fixed, 0, i, j * v, v);
			}
		}
		return out;
	}

	private static byte[] fill(byte[] in, int v) {
		if (in == null || in.length == 0) {
			return new byte[0];
		}
		int len = v * ((in.length + v - 1) / v);
		byte[] out = new byte[len];
		for (int k = 0; k < len; k++) {
			out[k] = in[k % in.length];
		}
		return out;
	}
}
