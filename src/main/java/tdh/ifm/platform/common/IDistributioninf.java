/*
 * Shared constants: two int query limits and seven BigDecimal values built from whole numbers, so
 * each BigDecimal has scale 0.
 */
package tdh.ifm.platform.common;

import java.math.BigDecimal;

public interface IDistributioninf {
	public final static int days = 3; // 查询最近几天的CFS
	public final static int fstotal = 20; //查询数量
	/**
	 * Because the scale is 0, equals returns false against 50000.00, so compare these values with
	 * compareTo.
	 */
	public final static BigDecimal freight = new BigDecimal(50000);
	public final static BigDecimal flowday = new BigDecimal(100000);
	public final static BigDecimal flowmonth = new BigDecimal(3000000);
	public final static BigDecimal weight = new BigDecimal(50);
	public final static BigDecimal volume = new BigDecimal(150);
	public final static BigDecimal range=new BigDecimal(50);
	public final static BigDecimal rate=new BigDecimal(80);
}
