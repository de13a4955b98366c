/*
 * Carries messages over a plain TCP socket that is secured by the SSL object from com.soltato.ssl.
 * The required order is open to connect, then startHandshake to exchange handshake records until
 * the library reports success, then write and read(boolean) to encrypt or decrypt one record per
 * call. The socket, its two streams and the SSL instance are shared state that every method checks
 * before use. close drops the streams and socket but keeps the SSL object, so open can be called
 * again afterwards, while release also closes the SSL object and discards any exception.
 */
package com.mideren.zalbenix.support;

import android.content.Context;

import com.soltato.ssl.SSL;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class SSLSocket {
	private final int HANDSHAKE_MAX_LENGTH = 8192;
	/**
	 * Values of ssl.result after ssl.handshake, each telling startHandshake whether to stop, send,
	 * receive, or feed the output back in.
	 */
	private final int HANDSHAKE_SUCCESS = 0;
	private final int HANDSHAKE_SEND = 1;
	private final int HANDSHAKE_SEND_RECV = 2;
	private final int HANDSHAKE_RECV = 3;
	private final int HANDSHAKE_CONTINUE = 4;
	/**
	 * Size of the header the private read() expects before calling ssl.getRecordLength; the
	 * unencrypted path of read(boolean) reads only the first four bytes as a length.
	 */
	private final int RECORD_HEADER_LEN = 5;
	private SSL ssl = null;
	public Socket socket = null;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	
	/**
	 * Each instance owns its own SSL object, initialized with the given context before any
	 * connection exists.
	 */
	public SSLSocket(Context context) throws Exception {
		this.ssl = new SSL();
		this.ssl.init(context);
	}
	public void close() throws Exception {

		if (this.inputStream != null) {
			this.inputStream.close();
			this.inputStream = null;
		}

		if (this.outputStream != null) {
			this.outputStream.close();
			this.outputStream = null;
		}

		if (this.socket != null) {
			this.socket.close();
			this.socket = null;
		}
	}
	
	public void release() {
		try {
			close();
			if (this.ssl != null) {
				this.ssl.close();
				this.ssl = null;
			}
		} catch (Exception e) {
			;
		}
	}
	
	public void open(String ip, int port) throws Exception {
		// Only one connection per instance at a time: call close first to reconnect.
		if (this.socket != null) throw new Exception("An socket is already opend.");

		String ipAddr = Common.IS_REAL_DEV ? Common.REAL_DEV_SERVER : ip;
		int socketPort = Common.IS_REAL_DEV_PORT ? Common.REAL_DEV_PORT : port;

		this.socket = new Socket(ipAddr, socketPort);
		// Blocking reads on the streams below wait at most 20000 ms before throwing
		// SocketTimeoutException.
		this.socket.setSoTimeout(20000);
		this.inputStream = this.socket.getInputStream();
		this.outputStream = this.socket.getOutputStream();
	}

	public void startHandshake() throws Exception {
		if (this.ssl == null) return;
		if (this.socket == null) return;

		byte precount[] = new byte[HANDSHAKE_MAX_LENGTH]; // handshake raw data.
		byte count[]    = null;
		int plen = precount.length;					  // handshake length.
		// Each pass hands the pending input (precount, first plen bytes) to the library, which
		// returns outgoing bytes and sets ssl.result to say what to do next.
		while(true) {
			count = this.ssl.handshake(precount, plen);
			if (this.ssl.result == HANDSHAKE_SUCCESS) {
				break;
			}
			else if (this.ssl.result == HANDSHAKE_SEND) {
				this.write(count, 0, count.length, false);
				// Having only sent, the next call gets no new input.
				plen = 0;
			}
			else if (this.ssl.result == HANDSHAKE_SEND_RECV) {
				this.write(count, 0, count.length, false);
				precount = read();
				plen = precount.length;
			}
			else if (this.ssl.result == HANDSHAKE_RECV) {
				precount = read();
				plen = precount.length;
			}
			else if (this.ssl.result == HANDSHAKE_CONTINUE) {
				// On CONTINUE the bytes just produced become the next input; a null or empty
				// result becomes an empty fresh buffer with plen 0.
				if (count == null) {
					precount = new byte[HANDSHAKE_MAX_LENGTH];
					plen = 0;
				}
				else if (count.length == 0) {
					precount = new byte[HANDSHAKE_MAX_LENGTH];
					plen = 0;
				} else {
					precount = count.clone();
					plen = precount.length;
				}
			}
			else if (this.ssl.result == -119) {
				// 같은 입력으로 handshake 반복
			}
			else if (this.ssl.result == -113) {
				throw new java.lang.Exception("SSL Failure: SSL_LICENSE_ERR(" + this.ssl.result + ")");
			}
			else if (this.ssl.result == -114) {
				throw new java.lang.Exception("SSL Failure: SSL_CERTINIT_ERR(" + this.ssl.result + ")");
			}
			else if (this.ssl.result == -115) {
				throw new java.lang.Exception("SSL Failure: SSL_SETCERTENV_ERR(" + this.ssl.result + ")");
			}
			else if (this.ssl.result == -116) {
				throw new java.lang.Exception("SSL Failure: SSL_TRUSTEDCERT_ERR(" + this.ssl.result + ")");
			}
			else if (this.ssl.result == -117) {
				throw new java.lang.Exception("SSL Failure: SSL_VERIFYCERT_ERR(" + this.ssl.result + ")");
			}
			else if (this.ssl.result == -118) {
				throw new java.lang.Exception("SSL Failure: SSL_VERIFYSKI_ERR(" + this.ssl.result + ")");
			}
			else {
				// Any code not handled above ends the handshake with an exception carrying that
				// code.
				throw new java.lang.Exception("SSL Failure: " + this.ssl.result);
			}
		}
	}
	
	/**
	 * With autoDecrypt and an SSL object, reads one full record through read() and decrypts it,
	 * throwing when ssl.result is not positive; otherwise reads a frame whose first four bytes
	 * hold a big-endian length that counts those four bytes too, and returns the whole frame. For
	 * example, a header of 00 00 00 0A gives length 10, so four header bytes are copied and six
	 * more are read.
	 */
	public byte[] read(boolean autoDecrypt) throws Exception {
		if (this.inputStream != null) {
			int ret = 0;
			if (autoDecrypt == true && this.ssl != null) {
				byte[] data = read();
				if (data != null) {
					try {
						data = this.ssl.decrypt(data);
					} catch (Throwable e) {
						throw new Exception(e.getMessage());
					}
					if (this.ssl.result <= 0) {
						throw new java.lang.Exception("Decryption Error: " + this.ssl.result);
					}
				}
				return data;
			}
			
			byte[] head = new byte[this.RECORD_HEADER_LEN-1];
			int readCount = 0;
			int rawCount = 5;
			// At most five read attempts for the header; if fewer than four bytes arrive, length
			// stays 0 and null is returned.
			while(readCount < this.RECORD_HEADER_LEN-1 && rawCount-- > 0) {
				ret = this.inputStream.read(head, readCount, (this.RECORD_HEADER_LEN-1)-readCount);
				if (ret < 0) {

					break;
				}
				readCount += ret;
			}

			int length = 0;
			if (readCount == this.RECORD_HEADER_LEN-1) {
				length = (head[0] & 0x000000FF) << 24;
				length |= (head[1] & 0x000000FF) << 16;
				length |= (head[2] & 0x000000FF) << 8;
				length |= (head[3] & 0x000000FF);
			}
			// A zero length, or a negative one from a set top bit, returns null.
			if (length > 0) {
				byte[] data = new byte[length];
				System.arraycopy(head, 0, data, 0, this.RECORD_HEADER_LEN-1);
				readCount = this.RECORD_HEADER_LEN-1;
				while(readCount < length) {
					ret = this.inputStream.read(data, readCount, length-readCount);
					if (ret < 0) {

						return null;
					}
					readCount += ret;
				}
				return data;
			} else {
				return null;
			}
		} 
		return null;
	}

	/**
	 * Reads the five-byte record header, asks the library for the body length, then reads the body
	 * in chunks of at most 1024 bytes into one buffer holding header and body.
	 */
	private byte[] read() throws Exception {
		if (this.inputStream == null || this.ssl == null) {
			return null;
		}

		byte[] head = new byte[this.RECORD_HEADER_LEN];
		int head_recv = 0;
		while (head_recv < head.length) {
			int r = this.inputStream.read(head, head_recv, head.length - head_recv);
			if (r < 0) {
				return null;
			}
			head_recv += r;
		}
		int total_recv = 0;
		byte[] buf = null;
		int length = this.ssl.getRecordLength(head);
		buf = new byte[head.length + length];
		System.arraycopy(head, 0, buf, 0, head.length);

		while(total_recv < length) {
			int recv_len = this.inputStream.read(buf, head.length+total_recv, (length-total_recv)<1024 ? length-total_recv : 1024);
			if (recv_len < 0) {

				break;
			}
			total_recv += recv_len ;
		}

		// Null when the stream ended before the whole body arrived.
		if ((total_recv >= length)) {
			return buf;
		}
		else {
            return null;
		}
	}

	/**
	 * Does nothing when there is no output stream or no data. With autoEncrypt and an SSL object,
	 * only data[offset, offset+length) is encrypted and the ciphertext is written; otherwise the
	 * bytes are written unchanged, which is how startHandshake sends handshake records. Each path
	 * flushes after writing.
	 */
	public void write(byte[] data, int offset, int length, boolean autoEncrypt) throws Exception {
		if (this.outputStream == null) return;
		if (data == null) return;

		if (autoEncrypt == true && this.ssl != null) {
			// 63KB
			if (length > 64512) {
				throw new Exception("Encryption Error: plaintext size < 63KB");
			}
			data = this.ssl.encrypt(Arrays.copyOfRange(data, offset, offset + length));
			if (this.ssl.result <= 0) {
				throw new Exception("Encryption Error: " + this.ssl.result);
			}
			this.outputStream.write(data, 0, data.length);
			this.outputStream.flush();
		}
		else {
			this.outputStream.write(data, offset, length);
			this.outputStream.flush();
		}
	}
}
