package lac.cnclib.sddl;

import java.io.Serializable;

/**
 * The gateways a node may attach to, the preferred one first, and whether the node must switch
 * to it.
 */
public class PointsOfAttachment implements Serializable {

	private static final long serialVersionUID = -2874418339432391512L;

	/**
	 * The preferred gateway is at index 0; null until set.
	 */
	private String[] gatewayList;
	private boolean mustSwitchGateway;

	public String[] getGatewayList() {
		return gatewayList;
	}

	public void setGatewayList(String[] gatewayList) {
		this.gatewayList = gatewayList;
	}

	public boolean isMustSwitchGateway() {
		return mustSwitchGateway;
	}

	public void setMustSwitchGateway(boolean mustSwitchGateway) {
		this.mustSwitchGateway = mustSwitchGateway;
	}
}
