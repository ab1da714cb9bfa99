package lac.cnet.sddl.topics.rti;

/**
 * Names the topic of the {@link lac.cnet.sddl.objects.LoadReport}s: its simple name is the topic's
 * name.
 */
public class LoadReportTopic {
}
