/*
 * Pairs an order state with its description text. Both are set by the only constructor and can be
 * changed later through setters.
 */
package com.tortavan.waimai.app.vo;

public class OrderStateDescription extends BaseVO {
	private String state;
	private String stateDescription;

	public OrderStateDescription(String state, String stateDescription) {
		super();
		this.state = state;
		this.stateDescription = stateDescription;
	}

	public String getState() {
		return state;
	}

	/**
	 * The description is reachable only through getStateDescriptio and setStateDescriptio, spelled
	 * as they stand.
	 */
	public String getStateDescriptio() {
		return stateDescription;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStateDescriptio(String stateDescription) {
		this.stateDescription = stateDescription;
	}

}
