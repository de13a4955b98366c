// Device stand-in for a dispatch notice of the SKT secure element manager (none are sent).
package com.skp.smarttouch.sem.tools.dao;

public class SEMDispatchData {
}
