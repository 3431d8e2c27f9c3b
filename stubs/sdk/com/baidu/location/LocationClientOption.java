// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption and
// its LocationMode): the mode and coordinate type are ignored; the scan span (ms, 1000 or more:
// repeat) and whether an address is wanted are used.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean needAddress;

	/**
	 * An empty body, so the mode has no effect here, whereas in the Baidu location SDK the mode
	 * chooses which positioning sources are used.
	 */
	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
