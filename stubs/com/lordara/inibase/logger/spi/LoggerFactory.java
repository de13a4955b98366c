/* Stand-in for the SDK's bundled logger (outside code that can't be had): makes logger instances. */
package com.lordara.inibase.logger.spi;

import com.lordara.inibase.logger.Logger;

public interface LoggerFactory {

	Logger makeNewLoggerInstance(String name);
}
