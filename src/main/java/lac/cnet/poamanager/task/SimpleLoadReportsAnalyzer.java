/*
 * Sets targets so gateways far from the mean vehicle count are moved to it while the rest keep
 * their count, then adjusts the first gateway so the targets still add up to the connected total.
 */
package lac.cnet.poamanager.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lac.cnet.poamanager.data.LoadReportTopicComparable;

public class SimpleLoadReportsAnalyzer {

    private static final boolean DEBUG = false;

    public List<LoadReportTopicComparable> runAnalyzer(Map<UUID, LoadReportTopicComparable> loadReports) {
        ArrayList<LoadReportTopicComparable> localLoadReports = new ArrayList<LoadReportTopicComparable>(loadReports.values());
        int gatewayDifference, vehicleBalance = 0; //Sum of (new target - connected vehicles) over the rebalanced gateways
        float threshold = 0.15f;
        int gatewayThreshold;
        
        int averageNumberOfVehiclesPerGateway = getAverageNumberOfVehiclesPerGateway(localLoadReports);
        
        for (LoadReportTopicComparable loadReport : localLoadReports) {
            // A gateway is left alone if it lies within 15% of its own count, rounded, of the
            // mean.
            gatewayThreshold =  Math.round(loadReport.getNumberOfConnectedNodes() * threshold);
            gatewayDifference = averageNumberOfVehiclesPerGateway - loadReport.getNumberOfConnectedNodes();
            // A gateway left alone keeps its current count as its target
            loadReport.newNumberOfConnectedVehicles = loadReport.getNumberOfConnectedNodes();
            if (Math.abs(gatewayDifference) > gatewayThreshold) {
                vehicleBalance += gatewayDifference;
                loadReport.newNumberOfConnectedVehicles = averageNumberOfVehiclesPerGateway;
            }
        }

        //Any remaining imbalance is compensated on the first gateway
        if (vehicleBalance != 0) {
            // Example: counts 10, 31, 20 give a mean of 20; the first two move to 20 (balance +10
            // then -1), the third stays, and the first ends at 21, so targets sum to 61.
            localLoadReports.get(0).newNumberOfConnectedVehicles -= vehicleBalance;
        }

        return localLoadReports;
    }

    private int getAverageNumberOfVehiclesPerGateway(List<LoadReportTopicComparable> loadReports) {
        int numberOfConnectedVehicles = 0;
        int numberOfGateways = loadReports.size();
        for (LoadReportTopicComparable loadReport : loadReports) {
            numberOfConnectedVehicles += loadReport.getNumberOfConnectedNodes();
        }
        // The sum is divided as integers, so the mean is truncated, e.g. 61/3 gives 20.
        return Math.round(numberOfConnectedVehicles / numberOfGateways);
    }
}
