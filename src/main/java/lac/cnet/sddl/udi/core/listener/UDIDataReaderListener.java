package lac.cnet.sddl.udi.core.listener;

/**
 * Gets the objects that a data reader of an {@link lac.cnet.sddl.udi.core.SddlLayer} reads.
 */
public interface UDIDataReaderListener<T> {

	/**
	 * In RTISddlLayer this runs on a DDS thread; an exception thrown here is printed and the next
	 * sample is still handled.
	 */
	void onNewData(T topicSample);
}
