/*
 * Two-value marker, REFRESH or MORE, for a broker order list load.
 */
package tdh.ifm.android.imatch.app.activity.order;

enum BrokerOrderListLoadType {
	REFRESH, 
	
	MORE;
}
