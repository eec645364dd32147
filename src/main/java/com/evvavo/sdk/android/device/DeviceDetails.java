/*
 * Mutable holder of static device attributes, with value equality over the device fields.
 */
package com.evvavo.sdk.android.device;

public final class DeviceDetails {
	public String vendor          = "";
	public String model           = "";
	public String platform        = "";
	public String userAgent       = "";
	public String osVersion       = "";
	public int width;
	public int height;
	
	public String country;
	public String locale;
	
	/**
	 * Compares vendor, model, platform, user agent, OS version, width and height, and ignores
	 * country and locale. Any argument that is not a DeviceDetails, null included, gives false
	 * through Object.equals. The string fields must be non-null, which their empty defaults
	 * provide.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof DeviceDetails) {
			DeviceDetails other = (DeviceDetails)obj;
			return
				this.vendor.equals(other.vendor) &&
				this.model.equals(other.model) &&
				this.platform.equals(other.platform) &&
				this.userAgent.equals(other.userAgent) &&
				this.osVersion.equals(other.osVersion) &&
				this.width == other.width &&
				this.height == other.height;
		} else {
			return super.equals(obj);
		}
	}
}
