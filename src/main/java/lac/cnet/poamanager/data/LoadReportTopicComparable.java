/*
 * Copies a load report into a sortable form that also holds its receipt time, a CPU weight and a
 * target vehicle count for the analyzers.
 */
package lac.cnet.poamanager.data;

import lac.cnet.sddl.objects.LoadReport;

public class LoadReportTopicComparable extends LoadReport implements
		Comparable<LoadReportTopicComparable> {

	public long lastLoadReportTime;
	public double cpuWeight;
	public int newNumberOfConnectedVehicles;

	public LoadReportTopicComparable(LoadReport loadReport) {
		super(loadReport.getParticipantId(), loadReport.getParticipantType(),
				loadReport.getCpuUsage(), loadReport.getFreeMemory(),
				loadReport.getNumberOfConnectedNodes(),
				loadReport.getParticipantIp());

		if (super.getCpuUsage() == 0) {
			super.setCpuUsage((byte) 1);
		}
		lastLoadReportTime = System.currentTimeMillis();
	}

	@Override
	public int compareTo(LoadReportTopicComparable loadReport) {
		// Orders by CPU usage ascending, then participant id, so in a TreeSet first() is the least
		// loaded gateway and last() the most loaded; equal usage and id count as one element.
		int cpuUsageComparation = super.getCpuUsage()
				- loadReport.getCpuUsage();
		if (cpuUsageComparation == 0) {
			return super.getParticipantId().compareTo(
					loadReport.getParticipantId());
		}
		return cpuUsageComparation;
	}

}
