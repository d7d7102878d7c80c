/*
 * Invoice record built by fromMap from a map of boxed values; the amount is stored as the text
 * that CommonUtil.fenToYuan returns.
 */
package tdh.ifm.android.imatch.app.entity;

import java.util.Map;

import tdh.ifm.android.imatch.app.CommonUtil;

public class Invoice {

    private String applyNo;

	private String header;

	private long invoiceTime;

    private String invoiceNo;

    private String invoiceAmount;

	/**
	 * Keys are case-sensitive and mixed: header is lower case, while ApplyNo, InvoiceNo,
	 * InvoiceAmount and InvoiceTime start with a capital letter.
	 */
	public static Invoice fromMap(Map map){
		Invoice invoice = new Invoice();
		invoice.setHeader((String)map.get("header"));
        invoice.setApplyNo((String)map.get("ApplyNo"));
        invoice.setInvoiceNo((String)map.get("InvoiceNo"));
        // A missing amount becomes the string "null" through concatenation before fenToYuan sees
        // it; a Double 1500.0 reaches it as "1500.0".
        invoice.setInvoiceAmount(CommonUtil.fenToYuan((Double)map.get("InvoiceAmount") + ""));
        // Unboxing into the long parameter throws NullPointerException if InvoiceTime is absent.
        invoice.setInvoiceTime((Long)map.get("InvoiceTime"));
		return invoice;
	}

	public String getHeader() {
		return header;
	}

    public void setInvoiceTime(long invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setHeader(String header) {
		this.header = header;
	}

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public long getInvoiceTime() {
        return invoiceTime;
    }
}
