/* Stand-in for the FIDO SDK's INISafeFidoConstant constants (outside code that can't be had); the processor uses none by name. */
package com.lordara.fido.constant;

public interface INISafeFidoConstant {
}
