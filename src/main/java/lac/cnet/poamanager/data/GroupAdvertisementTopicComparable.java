/*
 * Copies a group advertisement's node, gateway, group type and operations into a subclass ordered
 * by node id only, so sorted collections keep one entry per node.
 */
package lac.cnet.poamanager.data;

import lac.cnet.sddl.objects.GroupAdvertisement;

public class GroupAdvertisementTopicComparable extends GroupAdvertisement implements
		Comparable<GroupAdvertisementTopicComparable> {
	public GroupAdvertisementTopicComparable(GroupAdvertisement node) {
		super(node.getNodeId(), node.getGatewayId(), node.getGroupType(),
				node.getGroupOperationCollection());
	}

	@Override
	public int compareTo(GroupAdvertisementTopicComparable groupAdvertisement) {
		return super.getNodeId().compareTo(groupAdvertisement.getNodeId());
	}

}
