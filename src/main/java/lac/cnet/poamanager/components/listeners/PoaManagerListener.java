/*
 * Routes objects from a UDI data reader to the PoAMan given at construction: load reports are
 * wrapped in a timestamped, sortable form first, connection reports pass through unchanged, and
 * anything else is only logged.
 */
package lac.cnet.poamanager.components.listeners;

import lac.cnet.poamanager.components.PoAMan;
import lac.cnet.poamanager.data.LoadReportTopicComparable;
import lac.cnet.sddl.objects.ApplicationObject;
import lac.cnet.sddl.objects.ConnectionReport;
import lac.cnet.sddl.objects.LoadReport;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

public class PoaManagerListener implements UDIDataReaderListener<ApplicationObject>{
	
	private PoAMan poAMan;
	
	public PoaManagerListener(PoAMan poAMan) {
		this.poAMan = poAMan;
	}

	@Override
	public void onNewData(ApplicationObject obj) {
		if (obj instanceof LoadReport) {
			// Wrapping stamps the receipt time and turns a zero CPU usage into 1 before PoAMan
			// sees the report.
			LoadReportTopicComparable loadReport = new LoadReportTopicComparable((LoadReport) obj);
			System.out.println(loadReport);
			System.out.println("=====================================================");
			poAMan.receiveLoadReport(loadReport);
		} else if (obj instanceof ConnectionReport) {
			System.out.println(obj);
			poAMan.receiveConnectionReport((ConnectionReport) obj);
		} else {
			System.out.println("Unknown object received...");
		}
		
	}
	
}
