// Stand-in for the missing callback of the USIM chip SDK: every job reports its code, result and
// data here.
package com.mideren.zalbenix.callback;

public interface ZalbeNixListener {
	void onResult(int code, int result, String data);
}
