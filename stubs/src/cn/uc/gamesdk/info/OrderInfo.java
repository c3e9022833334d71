// Stand-in for the UC game SDK (sign-in and pay service, not rebuilt): only what UCLoginAdapter calls.
package cn.uc.gamesdk.info;

public class OrderInfo {
	private String orderId, payWayName;
	private float orderAmount;
	private int payWay;

	public OrderInfo(String orderId, float orderAmount, int payWay, String payWayName) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
		this.payWay = payWay;
		this.payWayName = payWayName;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
