/*
 * Serializable invoice entry holding the invoice id, the title and a default flag. toString lists
 * all three.
 */
package com.tortavan.waimai.app.vo;

import java.io.Serializable;

public class OrderInvoiceVO implements Serializable {
	private int invoice_id; // 借口返回的 发票信息id
	private String invoice_title;
	/**
	 * Each entry carries its own flag. Nothing here ensures only one entry in a list is the
	 * default.
	 */
	private boolean invoice_default;

	public int getInvoice_id() {
		return invoice_id;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public boolean isInvoice_default() {
		return invoice_default;
	}

	public void setInvoice_default(boolean invoice_default) {
		this.invoice_default = invoice_default;
	}

	public void setInvoice_id(int invoice_id) {
		this.invoice_id = invoice_id;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
	}
	

	@Override
	public String toString() {
		// Produces output such as "OrderInvoiceVO [invoice_id=3, invoice_title=null,
		// invoice_default=false]".
		return "OrderInvoiceVO [invoice_id=" + invoice_id + ", invoice_title="
				+ invoice_title + ", invoice_default=" + invoice_default + "]";
	}
}
