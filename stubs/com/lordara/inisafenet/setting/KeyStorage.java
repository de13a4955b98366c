/* Stand-in for the SDK's key storage callback (outside code that can't be had): a key loader hands new keys to it. */
package com.lordara.inisafenet.setting;

import java.util.Map;

public interface KeyStorage {

	void update(Map<String, Object> keys);
}
