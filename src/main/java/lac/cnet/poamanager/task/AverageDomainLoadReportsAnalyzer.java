/*
 * Sets per-gateway vehicle targets from CPU load: reports are sorted by CPU usage, gateways near
 * the weighted average load are dropped, and the rest get targets proportional to their CPU
 * weight. runAnalyzer writes newNumberOfConnectedVehicles on the map's own report objects and
 * returns those needing rebalance, or an empty set.
 */
package lac.cnet.poamanager.task;

import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import lac.cnet.poamanager.data.LoadReportTopicComparable;

public class AverageDomainLoadReportsAnalyzer {
	private Map<UUID, LoadReportTopicComparable> loadReports;

	public AverageDomainLoadReportsAnalyzer(
			Map<UUID, LoadReportTopicComparable> loadReports) {
		this.loadReports = loadReports;
	}

	public Set<LoadReportTopicComparable> runAnalyzer() {
		// The copy holds the map's report objects themselves, ordered by CPU usage then id.
		TreeSet<LoadReportTopicComparable> localLoadReports = new TreeSet<LoadReportTopicComparable>(
				loadReports.values());
		int vehicleBalance = 0;
		int threshold = 10;
		double averageLoad = calculateAverageDomainLoad(localLoadReports);
		System.out.println("Average Load: " + averageLoad);

		LinkedList<LoadReportTopicComparable> loadReportsToBeRemoved = new LinkedList<LoadReportTopicComparable>();
		// With three or more gateways, those within 10 points of the average are excluded; with
		// exactly two, both are excluded when they differ by less than 10.
		if (localLoadReports.size() > 2) {
			for (LoadReportTopicComparable loadReport : localLoadReports) {
				if (Math.abs(loadReport.getCpuUsage() - averageLoad) < threshold) {
					loadReportsToBeRemoved.add(loadReport);
				}
			}
		} else if (localLoadReports.size() == 2) {
			if (Math.abs(localLoadReports.first().getCpuUsage()
					- localLoadReports.last().getCpuUsage()) < threshold) {
				localLoadReports.clear();
			}
		}
		if (loadReportsToBeRemoved.size() > 0) {
			localLoadReports.removeAll(loadReportsToBeRemoved);
			averageLoad = calculateAverageDomainLoad(localLoadReports);
		}
		if (localLoadReports.size() < 2) {
			System.out.println("Nothing to balance...");
			return new TreeSet<LoadReportTopicComparable>();
		}

		for (LoadReportTopicComparable loadReportTopic : localLoadReports) {
			// Example with weights of 1 and CPU 20 and 80 (average 50): both targets are 50; with
			// 40 and 70 connected, vehicleBalance ends at (40-50)+(70-50)=10.
			int newNumberOfVehicles = (int) Math.round(loadReportTopic.cpuWeight
					* averageLoad);
			if (loadReportTopic.getNumberOfConnectedNodes() == 0) {
				// The compound assignment truncates the double result back to int.
				newNumberOfVehicles -= loadReportTopic.cpuWeight;
			}
			vehicleBalance += loadReportTopic.getNumberOfConnectedNodes()
					- newNumberOfVehicles;
			loadReportTopic.newNumberOfConnectedVehicles = newNumberOfVehicles;
			System.out.println("GW " + loadReportTopic.getParticipantIp()
					+ " -> New number of vehicles: " + newNumberOfVehicles);
			System.out.println("cpuWeight: " + loadReportTopic.cpuWeight);
		}

		System.out.println("vehicleBalance: " + vehicleBalance);

		// A surplus goes to the most loaded gateway and a shortfall to the least loaded, so
		// targets sum to the connected total; in the example the CPU 80 gateway ends at 60.
		if (vehicleBalance > 0) {
			LoadReportTopicComparable highestLoad = localLoadReports.last();
			highestLoad.newNumberOfConnectedVehicles += vehicleBalance;
			System.out.println("GW " + highestLoad.getParticipantIp()
					+ " -> New number of vehicles: " + highestLoad.newNumberOfConnectedVehicles);
		} else if (vehicleBalance < 0) {
			LoadReportTopicComparable lowestLoad = localLoadReports.first();
			lowestLoad.newNumberOfConnectedVehicles += vehicleBalance;
			System.out.println("GW " + lowestLoad.getParticipantIp()
					+ " -> New number of vehicles: " + lowestLoad.newNumberOfConnectedVehicles);
		}
		return localLoadReports;
	}

	private double calculateAverageDomainLoad(
			Set<LoadReportTopicComparable> loadReports) {
		double totalLoad = 0;
		double totalCpuWeight = 0;
		for (LoadReportTopicComparable loadReportTopic : loadReports) {
			totalLoad += loadReportTopic.getCpuUsage() * loadReportTopic.cpuWeight;
			totalCpuWeight += loadReportTopic.cpuWeight;
		}
		return totalLoad / totalCpuWeight;
	}

	public Map<UUID, LoadReportTopicComparable> getLoadReports() {
		return loadReports;
	}

	public void setLoadReports(
			TreeMap<UUID, LoadReportTopicComparable> loadReports) {
		this.loadReports = loadReports;
	}
	
	
}
