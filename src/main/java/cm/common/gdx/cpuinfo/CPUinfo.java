/*
 * Loads the cpuInfo native library when the class initialises; isNeon is answered by native code.
 */
package cm.common.gdx.cpuinfo;

public class CPUinfo {

	static {
		try {
			System.loadLibrary("cpuInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public native boolean isNeon();
}
