// Stand-in for the Huan pay SDK's order details, which no registry serves: the fields that the project sets.
package tv.huan.huanpay4.been;

public class PayInfo {

	public String appSerialNo;
	public String appPayKey;
	public String productName;
	public String productCount;
	public String productPrice;
	public String noticeUrl;
	public String signType;
	public String validateType;
	public String termUnitParam;
	public String accountID;
	public String validateParam;
}
